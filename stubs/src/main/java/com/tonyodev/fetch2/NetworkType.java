// Stand-in for Fetch2's NetworkType (Fetch2 is not served here): ALL downloads over any network.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
