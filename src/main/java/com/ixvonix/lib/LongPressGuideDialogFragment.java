/*
 * Dialog fragment that shows a long-press guide: onCreate makes the host activity window
 * fullscreen, onCreateView inflates the guide layout into a transparent, untitled dialog window,
 * and onViewCreated binds a close icon, a description text and a get-it button. The icon and the
 * button both get a DialogClickListener, which calls hide on this fragment. Setting up the view
 * also applies one font to both texts, logs an analytics event and stores a preference flag saying
 * the guide was shown.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

import kotlin.jvm.internal.Intrinsics;

public final class LongPressGuideDialogFragment extends BaseDialogFragment {
    /**
     * Always null; nothing in the class reads it.
     */
    public static final LongPressGuideDialogFragment INSTANCE = null;

    public AppCompatTextView tvDescription;
    public AppCompatTextView tvGetIt;
    public AppCompatImageView ivCancel;

    static {
        // The name is only checked for null and then discarded.
        Intrinsics.checkNotNullExpressionValue(LongPressGuideDialogFragment.class.getSimpleName(), "LongPressGuideDialogFrag\u2026nt::class.java.simpleName");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen goes on the host activity's window, not the dialog's, and is skipped when the
        // fragment has no activity.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null arguments are rejected; if the check returns, throw null still raises a
        // NullPointerException.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // With a non-null container the two-argument inflate attaches the layout to it and returns
        // the container rather than the layout itself.
        View root = inflater.inflate(R.layout.dialog_long_press_guide, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background leaves only the inflated layout visible;
                // FEATURE_NO_TITLE removes the title bar and must run before the dialog content
                // is installed.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Without an activity nothing is bound, no event is logged and the shown flag is not
        // stored.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            View cancelView = view.findViewById(R.id.iv_cancel);
            Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.iv_cancel)");
            ivCancel = (AppCompatImageView) cancelView;
            // Index 0 selects a hide branch in DialogClickListener.
            ivCancel.setOnClickListener(new DialogClickListener(0, this));
            View descriptionView = view.findViewById(R.id.tv_description);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.tv_description)");
            tvDescription = (AppCompatTextView) descriptionView;
            // The font is loaded once per view setup and shared by the description and the button
            // text.
            Typeface typeface = FontLoader.getTypeface(activity, "Exo2-Regular.ttf");
            TextView textView = this.tvDescription;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            textView.setTypeface(typeface);
            View getItButton = view.findViewById(R.id.tv_get_it);
            Intrinsics.checkNotNullExpressionValue(getItButton, "view.findViewById(R.id.tv_get_it)");
            tvGetIt = (AppCompatTextView) getItButton;
            tvGetIt.setTypeface(typeface);
            TextView getItView = this.tvGetIt;
            if (getItView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGetIt");
                throw null;
            }
            // Index 1 also calls hide, so the button and the close icon act the same.
            getItView.setOnClickListener(new DialogClickListener(1, this));
            AnalyticsLogger.logEvent("LongPress_GuideWindow_onCreate", null);
            // Written on every view setup that has an activity, before any click.
            Preferences.INSTANCE.putBoolean(activity, "prefLongPressGuideShown", true);
        }
    }

    /**
     * Empty; there is no cached view state to clear.
     */
    @Override public void clearViewCache() {
    }

    /**
     * Only delegates; the three view fields still hold the old views after this runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
