// Stand-in for the SlidingMenu library's activity helper: key handling and the sliding switch for SlidingFragmentActivity.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

    private final SlidingMenu menu;

    SlidingActivityHelper(SlidingMenu menu) {
        this.menu = menu;
    }

    /** BACK while the menu shows closes it and consumes the key. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && menu.isMenuShowing()) {
            menu.showContent();
            return true;
        }
        return false;
    }

    public void setSlidingEnabled(boolean enabled) {
        menu.setSlidingEnabled(enabled);
    }
}
