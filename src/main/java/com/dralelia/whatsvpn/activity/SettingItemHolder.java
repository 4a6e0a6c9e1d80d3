/*
 * Wraps one settings row, finding its title, toggle and arrow views once. Its chainable setters
 * return the holder, so a row can be configured in one expression. Most setters check their view
 * for null, so rows whose layout lacks a toggle or arrow still accept those calls.
 */
package com.dralelia.whatsvpn.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralelia.whatsvpn.R;

class SettingItemHolder {

    final SettingActivity activity;
    protected View rootView;
    protected TextView titleView;
    protected ToggleButton toggleView;
    protected ImageView iconView;

    public SettingItemHolder(SettingActivity activity, int rootId) {
        this(activity, activity.findViewById(rootId));
    }

    public SettingItemHolder(SettingActivity activity, View view) {
        this.activity = activity;
        rootView = view;
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.common_setting_line_title);
            toggleView = (ToggleButton) view.findViewById(R.id.switch_button);
            iconView = (ImageView) view.findViewById(R.id.arrow);
        }
    }

    public SettingItemHolder setText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
        return this;
    }

    public SettingItemHolder setChecked(boolean checked) {
        if (toggleView != null) {
            toggleView.setChecked(checked);
        }
        return this;
    }

    /**
     * A row with no toggle reads as unchecked.
     */
    public boolean isChecked() {
        if (toggleView != null) {
            return toggleView.isChecked();
        }
        return false;
    }

    public SettingItemHolder setTitleIconVisible(boolean visible) {
        if (titleView != null) {
            // getCompoundDrawables returns left, top, right and bottom in that order, so index 2
            // is the right-hand drawable.
            Drawable[] drawables = titleView.getCompoundDrawables();
            if (drawables[2] != null) {
                drawables[2].setVisible(visible, true);
                // Hiding drops the end drawable from the title; showing keeps it.
                if (!visible) {
                    drawables[2] = null;
                }
            }

            // All four drawables are set again with their intrinsic bounds, which applies the
            // change at index 2 and leaves the other sides as they were.
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        return this;
    }

    public SettingItemHolder setToggleVisible(boolean visible) {
        if (toggleView != null) {
            toggleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SettingItemHolder setIconVisible(boolean visible) {
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * The divider is looked up on each call rather than kept in a field; a row without one is left
     * alone.
     */
    public SettingItemHolder setDividerVisible(boolean visible) {
        if (rootView != null) {
            View divider = rootView.findViewById(R.id.commont_setting_line_div);
            if (divider != null) {
                divider.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }

    /**
     * Only rootView is checked, so the row must also have title and toggle views when this is
     * called.
     */
    public SettingItemHolder setAllEnabled(boolean enabled) {
        if (rootView != null) {
            rootView.setEnabled(enabled);
            titleView.setEnabled(enabled);
            toggleView.setEnabled(enabled);
        }
        return this;
    }
}
