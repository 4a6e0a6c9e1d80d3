// Stand-in for the ShareSDK WeChat media message: the carried object only.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /**
     * Empty here; WeChat's IMediaObject also declares serialize, unserialize, type and checkArgs.
     */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
