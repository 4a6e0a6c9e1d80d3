/*
 * Handles the result of one resent payment query: on success it sets MyApplication.initialized,
 * removes that record and, when the table is left empty, calls AppSettings.setStartSqlite(false).
 */
package com.dralelia.whatsvpn.storage;

import com.dralelia.whatsvpn.account.PayCallback;
import com.dralelia.whatsvpn.account.PayResult;
import com.dralelia.whatsvpn.data.MyApplication;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.AppSettings;

class PaySuccessCallback implements PayCallback {
    final PayInfoStore parent;
    private final String payId;

    PaySuccessCallback(PayInfoStore payInfoStore, String payId) {
        this.parent = payInfoStore;
        this.payId = payId;
    }

    /**
     * Only paySuccess acts; any other result keeps the row, so a later uploadPayInfos sends it
     * again.
     */
    @Override
    public void onResult(PayResult payResult, NodeGroup data) {
        //1、等于支付成功的情况下，直接删掉这条支付订单的记录
        //2、其它情况不处理
        if (payResult == PayResult.paySuccess) {
            MyApplication.initialized = true;
            parent.deletePayInfo(payId);
            if (parent.isEmpty()) {
                AppSettings.setStartSqlite(false);
            }
        }
    }
}
