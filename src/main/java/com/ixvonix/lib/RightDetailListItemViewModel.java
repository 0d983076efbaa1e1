/*
 * List-row model of type RIGHT_DETAIL that can only be created through its nested Builder. The
 * builder collects text, detail text, their colors, an icon resource, a checkable flag and a line
 * limit. build copies these into the model. The getters return the last three values, and toString
 * shows both texts.
 */
package com.ixvonix.lib;

import android.text.SpannedString;

public class RightDetailListItemViewModel extends ListItemViewModel {
    public final boolean checkable;
    public final int iconRes;
    public final int maxLines;

    public static class Builder {
        public boolean checkable;
        public SpannedString detailText;
        /**
         * -16777216 equals 0xFF000000, opaque black as an ARGB color int; it is the default for
         * both text colors.
         */
        public int detailTextColor = -16777216;
        public int iconRes;
        public int maxLines = 0;
        public SpannedString text;
        public int textColor = -16777216;

        public RightDetailListItemViewModel build() {
            return new RightDetailListItemViewModel(this);
        }
    }

    /**
     * Private, so instances come only from Builder.build; the inherited text and color fields are
     * filled here from the builder.
     */
    private RightDetailListItemViewModel(Builder builder) {
        super(ListItemViewModel.Type.RIGHT_DETAIL);
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.detailText = builder.detailText;
        this.detailTextColor = builder.detailTextColor;
        this.checkable = builder.checkable;
        this.iconRes = builder.iconRes;
        this.maxLines = builder.maxLines;
    }

    @Override
    public boolean isCheckable() {
        return this.checkable;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RightDetailListItemViewModel{text=");
        sb.append(this.text);
        sb.append(", detailText=");
        sb.append(this.detailText);
        sb.append("}");
        return sb.toString();
    }
}
