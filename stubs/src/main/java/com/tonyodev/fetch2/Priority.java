// Stand-in for Fetch2's Priority (Fetch2 is not served here): HIGH requests start before NORMAL ones.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL,
    HIGH
}
