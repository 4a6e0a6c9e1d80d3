package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the new-password field as the user types.
 */
class EditPasswordNewPasswordTextWatcher extends SpaceStrippingWatcher {
    EditPasswordNewPasswordTextWatcher(EditPasswordActivity activity) {
        // Stripping spaces is the only effect; onStripped is not overridden.
        super(activity.newPasswordInput);
    }
}
