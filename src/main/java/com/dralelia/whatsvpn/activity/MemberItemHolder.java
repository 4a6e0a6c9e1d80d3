/*
 * Holds the child views of one MemberActivity row, looked up once by id so later calls can set the
 * title, subtitle, badge, vip icon and value without searching again. The row comes either from an
 * id in the activity or from a view passed in. When that view is null, every child field stays
 * null and only the setters with null checks can be called.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MemberItemHolder {

    final MemberActivity activity;
    protected View rootView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected ImageView badgeView;
    protected ImageView leftIcon;
    protected TextView valueView;
    protected ImageView arrowView;

    /**
     * Delegates to the view constructor; if the id is not in the activity's layout, findViewById
     * gives null and the holder is left empty.
     */
    public MemberItemHolder(MemberActivity activity, int rootId) {
        this(activity, activity.findViewById(rootId));
    }

    public MemberItemHolder(MemberActivity activity, View view) {
        this.activity = activity;
        rootView = view;
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.title);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
            badgeView = (ImageView) view.findViewById(R.id.red_point);
            leftIcon = (ImageView) view.findViewById(R.id.img);
            valueView = (TextView) view.findViewById(R.id.value);
            arrowView = (ImageView) view.findViewById(R.id.info);
        }
    }

    /**
     * Uses arrowView with no check, so the row must contain the info view.
     */
    public void showArrow() {
        arrowView.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * The vip level drives both the left icon image and the value text colour, while the content
     * goes into the value view through setTextSafe.
     */
    public void bindInfo(String vipLevel, String content) {
        WebViewHelper.setVipImage(vipLevel, leftIcon, activity.activity);
        WebViewHelper.setTextSafe(content, valueView);
        WebViewHelper.setVipTextColor(vipLevel, valueView);
    }

    /**
     * INVISIBLE keeps the icon and value taking up space, so the row layout does not shift when
     * the selection changes.
     */
    public void setSelectedState(boolean selected) {
        leftIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        valueView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the subtitle view so callers can style it further; it is null when the row has no
     * subtitle view.
     */
    public TextView setSubtitle(CharSequence text) {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(text);
        }
        return subtitleView;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge gives up its space.
     */
    public void setBadgeVisible(boolean visible) {
        if (badgeView != null) {
            badgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
