/*
 * Click listener whose fixed index picks the action on its owner; indexes 0 and 1 both cast the
 * owner to LongPressGuideDialogFragment and call hide on it.
 */
package com.ixvonix.lib;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;

    public final Object owner;

    public DialogClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override public final void onClick(View view) {
        switch (index) {
            case 0:
                ((LongPressGuideDialogFragment) owner).hide();
                return;
            case 1:
                ((LongPressGuideDialogFragment) owner).hide();
                return;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }
}
