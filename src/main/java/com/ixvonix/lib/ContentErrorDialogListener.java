/*
 * Dialog button listener holding the feedback activity and its message field. On click it calls
 * the activity's dismissDialog, then requests focus for the field.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.norsalix.art.activity.FeedbackActivity;

/**
 * OK on the "write your feedback first" dialog: forgets the dialog and puts the cursor in the
 * message field.
 */
public final class ContentErrorDialogListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity activity;
    public final AppCompatEditText contentEditText;

    public ContentErrorDialogListener(FeedbackActivity activity, AppCompatEditText contentEditText) {
        this.activity = activity;
        this.contentEditText = contentEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        // requestFocus only moves focus; it does not itself open the keyboard.
        contentEditText.requestFocus();
    }
}
