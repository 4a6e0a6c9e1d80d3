package com.dralelia.whatsvpn.account;

import java.util.List;

/**
 * Callback receiving the guestbook lookup outcome and its raw list of parsed entries.
 */
public interface GuestbookListener {
    void onGuestbookResult(GuestbookResult result, List guestbookList);
}
