// Stand-in for the banner view of the MRAID banner ad SDK (not served here): a container the
// banner's creative is shown in.
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MraidBannerView extends FrameLayout {
  public MraidBannerView(Context context) {
    super(context);
  }

  public MraidBannerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public MraidBannerView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }
}
