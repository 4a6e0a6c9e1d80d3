/*
 * Alipay variant of the package screen: it runs the shared list and title loading, then swaps the
 * header image for the Alipay icon, and supplies the channel code that selects Alipay data and
 * checkout.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.widget.ImageView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.PaymentChannel;
import com.dralelia.whatsvpn.utils.ApiResponseParser;

public class AlipayActivity extends PayPackageActivity {
	@Override
	protected void loadPackages() {
		super.loadPackages();
		ImageView view = (ImageView) findViewById(R.id.package_image);
		view.setImageResource(R.drawable.alipay_icon_b);
	}

	@Override
	protected String getPackageCode() {
		return ApiResponseParser.walletTypeToString(PaymentChannel.alipay);
	}
}
