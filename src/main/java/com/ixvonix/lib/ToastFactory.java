/*
 * One shared ToastBuilder wraps the two Toast.makeText overloads, by text or by string resource,
 * and returns the Toast without showing it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Makes the app's toasts; callers show them.
 */
public final class ToastFactory {
    public static final ToastBuilder INSTANCE = new ToastBuilder();

    private ToastFactory() {
    }

    public static final class ToastBuilder {
        public Toast makeText(Context context, CharSequence text, int duration) {
            return Toast.makeText(context, text, duration);
        }

        /**
         * resId must name an existing string resource; Toast.makeText throws when it does not.
         */
        public Toast makeText(Context context, @StringRes int resId, int duration) {
            return Toast.makeText(context, resId, duration);
        }
    }
}
