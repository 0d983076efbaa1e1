/*
 * Forwards each scroll of an AbsListView, together with two views fixed at construction, to
 * AlertController.manageScrollIndicators.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.AbsListView;

public class DialogScrollListener implements AbsListView.OnScrollListener {
    public final View bottomView;
    public final View topView;

    /**
     * The AlertController argument is not stored; only the two views are kept, and they are always
     * passed as top then bottom.
     */
    public DialogScrollListener(AlertController alertController, View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll passes the list and both views to AlertController.manageScrollIndicators. Scroll state changes
        // are ignored.
        AlertController.manageScrollIndicators(absListView, this.topView, this.bottomView);
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
