package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the find-password account field as the user types.
 */
class FindPasswordAccountTextWatcher extends SpaceStrippingWatcher {
    FindPasswordAccountTextWatcher(FindPasswordActivity activity) {
        // This watcher only strips; it sets no flag through onStripped.
        super(activity.accountInput);
    }
}
