/*
 * Clears AppInitializer's updating flag once an app-list update finishes, and sets ready only when
 * the result is success.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.account.UpdateAppsCallback;
import com.dralelia.whatsvpn.account.UpdateAppsResult;

class ResultCallbackImpl implements UpdateAppsCallback
{
    @Override
    public void onResult(final UpdateAppsResult result) {
        AppInitializer.updating = false;
        if (result == UpdateAppsResult.success) {
            AppInitializer.ready = true;
        }
    }
}
