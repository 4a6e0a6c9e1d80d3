/*
 * Observer that UiTextKeys.init registers. On every language result it reloads UiTextKeys.strings
 * from AppConfig's getServerList and ignores all of the callback's arguments.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NodeGroup;

class ConfigRefreshHandler extends VpnStateObserver
{
    @Override
    public void onLanguageResult(final String lang, final String langName, final VersionResult result, final VersionStatus state, final NodeGroup group) {
        UiTextKeys.strings = AppConfig.getInstance().getServerList();
    }
}
