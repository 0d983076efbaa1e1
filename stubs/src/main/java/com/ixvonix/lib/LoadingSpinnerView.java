// Stand-in for a renamed internal of the AppLovin SDK: a centred progress spinner.
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

class LoadingSpinnerView extends RelativeLayout {
  final ProgressBar progressBar;

  LoadingSpinnerView(Context context, int sizeDp, int styleAttr) {
    super(context);
    progressBar = new ProgressBar(context, null, styleAttr);
    int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
    LayoutParams params = new LayoutParams(size, size);
    params.addRule(CENTER_IN_PARENT);
    addView(progressBar, params);
  }

  void setColor(int color) {
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
  }
}
