/*
 * Callback pair: onShown for when something is shown and onHidden for when it is hidden.
 */
package com.ixvonix.lib;

public interface ScreenCallback {
    void onHidden();

    void onShown();
}
