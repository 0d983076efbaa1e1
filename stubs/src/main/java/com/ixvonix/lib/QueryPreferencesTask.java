// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class QueryPreferencesTask {
  QueryPreferencesTask(Object a, Object b, Object c) {
  }
}
