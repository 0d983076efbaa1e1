// Stand-in for a renamed listener type of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DestroyListener {
}
