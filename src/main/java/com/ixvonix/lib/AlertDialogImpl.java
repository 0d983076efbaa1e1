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

/**
 * A dialog that builds its title, message, list, custom view and buttons from the AlertController
 * state in onCreate.
 */
public class AlertDialogImpl extends AppCompatDialog implements DialogInterface {

    public final AlertController mAlert;

    public AlertDialogImpl(Context context, int themeResId) {
        super(context, resolveThemeId(context, themeResId));
        mAlert = new AlertController(getContext(), this, getWindow());
    }

    public static int resolveThemeId(Context context, int themeResId) {
        // The top byte of a resource id holds its package, so any value of 0x01000000 or more is
        // taken as an explicit theme. For example, 0x7f0f0123 >>> 24 is 0x7f and is returned
        // unchanged. Zero falls back to the theme's alertDialogTheme attribute.
        if (((themeResId >>> 24) & 0x000000ff) >= 1) {
            return themeResId;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController alert = this.mAlert;
        // alert.K is used only when it is nonzero and alert.Q equals 1. Every other case uses
        // alert.J.
        int layoutRes = alert.K;
        if (layoutRes == 0) {
            layoutRes = alert.J;
        } else if (alert.Q != 1) {
            layoutRes = alert.J;
        }
        alert.b.setContentView(layoutRes);
        View parentPanel = alert.c.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = alert.h;
        View downIndicator = null;
        // A custom view object takes precedence. Otherwise a layout id in alert.i is inflated, and
        // 0 means there is no custom view.
        if (customView == null) {
            if (alert.i != 0) {
                customView = LayoutInflater.from(alert.a).inflate(alert.i, customPanel, false);
            } else {
                customView = null;
            }
        }
        boolean hasCustomView = customView != null;
        if (!hasCustomView || !AlertController.a(customView)) {
            // 131072 is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM. It is set when there is
            // no custom view, or when AlertController.a(customView) returns false.
            alert.c.setFlags(131072, 131072);
        }
        if (hasCustomView) {
            FrameLayout custom = (FrameLayout) alert.c.findViewById(R.id.custom);
            // -1 is MATCH_PARENT in both directions.
            custom.addView(customView, new ViewGroup.LayoutParams(-1, -1));
            if (alert.n) {
                custom.setPadding(alert.j, alert.k, alert.l, alert.m);
            }
            // When a list exists, the custom panel's weight drops to 0.
            if (alert.g != null) {
                ((LinearLayoutCompat.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            customPanel.setVisibility(8);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        ViewGroup topPanel = alert.a(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = alert.a(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = alert.a(customButtonPanel, defaultButtonPanel);
        (alert.A = (NestedScrollView) alert.c.findViewById(R.id.scrollView)).setFocusable(false);
        alert.A.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        alert.F = messageView;
        if (messageView != null) {
            CharSequence message = alert.f;
            if (message != null) {
                messageView.setText(message);
            } else {
                // With no message, the text view is hidden (8 is GONE) and removed. A list then
                // takes the scroll view's exact child index, so its order among siblings is kept.
                // Without a list, the whole content panel is hidden.
                messageView.setVisibility(8);
                alert.A.removeView(alert.F);
                if (alert.g != null) {
                    // Put the list view where the scroll view was
                    ViewGroup scrollParent = (ViewGroup) alert.A.getParent();
                    int childIndex = scrollParent.indexOfChild(alert.A);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(alert.g, childIndex, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // Bit mask of the visible buttons: 1 positive, 2 negative, 4 neutral
        (alert.o = (Button) buttonPanel.findViewById(android.R.id.button1)).setOnClickListener(alert.S);
        int whichButtons;
        // A button shows when it has either text or an icon. This first branch must assign
        // whichButtons, because the later branches only OR bits into it.
        if (TextUtils.isEmpty(alert.p) && alert.r == null) {
            alert.o.setVisibility(8);
            whichButtons = 0;
        } else {
            alert.o.setText(alert.p);
            Drawable positiveIcon = alert.r;
            if (positiveIcon != null) {
                int iconSize = alert.d;
                // Icons are given square bounds alert.d pixels on a side.
                positiveIcon.setBounds(0, 0, iconSize, iconSize);
                alert.o.setCompoundDrawables(alert.r, null, null, null);
            }
            alert.o.setVisibility(0);
            whichButtons = 1;
        }
        (alert.s = (Button) buttonPanel.findViewById(android.R.id.button2)).setOnClickListener(alert.S);
        if (TextUtils.isEmpty(alert.t) && alert.v == null) {
            alert.s.setVisibility(8);
        } else {
            alert.s.setText(alert.t);
            Drawable negativeIcon = alert.v;
            if (negativeIcon != null) {
                int iconSize = alert.d;
                negativeIcon.setBounds(0, 0, iconSize, iconSize);
                alert.s.setCompoundDrawables(alert.v, null, null, null);
            }
            alert.s.setVisibility(0);
            whichButtons |= 2;
        }
        (alert.w = (Button) buttonPanel.findViewById(android.R.id.button3)).setOnClickListener(alert.S);
        if (TextUtils.isEmpty(alert.x_2) && alert.z == null) {
            alert.w.setVisibility(8);
        } else {
            alert.w.setText(alert.x_2);
            Drawable neutralIcon = alert.z;
            if (neutralIcon != null) {
                int iconSize = alert.d;
                neutralIcon.setBounds(0, 0, iconSize, iconSize);
                alert.w.setCompoundDrawables(alert.z, null, null, null);
            }
            alert.w.setVisibility(0);
            whichButtons |= 4;
        }
        Context themeContext = alert.a;
        TypedValue outValue = new TypedValue();
        themeContext.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, outValue, true);
        // Centering applies only when exactly one button is visible. For example, positive plus
        // negative gives 3, which matches no case.
        if (outValue.data != 0) {
            if (whichButtons == 1) {
                alert.a(alert.o);
            } else if (whichButtons == 2) {
                alert.a(alert.s);
            } else if (whichButtons == 4) {
                alert.a(alert.w);
            }
        }
        if (whichButtons == 0) {
            buttonPanel.setVisibility(8);
        }
        // A custom title view is inserted at index 0 of the top panel, and the default title
        // template is hidden.
        if (alert.G != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            topPanel.addView(alert.G, 0, params);
            alert.c.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alert.D = (ImageView) alert.c.findViewById(android.R.id.icon);
            // The title shows only with non-empty text and alert.P true. A resource icon wins over
            // a drawable. With neither, the title takes the icon's padding and the icon is hidden.
            if (!TextUtils.isEmpty(alert.e) && alert.P) {
                (alert.E = (TextView) alert.c.findViewById(R.id.alertTitle)).setText(alert.e);
                int iconId = alert.B;
                if (iconId != 0) {
                    alert.D.setImageResource(iconId);
                } else {
                    Drawable icon = alert.C;
                    if (icon != null) {
                        alert.D.setImageDrawable(icon);
                    } else {
                        alert.E.setPadding(alert.D.getPaddingLeft(), alert.D.getPaddingTop(), alert.D.getPaddingRight(),
                                alert.D.getPaddingBottom());
                        alert.D.setVisibility(8);
                    }
                }
            } else {
                alert.c.findViewById(R.id.title_template).setVisibility(8);
                alert.D.setVisibility(8);
                topPanel.setVisibility(8);
            }
        }
        // These flags must be read after all of the hiding above, because the spacers, dividers,
        // list padding and indicators below all depend on them.
        boolean hasCustomPanel = customPanel.getVisibility() != 8;
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != 8;
        boolean hasButtonPanel = buttonPanel.getVisibility() != 8;
        if (!hasButtonPanel) {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        if (hasTopPanel) {
            FrameLayout scrollView = alert.A;
            if (scrollView != null) {
                scrollView.setClipToPadding(true);
            }
            View divider;
            // The title divider appears only when there is a message or a list below the title.
            if (alert.f == null && alert.g == null) {
                divider = null;
            } else {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(0);
            }
        } else {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        ListView listView = alert.g;
        if (listView instanceof AlertController.RecycleListView) {
            AlertController.RecycleListView recycleListView = (AlertController.RecycleListView) listView;
            // On each side with no neighbouring panel, RecycleListView.f (top) or g (bottom)
            // replaces the current padding.
            if (!hasButtonPanel || !hasTopPanel) {
                recycleListView.setPadding(recycleListView.getPaddingLeft(),
                        hasTopPanel ? recycleListView.getPaddingTop() : recycleListView.f,
                        recycleListView.getPaddingRight(),
                        hasButtonPanel ? recycleListView.getPaddingBottom() : recycleListView.g);
            }
        }
        // Scroll indicators are set up only without a custom panel. The list is preferred over the
        // scroll view as their target.
        if (!hasCustomPanel) {
            ViewGroup scrollContent = alert.g;
            if (scrollContent == null) {
                scrollContent = alert.A;
            }
            if (scrollContent != null) {
                // Bit mask of the scroll indicators: 1 top, 2 bottom
                int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
                View upIndicator = alert.c.findViewById(R.id.scrollIndicatorUp);
                View downIndicatorView = alert.c.findViewById(R.id.scrollIndicatorDown);
                // From API 23 the platform draws the indicators (mask 3 covers top and bottom), so
                // the layout's indicator views are always removed. Below 23, the views are kept
                // only where the mask allows and are updated by scroll listeners.
                if (Build.VERSION.SDK_INT >= 23) {
                    ViewCompat.setScrollIndicators(scrollContent, indicators, 3);
                    if (upIndicator != null) {
                        contentPanel.removeView(upIndicator);
                    }
                    if (downIndicatorView != null) {
                        contentPanel.removeView(downIndicatorView);
                    }
                } else {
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
                        // A message drives the indicators from the scroll view, and a list drives
                        // them from its scroll listener. With neither, any remaining indicator
                        // views are removed.
                        if (alert.f != null) {
                            alert.A.setOnScrollChangeListener(new ScrollViewIndicatorListener(alert, upIndicator, downIndicator));
                            alert.A.post(new ScrollViewIndicatorUpdater(alert, upIndicator, downIndicator));
                        } else {
                            ListView indicatorList = alert.g;
                            if (indicatorList != null) {
                                indicatorList.setOnScrollListener(new DialogScrollListener(alert, upIndicator, downIndicator));
                                alert.g.post(new ListIndicatorUpdater(alert, upIndicator, downIndicator));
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
        ListView itemList = alert.g;
        if (itemList != null) {
            ListAdapter adapter = alert.H;
            if (adapter != null) {
                itemList.setAdapter(adapter);
                int checkedItem = alert.I;
                // -1 or below means no preselected item.
                if (checkedItem > -1) {
                    itemList.setItemChecked(checkedItem, true);
                    itemList.setSelection(checkedItem);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NestedScrollView scrollView = this.mAlert.A;
        // The scroll view gets key events first so keys can scroll the content. Only unhandled
        // keys go to the dialog.
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        NestedScrollView scrollView = this.mAlert.A;
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        AlertController alert = this.mAlert;
        alert.e = title;
        TextView titleView = alert.E;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public static class Builder {
        public final AlertController.b mParams;
        public final int mTheme;

        public Builder(Context context) {
            // The first call returns the alertDialogTheme attribute's id. Passing that id through
            // again returns it unchanged when its top byte is nonzero.
            int themeResId = AlertDialogImpl.resolveThemeId(context, 0);
            mParams = new AlertController.b(new ContextThemeWrapper(
                    context, AlertDialogImpl.resolveThemeId(context, themeResId)));
            mTheme = themeResId;
        }

        public Builder setButton(int whichButton, DialogInterface.OnClickListener listener) {
            // whichButton is read as a string resource id. The text and listener go into the
            // fields that create() applies to button -1.
            mParams.i = mParams.a.getText(whichButton);
            mParams.j = listener;
            return this;
        }

        public AlertDialogImpl create() {
            // create() runs before onCreate, so the controller's views are usually still null here
            // and their null checks skip them. The stored values are what onCreate later uses.
            final AlertDialogImpl dialog = new AlertDialogImpl(mParams.a, mTheme);
            AlertController.b params = mParams;
            AlertController alert = dialog.mAlert;
            View customTitleView = params.g;
            if (customTitleView != null) {
                alert.G = customTitleView;
            } else {
                CharSequence title = params.f;
                if (title != null) {
                    alert.e = title;
                    TextView titleView = alert.E;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                Drawable icon = params.d;
                if (icon != null) {
                    alert.C = icon;
                    alert.B = 0;
                    ImageView iconView = alert.D;
                    if (iconView != null) {
                        iconView.setVisibility(0);
                        alert.D.setImageDrawable(icon);
                    }
                }
                // After any drawable, params.c and then params.e, resolved from the theme, are
                // each passed to alert.a(int).
                int iconId = params.c;
                if (iconId != 0) {
                    alert.a(iconId);
                }
                int iconAttrId = params.e;
                if (iconAttrId != 0) {
                    TypedValue outValue = new TypedValue();
                    alert.a.getTheme().resolveAttribute(iconAttrId, outValue, true);
                    alert.a(outValue.resourceId);
                }
            }
            CharSequence message = params.h;
            if (message != null) {
                alert.f = message;
                TextView messageView = alert.F;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            CharSequence positiveText = params.i;
            if (positiveText != null) {
                alert.a(-1, positiveText, params.j, null, null);
            }
            CharSequence negativeText = params.k;
            if (negativeText != null) {
                alert.a(-2, negativeText, params.l, null, null);
            }
            if (params.q != null) {
                // The list is inflated with no parent. onCreate later attaches it in place of the
                // scroll view or below it.
                ListView listView = (AlertController.RecycleListView) params.b.inflate(alert.L, null);
                int itemLayout = params.t ? alert.N : alert.O;
                ListAdapter adapter = params.q;
                alert.H = adapter == null ? new AlertController.d(params.a, itemLayout, android.R.id.text1, null) : adapter;
                alert.I = params.u;
                if (params.r != null) {
                    listView.setOnItemClickListener(new ListItemClickListener(params, alert));
                }
                if (params.t) {
                    // 1 is CHOICE_MODE_SINGLE, used when params.t is set.
                    listView.setChoiceMode(1);
                }
                alert.g = listView;
            }
            dialog.setCancelable(mParams.m);
            // Cancel on outside touch is turned on only for cancelable dialogs and is never
            // switched off here.
            if (mParams.m) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(mParams.n);
            dialog.setOnDismissListener(mParams.o);
            DialogInterface.OnKeyListener onKeyListener = mParams.p;
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }
    }
}
