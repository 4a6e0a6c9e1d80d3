// Stand-in for the SlidingMenu library's menu view: the behind view is shown over the content or hidden; no drag gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of the behind view, its shadow and the uncovered strip (the behind offset). A tap on the
 * strip shows the content again.
 */
public class SlidingMenu extends LinearLayout implements View.OnClickListener {

    private final View shadowView;

    public SlidingMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
        setOnClickListener(this);
        shadowView = new View(context);
        addView(shadowView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    /** The behind view takes the width the offset leaves; it keeps its own touches. */
    public void setMenu(View menu) {
        menu.setClickable(true);
        addView(menu, 0, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** No drag gestures here, so the touch mode has nothing to act on. */
    public void setTouchModeAbove(int mode) {
    }

    /** No drag gestures here; toggle() works either way. */
    public void setSlidingEnabled(boolean enabled) {
    }

    public void setShadowWidthRes(int resId) {
        shadowView.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
        shadowView.requestLayout();
    }

    public void setShadowDrawable(int resId) {
        shadowView.setBackgroundResource(resId);
    }

    public void setBehindOffsetRes(int resId) {
        setPadding(0, 0, getResources().getDimensionPixelSize(resId), 0);
    }

    /** Dims the uncovered part of the content by the given degree (0..1). */
    public void setFadeDegree(float degree) {
        // This is a fixed tint over this whole view. The library instead darkens the menu while it
        // slides in and clears that shade once it is fully open.
        setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showMenu() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    public void onClick(View v) {
        showContent();
    }
}
