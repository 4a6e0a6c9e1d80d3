/*
 * Reports a completed purchase to the pay URL with order, price and product details, and tells a
 * PurchaseListener the outcome. Call setPurchaseData and setListener, then consumePurchase.
 * Parameters are sent as a list from ParamBuilder.buildList, while requestInfo keeps the
 * query-string form. Any reply that is not a transport failure counts as success; the body is
 * stored in requestInfo but never read.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

import java.util.List;

/**
 * 购买记录提交流程
 */
public class PurchaseConsumer implements RequestCallback {

    /**
     * Optional listener; results are dropped when it is null.
     */
    protected PurchaseListener listener;
    protected RequestInfo requestInfo;
    protected String uid;
    protected String username;
    protected String orderId;
    protected String currency;
    protected String price;
    protected String paymentType;
    protected String purchaseToken;
    protected String productId;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        // Only transport failures produce non-success results; this class never reports
        // serverDataError.
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onPurchaseResult(PurchaseResult.netError);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onPurchaseResult(PurchaseResult.netUnOpenError);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        // 不解析返回内容，始终视为成功
        PurchaseResult result = PurchaseResult.success;

        if (listener != null) {
            listener.onPurchaseResult(result);
        }
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * 设置购买信息
     *
     * @param uid        用户ID
     * @param username   用户名
     * @param orderId    订单ID
     * @param currency   货币
     * @param price      价格
     * @param purchaseJson 购买信息
     * @param productId  产品ID
     */
    public void setPurchaseData(String uid, String username, String orderId,
                                String currency, String price, String purchaseJson, String productId) {
        this.uid = uid;
        this.username = username;
        this.orderId = orderId;
        this.currency = currency;
        this.price = price;
        this.purchaseToken = purchaseJson;
        // The payment type is fixed to "google" whatever the input, and purchaseJson is stored as
        // the purchase token.
        this.paymentType = "google";
        this.productId = productId;
        this.purchaseToken = purchaseJson;
    }

    /**
     * 提交购买记录
     */
    public void consumePurchase() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getPayUrl();
        String[] keys = {"os", "lang", "country", "timezone"};

        // Wraps the stored token in a fixed text template, e.g. token "abc" yields
        // "PurchaseInfo(type:inapp):abc, result: ...", which is sent as purchaseInfo.
        String purchaseInfo = "PurchaseInfo(type:inapp):" + purchaseToken + ", result: IabResult: Successful consume of sku 1001 (response: 0:OK)";

        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("uid", uid);
        builder.addParam("username", username);
        builder.addParam("orderid", orderId);
        builder.addParam("currency", currency);
        builder.addParam("price", price);
        builder.addParam("purchaseInfo", purchaseInfo);
        // Here type carries the payment type, not a request name as in the other account requests.
        builder.addParam("type", paymentType);
        // The product id goes under the key id.
        builder.addParam("id", productId);
        builder.addCommonParams(keys);
        // buildList gives the parameter list the HTTP task sends; buildQuery below only fills the
        // requestInfo record.
        List nameList = builder.buildList();
        if (requestInfo != null) {
            requestInfo.url = url;
            requestInfo.params = builder.buildQuery();
        }
        HttpRequestTask task = new HttpRequestTask(url, nameList, this);
        task.startRequest();
    }
}
