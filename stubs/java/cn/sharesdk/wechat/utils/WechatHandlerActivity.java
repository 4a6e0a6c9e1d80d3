// Stand-in for the ShareSDK WeChat entry activity base: hands WeChat's request intent to the two handlers, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat's command 3 asks the app for a message, 4 shows one; an app-extend message carries its extInfo
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra("_wxappextendobject_extInfo")) {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
            msg.mediaObject = obj;
        }
        int command = intent.getIntExtra("_wxapi_command_type", 0);
        if (command == 3) {
            onGetMessageFromWXReq(msg);
        } else if (command == 4) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
