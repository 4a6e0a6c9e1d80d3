package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the bind password field and keeps passwordValid in step with whether anything
 * is left.
 */
class BindAccountPasswordTextWatcher extends SpaceStrippingWatcher {
    final BindAcountActivity activity;

    BindAccountPasswordTextWatcher(BindAcountActivity activity) {
        super(activity.passwordInput);
        this.activity = activity;
    }

    @Override
    void onStripped(String str) {
        // A password of only spaces arrives here empty and leaves passwordValid false.
        if ("".equals(str)) {
            activity.passwordValid = false;
        } else {
            activity.passwordValid = true;
        }
        // The button is refreshed on every change, after the flag is set.
        activity.updateSubmitButton();
    }
}
