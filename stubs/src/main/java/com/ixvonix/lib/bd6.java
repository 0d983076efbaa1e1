// Stand-in for the banner view of the MRAID banner ad SDK (not served here): a container the
// banner's creative is shown in.
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class bd6 extends FrameLayout {
  public bd6(Context context) {
    super(context);
  }

  public bd6(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public bd6(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }
}
