/*
 * Holds an alert dialog's content and wiring. The constructor reads the dialog layouts from the
 * theme's alertDialogStyle and turns off the window's own title. setButton, setIcon and the public
 * fields fill in the content. mButtonHandler routes a button tap by identity to the stored
 * listener and then dismisses the dialog. The static helpers and nested classes serve the layout:
 * text-input search, panel choice, scroll indicators, the Builder's params, and the list with its
 * adapter.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

/**
 * The state of an AlertDialogImpl: its texts, icon, list, custom view and buttons, the views they
 * go into, and the dialog layouts of the theme. The dialog builds its content from it in onCreate.
 */
public class AlertController {
    /** The themed context. */
    public final Context mContext;
    /** The dialog. */
    public final AppCompatDialog mDialog;
    /** The dialog's window. */
    public final Window mWindow;
    /** The size of a button icon, in pixels. */
    public final int mButtonIconDimen;
    /** Title. */
    public CharSequence mTitle;
    /** Message. */
    public CharSequence mMessage;
    /** The list, if any. */
    public ListView mListView;
    /** The custom view, or 0 in mViewLayoutResId for none. */
    public View mView;
    public int mViewLayoutResId;
    /** Spacing around the custom view (left, top, right, bottom), used when mViewSpacingSpecified is set. */
    public int mViewSpacingLeft;
    public int mViewSpacingTop;
    public int mViewSpacingRight;
    public int mViewSpacingBottom;
    public boolean mViewSpacingSpecified;
    /** Positive button, its text and icon. */
    public Button mButtonPositive;
    public CharSequence mButtonPositiveText;
    public Drawable mButtonPositiveIcon;
    /** Negative button, its text and icon. */
    public Button mButtonNegative;
    public CharSequence mButtonNegativeText;
    public Drawable mButtonNegativeIcon;
    /** Neutral button, its text and icon. */
    public Button mButtonNeutral;
    public CharSequence mButtonNeutralText;
    public Drawable mButtonNeutralIcon;
    public NestedScrollView mScrollView;
    /** Icon as a resource id, or as a drawable when mIconId is 0. */
    public int mIconId;
    public Drawable mIcon;
    /**
     * Null until the dialog's views exist; until then setIcon only records the id.
     */
    public ImageView mIconView;
    public TextView mTitleView;
    public TextView mMessageView;
    /** A custom title view, shown instead of the title and icon. */
    public View mCustomTitleView;
    public ListAdapter mAdapter;
    /**
     * -1 means no list item is checked.
     */
    public int mCheckedItem = -1;
    /** The dialog layout, the one with the buttons at the side, and the list layouts. */
    public final int mAlertDialogLayout;
    public final int mButtonPanelSideLayout;
    public final int mListLayout;
    public final int mMultiChoiceItemLayout;
    public final int mSingleChoiceItemLayout;
    public final int mListItemLayout;
    /**
     * Read from the theme's showTitle; true when the theme leaves it out.
     */
    public final boolean mShowTitle;
    /** Which of mAlertDialogLayout and mButtonPanelSideLayout to use; 1 asks for the side-button layout. */
    public int mButtonPanelLayoutHint;
    /** Runs the listener of the tapped button, then dismisses the dialog. */
    public final View.OnClickListener mButtonHandler = this::onButtonClick;

