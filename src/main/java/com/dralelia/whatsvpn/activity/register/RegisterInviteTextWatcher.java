package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the register invite-code field as the user types.
 */
class RegisterInviteTextWatcher extends SpaceStrippingWatcher {
    RegisterInviteTextWatcher(RegisterActivity activity) {
        // onStripped is not overridden, so stripping is the only effect.
        super(activity.inviteInput);
    }
}
