// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdSessionComponent {
}
