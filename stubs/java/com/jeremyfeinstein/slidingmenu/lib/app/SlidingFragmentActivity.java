// Stand-in for the SlidingMenu library's SlidingFragmentActivity, on the support-v4 FragmentActivity.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The behind view goes into the window (hidden) over the content set before it, so fragments can
 * be placed in its containers.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private SlidingActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        helper = new SlidingActivityHelper(slidingMenu);
    }

    public void setBehindContentView(int layoutResId) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResId, null));
        addContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public SlidingActivityHelper getHelper() {
        return helper;
    }

    public void toggle() {
        slidingMenu.toggle();
    }
}
