// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

class DebuggerSource {
}
