/*
 * Implements an AppCompat alert dialog whose content lives in an AlertController, which the nested
 * Builder fills and onCreate turns into views. Builder.create copies AlertParams fields into the
 * controller before any view exists, so most values are only stored at that point. These fields
 * cover the title, icon, message, positive and negative buttons, list, and cancel, dismiss and key
 * listeners. onCreate inflates the chosen layout and places the custom view, message or list. It
 * shows only buttons that have text or an icon, builds the title area, and sets spacers, list
 * padding and scroll indicators from the panels left visible. Key events reach the controller's
 * scroll view before normal dialog handling.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class AlertDialogImpl extends AppCompatDialog implements DialogInterface {

    /**
     * Builder.create writes content into this controller, and onCreate, setTitle and the key
     * handlers read it. The scroll view, message, title, icon and button fields that this file
     * assigns are set in onCreate.
     */
    public final AlertController mAlert;

    public AlertDialogImpl(Context context, int themeResId) {
        // The theme id is resolved before the superclass constructor runs, so passing 0 still
        // gives the dialog the alert dialog theme.
        super(context, resolveThemeId(context, themeResId));
        // Created after super, so getContext() returns the dialog's themed context and getWindow()
        // returns the dialog's own window.
        mAlert = new AlertController(getContext(), this, getWindow());
    }

    public static int resolveThemeId(Context context, int themeResId) {
        // The top byte of an Android resource id is its package id, so an id with a nonzero top
        // byte is treated as a real theme id; for example 0x7f0f0001 gives 0x7f and is returned
        // unchanged. The unsigned shift keeps ids with the high bit set on this path: 0x80000000
        // gives 128, not a negative number.
        if (((themeResId >>> 24) & 0x000000ff) >= 1) {
            return themeResId;
        } else {
            // Any id with a zero top byte, including 0, falls back to the theme's alertDialogTheme
            // attribute; if that attribute resolves to no resource, the new TypedValue's
            // resourceId stays 0.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the whole view tree from what Builder.create or setTitle stored in mAlert. Later
        // sections read visibilities set by earlier ones, so the order of the sections matters.
        super.onCreate(savedInstanceState);
        AlertController alert = this.mAlert;
        // alert.mButtonPanelSideLayout is used only when it is nonzero and alert.mButtonPanelLayoutHint equals 1. Every other case uses
        // alert.mAlertDialogLayout.
        int layoutRes = alert.mButtonPanelSideLayout;
        if (layoutRes == 0) {
            layoutRes = alert.mAlertDialogLayout;
        } else if (alert.mButtonPanelLayoutHint != 1) {
            layoutRes = alert.mAlertDialogLayout;
        }
        // The content view has to be set first, since every following findViewById call searches
        // the layout inflated here.
        alert.mDialog.setContentView(layoutRes);
        // The top, content, button and custom panels are all looked up under parentPanel, so the
        // chosen layout must contain a parentPanel that holds them.
        View parentPanel = alert.mWindow.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = alert.mView;
        View downIndicator = null;
        // A custom view object takes precedence. Otherwise a layout id in alert.mViewLayoutResId is inflated, and
        // 0 means there is no custom view.
        if (customView == null) {
            if (alert.mViewLayoutResId != 0) {
                // Passing customPanel with attachToRoot false lets the layout resolve
                // parent-dependent attributes without attaching the view. The view is added to the
                // R.id.custom frame below with its own params.
                customView = LayoutInflater.from(alert.mContext).inflate(alert.mViewLayoutResId, customPanel, false);
            } else {
                customView = null;
            }
        }
        boolean hasCustomView = customView != null;
        if (!hasCustomView || !AlertController.canTextInput(customView)) {
            // FLAG_ALT_FOCUSABLE_IM is set when there is
            // no custom view, or when AlertController.canTextInput(customView) returns false.
            alert.mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView) {
            FrameLayout custom = (FrameLayout) alert.mWindow.findViewById(R.id.custom);
            // The custom view fills the frame. The four mViewSpacing values become the frame's
            // padding only when mViewSpacingSpecified is set.
            custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (alert.mViewSpacingSpecified) {
                custom.setPadding(alert.mViewSpacingLeft, alert.mViewSpacingTop, alert.mViewSpacingRight, alert.mViewSpacingBottom);
            }
            // When a list is also present, the custom panel's weight is set to 0, so it keeps its
            // measured height and leaves extra space to other weighted children. The cast requires
            // customPanel's layout params to be LinearLayoutCompat ones.
            if (alert.mListView != null) {
                ((LinearLayoutCompat.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // Each resolvePanel call receives the panel with the same id found inside customPanel and
        // the default panel. The three results are used for all title, content and button work
        // below.
        ViewGroup topPanel = alert.resolvePanel(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = alert.resolvePanel(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = alert.resolvePanel(customButtonPanel, defaultButtonPanel);
        (alert.mScrollView = (NestedScrollView) alert.mWindow.findViewById(R.id.scrollView)).setFocusable(false);
        // The scroll view is kept out of focus and nested scrolling, and onKeyDown and onKeyUp
        // hand key events to it directly.
        alert.mScrollView.setNestedScrollingEnabled(false);
        // The message view is searched for in the resolved content panel. If it is missing, the
        // message text, the list swap and the content panel hiding below are all skipped.
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        alert.mMessageView = messageView;
        if (messageView != null) {
            CharSequence message = alert.mMessage;
            if (message != null) {
                messageView.setText(message);
            } else {
                // With no message, the text view is hidden and removed. A list then
                // takes the scroll view's exact child index, so its order among siblings is kept.
                // Without a list, the whole content panel is hidden.
                messageView.setVisibility(View.GONE);
                alert.mScrollView.removeView(alert.mMessageView);
                if (alert.mListView != null) {
                    // Put the list view where the scroll view was
                    ViewGroup scrollParent = (ViewGroup) alert.mScrollView.getParent();
                    int childIndex = scrollParent.indexOfChild(alert.mScrollView);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(alert.mListView, childIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        // Bit mask of the visible buttons: 1 positive, 2 negative, 4 neutral
        (alert.mButtonPositive = (Button) buttonPanel.findViewById(android.R.id.button1)).setOnClickListener(alert.mButtonHandler);
        int whichButtons;
        // A button stays visible when it has non-empty text or an icon, so an icon alone is
        // enough. whichButtons starts at 1 or 0 here, and later buttons OR in their bits; for
        // example, positive and neutral give 1 | 4 = 5.
        if (TextUtils.isEmpty(alert.mButtonPositiveText) && alert.mButtonPositiveIcon == null) {
            alert.mButtonPositive.setVisibility(View.GONE);
            whichButtons = 0;
        } else {
            alert.mButtonPositive.setText(alert.mButtonPositiveText);
            Drawable positiveIcon = alert.mButtonPositiveIcon;
            if (positiveIcon != null) {
                int iconSize = alert.mButtonIconDimen;
                // Icons are given square bounds alert.mButtonIconDimen pixels on a side.
                positiveIcon.setBounds(0, 0, iconSize, iconSize);
                alert.mButtonPositive.setCompoundDrawables(alert.mButtonPositiveIcon, null, null, null);
            }
            alert.mButtonPositive.setVisibility(View.VISIBLE);
            whichButtons = 1;
        }
        (alert.mButtonNegative = (Button) buttonPanel.findViewById(android.R.id.button2)).setOnClickListener(alert.mButtonHandler);
        if (TextUtils.isEmpty(alert.mButtonNegativeText) && alert.mButtonNegativeIcon == null) {
            alert.mButtonNegative.setVisibility(View.GONE);
        } else {
            alert.mButtonNegative.setText(alert.mButtonNegativeText);
            Drawable negativeIcon = alert.mButtonNegativeIcon;
            if (negativeIcon != null) {
                int iconSize = alert.mButtonIconDimen;
                negativeIcon.setBounds(0, 0, iconSize, iconSize);
                alert.mButtonNegative.setCompoundDrawables(alert.mButtonNegativeIcon, null, null, null);
            }
            alert.mButtonNegative.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        (alert.mButtonNeutral = (Button) buttonPanel.findViewById(android.R.id.button3)).setOnClickListener(alert.mButtonHandler);
        if (TextUtils.isEmpty(alert.mButtonNeutralText) && alert.mButtonNeutralIcon == null) {
            alert.mButtonNeutral.setVisibility(View.GONE);
        } else {
            alert.mButtonNeutral.setText(alert.mButtonNeutralText);
            Drawable neutralIcon = alert.mButtonNeutralIcon;
            if (neutralIcon != null) {
                int iconSize = alert.mButtonIconDimen;
                neutralIcon.setBounds(0, 0, iconSize, iconSize);
                alert.mButtonNeutral.setCompoundDrawables(alert.mButtonNeutralIcon, null, null, null);
            }
            alert.mButtonNeutral.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }
        Context themeContext = alert.mContext;
        TypedValue outValue = new TypedValue();
        // alertDialogCenterButtons is read from the controller's context theme, and nonzero data
        // means true. Centering applies only when exactly one button shows (whichButtons 1, 2 or
        // 4). With positive and negative, whichButtons is 3 and no button is centered.
        themeContext.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, outValue, true);
        if (outValue.data != 0) {
            if (whichButtons == 1) {
                alert.centerButton(alert.mButtonPositive);
            } else if (whichButtons == 2) {
                alert.centerButton(alert.mButtonNegative);
            } else if (whichButtons == 4) {
                alert.centerButton(alert.mButtonNeutral);
            }
        }
        // With no buttons, the button panel is hidden. Below, this makes hasButtonPanel false,
        // shows the no-buttons spacer and can change the list's bottom padding.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        }
        // A custom title view replaces the standard title. It is inserted as topPanel's first
        // child at full width and wrapped height, title_template is hidden, and mTitle and the
        // icons are not applied.
        if (alert.mCustomTitleView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(alert.mCustomTitleView, 0, params);
            alert.mWindow.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            alert.mIconView = (ImageView) alert.mWindow.findViewById(android.R.id.icon);
            // The title shows only with non-empty text and alert.mShowTitle true. A resource icon wins over
            // a drawable. With neither, the title takes the icon's padding and the icon is hidden.
            if (!TextUtils.isEmpty(alert.mTitle) && alert.mShowTitle) {
                (alert.mTitleView = (TextView) alert.mWindow.findViewById(R.id.alertTitle)).setText(alert.mTitle);
                int iconId = alert.mIconId;
                if (iconId != 0) {
                    alert.mIconView.setImageResource(iconId);
                } else {
                    Drawable icon = alert.mIcon;
                    if (icon != null) {
                        alert.mIconView.setImageDrawable(icon);
                    } else {
                        alert.mTitleView.setPadding(alert.mIconView.getPaddingLeft(), alert.mIconView.getPaddingTop(), alert.mIconView.getPaddingRight(),
                                alert.mIconView.getPaddingBottom());
                        alert.mIconView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a shown title, the whole top panel is hidden even if an icon was set,
                // which makes hasTopPanel false below.
                alert.mWindow.findViewById(R.id.title_template).setVisibility(View.GONE);
                alert.mIconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        // These three flags are read only after all the visibility changes above, so they reflect
        // every panel hidden so far.
        boolean hasCustomPanel = customPanel.getVisibility() != View.GONE;
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != View.GONE;
        boolean hasButtonPanel = buttonPanel.getVisibility() != View.GONE;
        if (!hasButtonPanel) {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        if (hasTopPanel) {
            FrameLayout scrollView = alert.mScrollView;
            if (scrollView != null) {
                // With a title above it, the scroll view clips its children to its padding.
                scrollView.setClipToPadding(true);
            }
            View divider;
            // The divider under the title is made visible only when a message or a list follows
            // it; with neither, it keeps its layout visibility.
            if (alert.mMessage == null && alert.mListView == null) {
                divider = null;
            } else {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a title panel, the content panel's no-title spacer is shown instead, if the
            // layout has one.
            View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        ListView listView = alert.mListView;
        if (listView instanceof AlertController.RecycleListView) {
            AlertController.RecycleListView recycleListView = (AlertController.RecycleListView) listView;
            // On each side with no neighbouring panel, RecycleListView.mPaddingTopNoTitle (top) or mPaddingBottomNoButtons (bottom)
            // replaces the current padding.
            if (!hasButtonPanel || !hasTopPanel) {
                recycleListView.setPadding(recycleListView.getPaddingLeft(),
                        hasTopPanel ? recycleListView.getPaddingTop() : recycleListView.mPaddingTopNoTitle,
                        recycleListView.getPaddingRight(),
                        hasButtonPanel ? recycleListView.getPaddingBottom() : recycleListView.mPaddingBottomNoButtons);
            }
        }
        // Scroll indicators are set up only when there is no custom panel, and a list is preferred
        // over the scroll view as the scrolling content. The mask sets bit 1 when a title is
        // visible and bit 2 when buttons are; for example, a title without buttons gives 1.
        if (!hasCustomPanel) {
            ViewGroup scrollContent = alert.mListView;
            if (scrollContent == null) {
                scrollContent = alert.mScrollView;
            }
            if (scrollContent != null) {
                // Bit mask of the scroll indicators: 1 top, 2 bottom
                int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
                View upIndicator = alert.mWindow.findViewById(R.id.scrollIndicatorUp);
                View downIndicatorView = alert.mWindow.findViewById(R.id.scrollIndicatorDown);
                // On API 23 and later the view's own scroll indicators are used. Mask 3 covers
                // both the top and bottom edges, so the indicators bits switch each edge on or
                // off, and the layout's separate indicator views are removed.
                if (Build.VERSION.SDK_INT >= 23) {
                    ViewCompat.setScrollIndicators(scrollContent, indicators, 3);
                    if (upIndicator != null) {
                        contentPanel.removeView(upIndicator);
                    }
                    if (downIndicatorView != null) {
                        contentPanel.removeView(downIndicatorView);
                    }
                } else {
                    // Before API 23, the layout's indicator views are kept only on edges next to a
                    // visible panel. A removed up indicator is set to null, and downIndicator
                    // receives the down view only when it is kept, so the checks below see only
                    // kept views.
                    if (upIndicator != null && (indicators & 1) == 0) {
                        contentPanel.removeView(upIndicator);
                        upIndicator = null;
                    }
                    if (downIndicatorView != null && (indicators & 2) == 0) {
                        contentPanel.removeView(downIndicatorView);
                    } else {
                        downIndicator = downIndicatorView;
                    }
                    if (upIndicator != null || downIndicator != null) {
                        // With a message, the scroll view gets a scroll listener and a posted
                        // runnable, each given the controller and the kept indicators. post queues
                        // the runnable on the UI thread, so it runs later, not during onCreate.
                        // Without a message the list gets the same pair, and with neither the kept
                        // indicator views are removed.
                        if (alert.mMessage != null) {
                            alert.mScrollView.setOnScrollChangeListener(new ScrollViewIndicatorListener(alert, upIndicator, downIndicator));
                            alert.mScrollView.post(new ScrollViewIndicatorUpdater(alert, upIndicator, downIndicator));
                        } else {
                            ListView indicatorList = alert.mListView;
                            if (indicatorList != null) {
                                indicatorList.setOnScrollListener(new DialogScrollListener(alert, upIndicator, downIndicator));
                                alert.mListView.post(new ListIndicatorUpdater(alert, upIndicator, downIndicator));
                            } else {
                                if (upIndicator != null) {
                                    contentPanel.removeView(upIndicator);
                                }
                                if (downIndicator != null) {
                                    contentPanel.removeView(downIndicator);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is set only after the list has its final place in the hierarchy. An
        // mCheckedItem of -1 or lower means no preselection; for example, 2 checks the third row
        // and sets the selection to it.
        ListView itemList = alert.mListView;
        if (itemList != null) {
            ListAdapter adapter = alert.mAdapter;
            if (adapter != null) {
                itemList.setAdapter(adapter);
                int checkedItem = alert.mCheckedItem;
                if (checkedItem > -1) {
                    itemList.setItemChecked(checkedItem, true);
                    itemList.setSelection(checkedItem);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets each key down event first, and normal dialog handling runs only
        // when it does not consume the event. mScrollView is null before onCreate, and then the
        // dialog handles keys alone.
        NestedScrollView scrollView = this.mAlert.mScrollView;
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        NestedScrollView scrollView = this.mAlert.mScrollView;
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Besides the window title set by the superclass, the text is stored in mAlert for
        // onCreate. It is also shown at once when the title view already exists; before onCreate
        // only the stored value changes.
        super.setTitle(title);
        AlertController alert = this.mAlert;
        alert.mTitle = title;
        TextView titleView = alert.mTitleView;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Collects settings in AlertParams built on a themed context. Each create call builds a new
     * AlertDialogImpl and copies the current params into its controller.
     */
    public static class Builder {
        public final AlertController.AlertParams mParams;
        public final int mTheme;

        public Builder(Context context) {
            // resolveThemeId with 0 always falls back to the context's alertDialogTheme attribute.
            // That id is resolved again for the params context and comes back unchanged when its
            // top byte is nonzero. mTheme keeps the first result, and the dialog constructor
            // resolves it once more.
            int themeResId = AlertDialogImpl.resolveThemeId(context, 0);
            mParams = new AlertController.AlertParams(new ContextThemeWrapper(
                    context, AlertDialogImpl.resolveThemeId(context, themeResId)));
            mTheme = themeResId;
        }

        public Builder setButton(int whichButton, DialogInterface.OnClickListener listener) {
            // whichButton is read as a string resource id. Its text and the listener always go to
            // the positive button, whatever value is passed.
            mParams.mPositiveButtonText = mParams.mContext.getText(whichButton);
            mParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * The dialog is built first so its controller exists, and params are then written into
         * that controller. The view fields that onCreate assigns are checked for null, since
         * onCreate has not yet run for this new dialog and applies the stored values itself.
         */
        public AlertDialogImpl create() {
            final AlertDialogImpl dialog = new AlertDialogImpl(mParams.mContext, mTheme);
            AlertController.AlertParams params = mParams;
            AlertController alert = dialog.mAlert;
            View customTitleView = params.mCustomTitleView;
            // A custom title view takes the place of the title and every icon setting, so none of
            // params.mTitle, mIcon, mIconId or mIconAttrId is copied in this case.
            if (customTitleView != null) {
                alert.mCustomTitleView = customTitleView;
            } else {
                CharSequence title = params.mTitle;
                if (title != null) {
                    alert.mTitle = title;
                    TextView titleView = alert.mTitleView;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                Drawable icon = params.mIcon;
                if (icon != null) {
                    alert.mIcon = icon;
                    // A drawable clears mIconId, because onCreate shows a nonzero mIconId in
                    // preference to mIcon.
                    alert.mIconId = 0;
                    ImageView iconView = alert.mIconView;
                    if (iconView != null) {
                        iconView.setVisibility(View.VISIBLE);
                        alert.mIconView.setImageDrawable(icon);
                    }
                }
                // After any drawable, params.mIconId and then params.mIconAttrId, resolved from the theme, are
                // each passed to alert.setIcon(int).
                int iconId = params.mIconId;
                if (iconId != 0) {
                    alert.setIcon(iconId);
                }
                int iconAttrId = params.mIconAttrId;
                if (iconAttrId != 0) {
                    // The attribute is resolved against the controller's context theme, and its
                    // resourceId is what setIcon receives; an unresolved attribute gives 0.
                    TypedValue outValue = new TypedValue();
                    alert.mContext.getTheme().resolveAttribute(iconAttrId, outValue, true);
                    alert.setIcon(outValue.resourceId);
                }
            }
            CharSequence message = params.mMessage;
            if (message != null) {
                alert.mMessage = message;
                TextView messageView = alert.mMessageView;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            // Only the positive and negative buttons are copied, each through alert.setButton with
            // null as the last two arguments. A null text skips the call for that button.
            CharSequence positiveText = params.mPositiveButtonText;
            if (positiveText != null) {
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, params.mPositiveButtonListener, null, null);
            }
            CharSequence negativeText = params.mNegativeButtonText;
            if (negativeText != null) {
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, params.mNegativeButtonListener, null, null);
            }
            // A list view is built only when the params hold an adapter; that adapter is stored in
            // mAlert, and onCreate attaches it. mListLayout is inflated with no parent and has to
            // produce an AlertController.RecycleListView, or the cast fails.
            if (params.mAdapter != null) {
                ListView listView = (AlertController.RecycleListView) params.mInflater.inflate(alert.mListLayout, null);
                int itemLayout = params.mIsSingleChoice ? alert.mSingleChoiceItemLayout : alert.mListItemLayout;
                ListAdapter adapter = params.mAdapter;
                alert.mAdapter = adapter == null ? new AlertController.CheckedItemAdapter(params.mContext, itemLayout, android.R.id.text1, null) : adapter;
                alert.mCheckedItem = params.mCheckedItem;
                // Item clicks are wired only when an onClickListener was given. The click listener
                // object receives both the params and the controller.
                if (params.mOnClickListener != null) {
                    listView.setOnItemClickListener(new ListItemClickListener(params, alert));
                }
                if (params.mIsSingleChoice) {
                    // CHOICE_MODE_SINGLE is used when params.mIsSingleChoice is set.
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                }
                alert.mListView = listView;
            }
            // Cancel on touch outside is switched on only for cancelable dialogs.
            dialog.setCancelable(mParams.mCancelable);
            if (mParams.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(mParams.mOnCancelListener);
            dialog.setOnDismissListener(mParams.mOnDismissListener);
            DialogInterface.OnKeyListener onKeyListener = mParams.mOnKeyListener;
            // A key listener is set only when one was given, while the cancel and dismiss
            // listeners are set even when null.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }
    }
}
