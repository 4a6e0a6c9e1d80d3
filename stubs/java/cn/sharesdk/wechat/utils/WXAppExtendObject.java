// Stand-in for the ShareSDK WeChat app-extend object: its extra info text only.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    /**
     * WeChat's class also holds filePath and fileData.
     */
    public String extInfo;
}
