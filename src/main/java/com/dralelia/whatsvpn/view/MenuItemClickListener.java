/*
 * Acts on a tapped sidebar row by its item type: opening payment, login, guestbook, settings or
 * web pages, checking for updates, logging out, or quitting. Most actions go through the owning
 * SidebarFragment; logout and quit also drive the accelerator's disconnect listener. Types outside
 * one through eight do nothing.
 */
package com.dralelia.whatsvpn.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorManager;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.LogoutHandler;
import com.dralelia.whatsvpn.activity.GuestBookActivity;
import com.dralelia.whatsvpn.activity.SettingActivity;
import com.dralelia.whatsvpn.activity.payment.PayMentActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final SidebarFragment owner;
	MenuItemClickListener( SidebarFragment fragment ){
		owner = fragment;
	}

	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	MenuItem item = (MenuItem) parent.getItemAtPosition(position);
    	if( item != null ){
    		switch( item.getType() ){
    		case 1:
    			// Payment opens only when AppConfig reports VPN enabled; otherwise a login prompt
    			// is shown.
    			if (AppConfig.getInstance().isVpnEnabled()) {
    				owner.openActivity(PayMentActivity.class);
				}else {
					DialogFactory.showLoginPrompt(owner.activity, false);
				}
	    		break;
    		case 2:
    	    	WebViewHelper.openUrlInBrowser(owner.activity, UrlBuilder.buildLoginUrl());
	    		break;
    		case 3:
    			// open guest book page
    			owner.openActivity(GuestBookActivity.class);
    			// Hides the indicator on the tapped row directly; the adapter resets it from the
    			// connection state the next time it rebinds.
    			ImageView newImage = (ImageView)view.findViewById(R.id.menu_guest_new); 
    			newImage.setVisibility(View.INVISIBLE);
    			if(owner.callback != null) {
    				owner.callback.onHide();
    			}
	    		break;
    		case 4:
    			owner.openActivity(SettingActivity.class);
	    		break;
    		case 5:
    			owner.checkAppUpdate();
	    		break;
    		case 6:
    			// Login state is cleared before refreshView so the refresh sees the cleared state,
    			// and the callback's onShow then fires.
    			new LogoutHandler().clearLoginState();
    			owner.refreshView();
    			if(owner.callback != null){
    			    owner.callback.onShow();
    			}
    			// The disconnect type must be set before disconnect so the listener sees why it
    			// was disconnected.
    			if(AcceleratorConfig.listener != null){
    				AcceleratorConfig.setDisconnectType( AcceleratorConfig.disconnectLogout );
    				AcceleratorConfig.listener.disconnect();
    			}
    			break;
    		case 7:
    			WebViewHelper.openWebViewActivity(owner.activity, UrlBuilder.getRawUrl(), "");
    			break;
    		case 8:
    			// With a listener, quitting disconnects first and then runs the QuitApp task;
    			// without one, the process is killed at once.
    			if(AcceleratorConfig.listener != null){
    				AcceleratorConfig.setDisconnectType( AcceleratorConfig.disconnectQuit );
    				AcceleratorConfig.listener.disconnect();
    				new AcceleratorManager(owner.context).runTask("QuitApp");
    				Toast.makeText(owner.activity, "Quitting", Toast.LENGTH_SHORT).show();
    			}else {    				
    				android.os.Process.killProcess(android.os.Process.myPid());
    				System.exit(0);
    			}
    			break;
    		}
    	}
    
    }
}
