package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the old e-mail field as the user types.
 */
class EditEmailOldEmailTextWatcher extends SpaceStrippingWatcher {
    EditEmailOldEmailTextWatcher(EditEmailActivity activity) {
        // No onStripped override here; the watcher only strips spaces.
        super(activity.oldEmailInput);
    }
}
