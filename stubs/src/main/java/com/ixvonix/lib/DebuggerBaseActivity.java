// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.app.Activity;

public class DebuggerBaseActivity extends Activity {
}
