package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the old-password field as the user types.
 */
class EditPasswordOldPasswordTextWatcher extends SpaceStrippingWatcher {
    EditPasswordOldPasswordTextWatcher(EditPasswordActivity activity) {
        // onStripped is not overridden, so only the spaces are removed.
        super(activity.oldPasswordInput);
    }
}
