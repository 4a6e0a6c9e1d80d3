package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the new e-mail field as the user types.
 */
class EditEmailNewEmailTextWatcher extends SpaceStrippingWatcher {
    EditEmailNewEmailTextWatcher(EditEmailActivity activity) {
        // onStripped is not overridden, so stripping is the only effect.
        super(activity.newEmailInput);
    }
}
