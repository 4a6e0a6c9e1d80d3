/*
 * Answers the guest book list request by rebuilding the activity's views with initViews; the
 * result code and the returned items are both ignored here.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.GuestbookListener;
import com.dralelia.whatsvpn.account.GuestbookResult;

import java.util.List;

class GuestBookListCallback implements GuestbookListener {
    final GuestBookActivity activity;

    GuestBookListCallback(GuestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuestbookResult(GuestbookResult result, List items) {
        this.activity.initViews();
    }
}
