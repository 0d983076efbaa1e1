// Stand-in for a renamed component module of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdComponentModule {
}
