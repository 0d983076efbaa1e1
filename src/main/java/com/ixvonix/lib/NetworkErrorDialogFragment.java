/*
 * Full-screen dialog fragment with a cancel image and a try-again view, both routed to the
 * Listener through ButtonClickListener. onCreate makes the host activity's window full screen, and
 * onCreateView inflates the layout and gives the dialog a transparent window with no title.
 * onViewCreated finds both buttons, attaches their handlers and logs a creation event. When no
 * listener is set, clicks only log analytics.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorDialogFragment extends BaseDialogFragment {
    public static final NetworkErrorDialogFragment NO_ARGS = null;
    public AppCompatImageView closeButton;
    public Listener listener;
    public View retryButton;

    /**
     * onCancel handles the close image and onRetry the try-again view.
     */
    public interface Listener {
        void onCancel();

        void onRetry();
    }

    static {
        Intrinsics.checkNotNullExpressionValue(NetworkErrorDialogFragment.class.getSimpleName(), "NetworkErrorDialogFragment::class.java.simpleName");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Flag and mask are both FLAG_FULLSCREEN, so only that bit changes and other
                // window flags stay as they were.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // If viewGroup is non-null, this two-argument inflate attaches the layout to it and
            // returns viewGroup itself.
            View view = layoutInflater.inflate(R.layout.dialog_network_error, viewGroup);
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
            }
            return view;
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // If either id is missing, checkNotNullExpressionValue throws, so the layout must
            // contain both views.
            View closeView = view.findViewById(R.id.iv_cancel);
            Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_cancel)");
            this.closeButton = (AppCompatImageView) closeView;
            // Code 0 makes a click call onCancel and log btn_text cancel; code 1 below calls
            // onRetry and logs try again.
            this.closeButton.setOnClickListener(new ButtonClickListener(0, this));
            View retryView = view.findViewById(R.id.fl_try_again);
            Intrinsics.checkNotNullExpressionValue(retryView, "view.findViewById(R.id.fl_try_again)");
            this.retryButton = retryView;
            retryView.setOnClickListener(new ButtonClickListener(1, this));
            AnalyticsLogger.logEvent("PaintingTaskActivity_LoadWindow_onCreate", null);
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    @Override
    public final void clearViewCache() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
