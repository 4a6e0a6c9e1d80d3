/*
 * Starts a purchase for the package the user taps in the list. It reads the tapped ServerEntry
 * from the owner's packageList and, unless the entry is a private custom one, parses the owner's
 * packageCode to pick Alipay or Google Wallet. It then passes the entry's fields to the matching
 * billing helper.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.billing.AlipayHelper;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.PageResult;
import com.dralelia.whatsvpn.data.PaymentChannel;
import com.dralelia.whatsvpn.data.ServerEntry;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final PayPackageActivity owner;

	PackageItemClickListener(PayPackageActivity payPackageActivity) {
		super();
		owner = payPackageActivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {

		ServerEntry serverEntry = (ServerEntry) owner.packageList.get(i);

		// Entries marked this way skip in-app payment entirely and open an external page in the
		// browser.
		if (serverEntry.getLatency().equals("privatecustom")) {
			String privateUrl = UrlBuilder.buildPrivateCustomUrl();
			WebViewHelper.openUrlInBrowser(owner, privateUrl);
		} else {
			// Stays empty when there is no primary profile or no page result, so the helper still
			// receives a non-null string.
			String email = "";
			VpnProfile vpnProfile = AppConfig.getInstance().getPrimaryProfile();
			if (vpnProfile != null) {
				PageResult pageResult = vpnProfile.getPageResult();
				if (pageResult != null) {
					email = pageResult.getCode();
				}
			}

			PaymentChannel pc = ApiResponseParser
					.parseWalletType(owner.packageCode);

			if (pc == PaymentChannel.alipay) {
				AlipayHelper alipayHelper = new AlipayHelper(owner, email);

				// use the part after the first ':' when present
				String load = serverEntry.getLoad();
				// Example: "abc:def" becomes "def", "a:b:c" becomes "b", and "abc" or "abc:" keep
				// the whole value because split drops trailing empty parts.
				String loadParts[] = load.split(":");
				if (loadParts.length > 1)
					load = loadParts[1];
				alipayHelper.pay(serverEntry.getLatency(),
						serverEntry.getPort(), load);
			} else if (pc == PaymentChannel.googlewallet) {
				// walletHelper exists only when the owner was opened for Google Wallet, so a tap
				// before it is set does nothing.
				if (owner.walletHelper != null) {
					String productName = serverEntry.getIp();
					String ipParts[] = productName.split(":");
					if (ipParts.length > 1)
						productName = ipParts[1];
					owner.walletHelper.startPurchase(serverEntry.getLatency(),
							serverEntry.getPort(), productName,
							serverEntry.getTag());
				}
			}
		}
	}
}
