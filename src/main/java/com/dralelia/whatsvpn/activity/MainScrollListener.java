/*
 * Records the main list's scroll offsets in MainActivity's static fields each time scrolling comes
 * to rest, and prints them with the first visible position to standard output. Static storage
 * keeps the values past this activity instance; onScroll does nothing.
 */
package com.dralelia.whatsvpn.activity;

import android.widget.AbsListView;

class MainScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == SCROLL_STATE_IDLE) {
            MainActivity.listScrollX = this.activity.mainListView.getScrollX();
            MainActivity.listScrollY = this.activity.mainListView.getScrollY();
            System.out.println("=============" + MainActivity.listScrollX + "," + MainActivity.listScrollY + "--" + this.activity.mainListView.getFirstVisiblePosition());
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
