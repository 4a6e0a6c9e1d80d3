package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the confirm-password field as the user types.
 */
class EditPasswordConfirmTextWatcher extends SpaceStrippingWatcher {
    EditPasswordConfirmTextWatcher(EditPasswordActivity activity) {
        // onStripped is left empty, so no validity flag changes here.
        super(activity.confirmInput);
    }
}
