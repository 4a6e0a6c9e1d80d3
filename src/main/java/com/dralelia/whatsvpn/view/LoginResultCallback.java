/*
 * Runs when a third-party login finishes. It stores the login info in AppConfig and refreshes the
 * cached head image only when the picture URL has changed. It then sends an EmailLoginRequest
 * carrying the third-party identity and shows the panel's loading dialog, which LoginFinishHandler
 * hides when the request completes. A null info or a failed login does nothing.
 */
package com.dralelia.whatsvpn.view;

import com.dralelia.whatsvpn.account.EmailLoginRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ThirdPartyLoginInfo;
import com.dralelia.whatsvpn.utils.HeadImageCache;
import com.dralelia.whatsvpn.utils.ThirdPartyLoginListener;

class LoginResultCallback implements ThirdPartyLoginListener
{
	final QuickLoginPanel panel;

	LoginResultCallback(QuickLoginPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onResult(ThirdPartyLoginInfo info, boolean succeed)
	{
		if (info != null && succeed)
		{
			AppConfig.getInstance().setThirdPartyLogin(info);
			String savedThirdImgUrl = HeadImageCache.getSavedThirdImgUrl();
			// The download is skipped when the cached URL equals the new one, so repeat logins
			// with the same picture do not refetch it.
			if (!savedThirdImgUrl.equals(info.getPictureUrl()))
			{
				HeadImageCache.downloadHeadImage(info.getPictureUrl());
			}
			EmailLoginRequest request = new EmailLoginRequest();
			request.setListener(new LoginFinishHandler(this));
			// The two leading empty strings fill the email-style fields, and the auth type, open
			// id, nickname and picture URL identify the user.
			request.setLoginParams("", "", info.getAuthType(), info.getOpenId(), info.getNickname(), info.getPictureUrl(), false);
			request.login();
			panel.showLoading();
		}
	}
}
