package com.ixvonix.lib;

import android.view.View;
import android.widget.AbsListView;

public class DialogScrollListener implements AbsListView.OnScrollListener {
    public final View bottomView;
    public final View topView;

    /**
     * The controller argument is not stored. Only the two views are kept.
     */
    public DialogScrollListener(AlertController alertController, View view, View view2) {
        this.topView = view;
        this.bottomView = view2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Every scroll passes the list and both views to AlertController.a. Scroll state changes
        // are ignored.
        AlertController.a(absListView, this.topView, this.bottomView);
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