    /**
     * Only setButton sets these and only onButtonClick reads them; null means the button just
     * dismisses.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        mContext = context;
        mDialog = dialog;
        mWindow = window;
        // Styled from the theme alone, with no AttributeSet. A missing layout reads as 0, and a
        // missing icon size as 0 pixels.
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        mAlertDialogLayout = attrs.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        mButtonPanelSideLayout = attrs.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        mListLayout = attrs.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        mMultiChoiceItemLayout = attrs.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        mSingleChoiceItemLayout = attrs.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        mListItemLayout = attrs.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        mShowTitle = attrs.getBoolean(R.styleable.AlertDialog_showTitle, true);
        mButtonIconDimen = attrs.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        // Recycle returns the TypedArray to its pool, so it has to come after the last read.
        attrs.recycle();
        // The window's own title is turned off, so only the dialog's title panel can show a title.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void onButtonClick(View view) {
        DialogInterface.OnClickListener listener;
        int which;
        // The tapped view is matched by identity against the three button fields; any other view
        // returns without dismissing.
        if (view == mButtonPositive) {
            listener = positiveListener;
            which = DialogInterface.BUTTON_POSITIVE;
        } else if (view == mButtonNegative) {
            listener = negativeListener;
            which = DialogInterface.BUTTON_NEGATIVE;
        } else if (view == mButtonNeutral) {
            listener = neutralListener;
            which = DialogInterface.BUTTON_NEUTRAL;
        } else {
            return;
        }
        // A button with no listener still dismisses, so a plain confirm button needs none.
        if (listener != null) {
            listener.onClick(mDialog, which);
        }
        // Every button tap ends in dismiss, after the listener returns.
        mDialog.dismiss();
    }

    /**
     * Whether view, or any view inside it, takes text input.
     */
    public static boolean canTextInput(View view) {
        // onCheckIsTextEditor is true for an EditText, so a custom view that holds one makes this
        // true.
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        // Searches depth first, from the last child to the first, and stops at the first editor; a
        // group with no children returns false.
        for (int index = group.getChildCount() - 1; index >= 0; index--) {
            if (canTextInput(group.getChildAt(index))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The panel to use: the custom one if there is one (the default is then removed), else the
     * default. A ViewStub is inflated first.
     */
    public ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        // With no custom panel and a ViewStub as the default, the stub is inflated and the new
        // view returned; a stub can be inflated only once.
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }
        // The default is detached only when a custom panel exists, so the two never show together.
        if (defaultPanel != null) {
            ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(defaultPanel);
            }
        }
        if (customPanel instanceof ViewStub) {
            customPanel = ((ViewStub) customPanel).inflate();
        }
        return (ViewGroup) customPanel;
    }

    /**
     * Centres a lone button in its panel.
     */
    public void centerButton(Button button) {
        // The cast needs the button's parent to be a LinearLayout; any other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5f;
        button.setLayoutParams(params);
    }

    /**
     * Sets the icon from a resource; 0 hides it.
     */
    public void setIcon(int resId) {
        // mIcon is cleared so the resource id is the only icon source afterwards.
        mIcon = null;
        mIconId = resId;
        if (mIconView != null) {
            if (resId != 0) {
                mIconView.setVisibility(View.VISIBLE);
                mIconView.setImageResource(mIconId);
            } else {
                // GONE rather than INVISIBLE, so a missing icon takes no space.
                mIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the text, listener and icon of button whichButton (DialogInterface.BUTTON_*).
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message message,
                  Drawable icon) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mButtonPositiveText = text;
                positiveListener = listener;
                mButtonPositiveIcon = icon;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mButtonNegativeText = text;
                negativeListener = listener;
                mButtonNegativeIcon = icon;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mButtonNeutralText = text;
                neutralListener = listener;
                mButtonNeutralIcon = icon;
                break;
            default:
                // Any value other than the three DialogInterface button constants throws here,
                // before any field changes.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Shows each scroll indicator only while content can scroll that way.
     */
    public static void manageScrollIndicators(View content, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            // -1 asks whether the content can scroll up and 1 whether it can scroll down.
            // INVISIBLE keeps the indicator's space, so the layout does not shift when it toggles.
            upIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * What a Builder collects before it makes the dialog.
     */
    public static class AlertParams {
        public final Context mContext;
        public final LayoutInflater mInflater;
        public int mIconId;
        public Drawable mIcon;
        public int mIconAttrId;
        public CharSequence mTitle;
        public View mCustomTitleView;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * Dialogs start cancelable unless the Builder turns it off.
         */
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
        /**
         * -1 means no item starts checked.
         */
        public int mCheckedItem = -1;

        public AlertParams(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * The adapter of a single-choice list, with stable ids.
     */
    public static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
        public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            // Each item's id is its position; for example, the third item has id 2.
            return position;
        }
    }

    /**
     * The dialog's list, with the padding it takes when there is no title (mPaddingTopNoTitle) or no buttons (mPaddingBottomNoButtons).
     */
    public static class RecycleListView extends ListView {
        public final int mPaddingTopNoTitle;
        public final int mPaddingBottomNoButtons;

        public RecycleListView(Context context) {
            this(context, null);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
            // Both paddings read -1 when their attribute is absent, which tells an unset padding
            // apart from a real 0.
            mPaddingBottomNoButtons = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
            mPaddingTopNoTitle = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
            values.recycle();
        }
    }
}
