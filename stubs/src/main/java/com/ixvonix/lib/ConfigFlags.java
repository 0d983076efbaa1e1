// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class ConfigFlags {
  static CachedFlag APP_STRING_FLAG;
}
