/*
 * Shows a confirmation dialog on the activity's UI thread and sends the button choice to a
 * caller-supplied callback. Title, message and button labels come from the string provider. show
 * and dismiss only post work to the UI thread, so the dialog field is set only once that work has
 * run.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogController {

    /**
     * Must be assigned before either button can be clicked, because both click handlers call it
     * directly with no null check.
     */
    public DialogCallback callback;

    public AlertDialog dialog;

    public final Activity activity;

    public final SdkCore stringProvider;

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public DialogController(Activity activity, SdkCore provider) {
        this.stringProvider = provider;
        this.activity = activity;
    }

    /**
     * Posted to the UI thread, so a dismiss issued right after show runs after the dialog is
     * built. If show was never called, dialog is still null and nothing happens.
     */
    public void dismiss() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = DialogController.this.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    public void show() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call builds and shows a new dialog and replaces the stored reference, so a
                // later dismiss closes only the newest one. setCancelable(false) blocks
                // back-button and outside-tap dismissal, so the dialog closes only through its
                // buttons or dismiss.
                DialogController.this.dialog = new AlertDialog.Builder(DialogController.this.activity).setTitle(DialogController.this.stringProvider.get(SdkSetting.CONFIRM_DIALOG_TITLE)).setMessage(DialogController.this.stringProvider.get(SdkSetting.CONFIRM_DIALOG_MESSAGE)).setCancelable(false).setPositiveButton(DialogController.this.stringProvider.get(SdkSetting.CONFIRM_DIALOG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DialogController.this.callback.onConfirm();
                    }
                }).setNegativeButton(DialogController.this.stringProvider.get(SdkSetting.CONFIRM_DIALOG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DialogController.this.callback.onCancel();
                    }
                }).show();
            }
        });
    }

    /**
     * Reads the field on the caller's thread. It returns false until show's posted runnable has
     * created the dialog.
     */
    public boolean isShowing() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
