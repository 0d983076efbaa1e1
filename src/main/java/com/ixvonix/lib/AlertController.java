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
    public final Context a;
    /** The dialog. */
    public final AppCompatDialog b;
    /** The dialog's window. */
    public final Window c;
    /** The size of a button icon, in pixels. */
    public final int d;
    /** Title. */
    public CharSequence e;
    /** Message. */
    public CharSequence f;
    /** The list, if any. */
    public ListView g;
    /** The custom view, or 0 in i for none. */
    public View h;
    public int i;
    /** Spacing around the custom view (left, top, right, bottom), used when n is set. */
    public int j;
    public int k;
    public int l;
    public int m;
    public boolean n;
    /** Positive button, its text and icon. */
    public Button o;
    public CharSequence p;
    public Drawable r;
    /** Negative button, its text and icon. */
    public Button s;
    public CharSequence t;
    public Drawable v;
    /** Neutral button, its text and icon. */
    public Button w;
    public CharSequence x_2;
    public Drawable z;
    public NestedScrollView A;
    /** Icon as a resource id, or as a drawable when B is 0. */
    public int B;
    public Drawable C;
    public ImageView D;
    public TextView E;
    public TextView F;
    /** A custom title view, shown instead of the title and icon. */
    public View G;
    public ListAdapter H;
    public int I = -1;
    /** The dialog layout, the one with the buttons at the side, and the list layouts. */
    public final int J;
    public final int K;
    public final int L;
    public final int M;
    public final int N;
    public final int O;
    public final boolean P;
    /** Which of J and K to use; 1 asks for the side-button layout. */
    public int Q;
    /** Runs the listener of the tapped button, then dismisses the dialog. */
    public final View.OnClickListener S = this::onButtonClick;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        a = context;
        b = dialog;
        c = window;
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        J = attrs.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        K = attrs.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        L = attrs.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        M = attrs.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        N = attrs.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        O = attrs.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        P = attrs.getBoolean(R.styleable.AlertDialog_showTitle, true);
        d = attrs.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        attrs.recycle();
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void onButtonClick(View view) {
        DialogInterface.OnClickListener listener;
        int which;
        if (view == o) {
            listener = positiveListener;
            which = DialogInterface.BUTTON_POSITIVE;
        } else if (view == s) {
            listener = negativeListener;
            which = DialogInterface.BUTTON_NEGATIVE;
        } else if (view == w) {
            listener = neutralListener;
            which = DialogInterface.BUTTON_NEUTRAL;
        } else {
            return;
        }
        if (listener != null) {
            listener.onClick(b, which);
        }
        b.dismiss();
    }

    /**
     * Whether view, or any view inside it, takes text input.
     */
    public static boolean a(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int index = group.getChildCount() - 1; index >= 0; index--) {
            if (a(group.getChildAt(index))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The panel to use: the custom one if there is one (the default is then removed), else the
     * default. A ViewStub is inflated first.
     */
    public ViewGroup a(View customPanel, View defaultPanel) {
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }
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
    public void a(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        params.weight = 0.5f;
        button.setLayoutParams(params);
    }

    /**
     * Sets the icon from a resource; 0 hides it.
     */
    public void a(int resId) {
        C = null;
        B = resId;
        if (D != null) {
            if (resId != 0) {
                D.setVisibility(View.VISIBLE);
                D.setImageResource(B);
            } else {
                D.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the text, listener and icon of button whichButton (DialogInterface.BUTTON_*).
     */
    public void a(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message message,
                  Drawable icon) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                p = text;
                positiveListener = listener;
                r = icon;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                t = text;
                negativeListener = listener;
                v = icon;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                x_2 = text;
                neutralListener = listener;
                z = icon;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Shows each scroll indicator only while content can scroll that way.
     */
    public static void a(View content, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * What a Builder collects before it makes the dialog.
     */
    public static class b {
        public final Context a;
        public final LayoutInflater b;
        public int c;
        public Drawable d;
        public int e;
        public CharSequence f;
        public View g;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public DialogInterface.OnCancelListener n;
        public DialogInterface.OnDismissListener o;
        public DialogInterface.OnKeyListener p;
        public ListAdapter q;
        public DialogInterface.OnClickListener r;
        public boolean t;
        public int u = -1;

        public b(Context context) {
            a = context;
            b = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * The adapter of a single-choice list, with stable ids.
     */
    public static class d extends ArrayAdapter<CharSequence> {
        public d(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * The dialog's list, with the padding it takes when there is no title (f) or no buttons (g).
     */
    public static class RecycleListView extends ListView {
        public final int f;
        public final int g;

        public RecycleListView(Context context) {
            this(context, null);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
            g = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
            f = values.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
            values.recycle();
        }
    }
}
