/*
 * Holds the text and icon views of one package row and fills them from a ServerEntry. The owning
 * activity's packageCode decides which entry field is shown as the amount, so one row layout
 * serves both payment channels. The views are looked up once in the constructor, so the row layout
 * must contain every id used there.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.PaymentChannel;
import com.dralelia.whatsvpn.data.ServerEntry;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.WebViewHelper;

public class PackageViewHolder {
    public ImageView iconView;
    public TextView nameView, descView, amountView, statusView;
    final PayPackageActivity owner;

    public PackageViewHolder(PayPackageActivity payPackageActivity, View vview) {
        super();
        owner = payPackageActivity;
        iconView = (ImageView)vview.findViewById(R.id.package_icon);
        nameView = (TextView)vview.findViewById(R.id.package_name);
        descView = (TextView)vview.findViewById(R.id.package_desc);
        amountView = (TextView)vview.findViewById(R.id.package_amount);
        statusView = (TextView)vview.findViewById(R.id.package_status);
    }

    public void bind(ServerEntry serverentry) {
        // Alipay shows the entry's country, Google Wallet its region; any other channel leaves the
        // amount text empty.
        PaymentChannel paymentchannel = ApiResponseParser.parseWalletType(owner.packageCode);
        String amount = "";
        if(paymentchannel == PaymentChannel.alipay)
            amount = serverentry.getCountry();
        else if(paymentchannel == PaymentChannel.googlewallet)
            amount = serverentry.getRegion();
        nameView.setText(serverentry.getName());
        // The entry's speed value drives both the name colour and the row icon through the same
        // helper.
        WebViewHelper.setVipTextColor(serverentry.getSpeed(), nameView);
        WebViewHelper.setVipImage(serverentry.getSpeed(), iconView, owner);
        descView.setText(serverentry.getHost());
        amountView.setText(amount);
        statusView.setText(serverentry.getPort());
    }
}
