/*
 * Holds an activity's loading-screen views. bind looks up the animation, progress bar and label by
 * id, and hide stops the animation and removes the progress bar and label from layout. bind must
 * run after the activity's layout containing these ids is set. Otherwise the lookups return null,
 * and hide silently skips those views.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewHolder {
  public LottieAnimationView lottieView;
  public ProgressBar progressBar;

  public TextView loadingText;



  public final void bind(Activity activity) {
    if (activity == null) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      throw null;
    }
    // A lookup yields null when its id is absent from the current layout, which is why hide
    // null-checks every field.
    this.lottieView = activity.findViewById(R.id.lav_loading);
    this.progressBar = activity.findViewById(R.id.pb_loading);
    this.loadingText = activity.findViewById(R.id.tv_loading);
  }

  public final void hide() {

    LottieAnimationView lottieAnimationView = this.lottieView;
    if (lottieAnimationView != null) {
      // The animation view is only stopped; just the progress bar and text are set to GONE.
      lottieAnimationView.cancelAnimation();
    }
    ProgressBar progressBar = this.progressBar;
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    TextView textView = this.loadingText;
    if (textView != null) {
      textView.setVisibility(View.GONE);
    }
  }
}
