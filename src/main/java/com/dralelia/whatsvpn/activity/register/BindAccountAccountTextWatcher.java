package com.dralelia.whatsvpn.activity.register;

/**
 * Strips spaces from the bind account field and keeps accountValid in step with whether anything
 * is left.
 */
class BindAccountAccountTextWatcher extends SpaceStrippingWatcher {
    final BindAcountActivity activity;

    BindAccountAccountTextWatcher(BindAcountActivity activity) {
        super(activity.accountInput);
        this.activity = activity;
    }

    @Override
    void onStripped(String str) {
        // str has no spaces here, so an entry of only spaces counts as empty.
        if ("".equals(str)) {
            activity.accountValid = false;
        } else {
            activity.accountValid = true;
        }
        // The button is refreshed after every change, once the flag is set.
        activity.updateSubmitButton();
    }
}
