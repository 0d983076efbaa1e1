// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

class Logger {
  static void warn(Object a, Object b, Object c) {
  }
}
