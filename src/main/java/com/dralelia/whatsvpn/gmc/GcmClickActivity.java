/*
 * Reads a title and content from the static extras, passes them to the static handler if one is
 * set, then opens StartWelcomeActivity and closes itself. Other code must assign both statics
 * before this activity is created.
 */
package com.dralelia.whatsvpn.gmc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralelia.whatsvpn.activity.StartWelcomeActivity;
import com.dralelia.whatsvpn.utils.MessageCallback;

public class GcmClickActivity extends Activity {

    protected static MessageCallback handler;
    protected static Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If extras is null, the exception is caught and printed, so StartWelcomeActivity still
        // opens.
        try{
            String title = extras.getString("title","");
            String content = extras.getString("content","");
            if(handler!=null){
                handler.onMessage(title,content);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent(this,StartWelcomeActivity.class);
        startActivity(intent);
        finish();
    }
}
