/*
 * Drives the quick third-party login buttons inside a given layout: it finds the Facebook, Google,
 * QQ and WeChat buttons and their check marks, shows only the platforms listed in the server
 * config, and attaches touch listeners plus a login result callback to a ThirdPartyLogin helper.
 * Each listener receives this panel, which exposes loading, toast and check-mark methods.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.json.JsonArray;
import com.dralelia.whatsvpn.utils.ThirdPartyLogin;
import com.dralelia.whatsvpn.utils.UiTextKeys;

public class QuickLoginPanel {
	private RelativeLayout rootLayout;
    private ImageButton facebookButton;
    ImageView facebookCheck;
    private ImageButton googleButton;
    ImageView googleCheck;
    private ImageButton qqButton;
    ImageView qqCheck;
    private ImageButton wechatButton;
    ImageView wechatCheck;
    private LoadingDialog loadingDialog;
    
	/**
	 * Set true only when setChecksVisible shows the Google check; nothing here clears it.
	 */
	boolean selected =false;
	
	long lastClickTime = 0;
	
	Activity activity;
	public QuickLoginPanel( Activity activity,RelativeLayout rootLayout ){
		this.activity = activity;
		this.rootLayout = rootLayout;
		initViews();
	}
	
	ThirdPartyLogin loginHelper;
	private void initViews(){
	    facebookButton =  (ImageButton)rootLayout.findViewById(R.id.image_btn_facebook);
	    facebookCheck = (ImageView)rootLayout.findViewById(R.id.img_facebook_check);
	    googleButton= (ImageButton)rootLayout.findViewById(R.id.image_btn_google);
	    googleCheck= (ImageView)rootLayout.findViewById(R.id.img_google_check);
	    qqButton = (ImageButton)rootLayout.findViewById(R.id.image_btn_qq);
	    qqCheck = (ImageView)rootLayout.findViewById(R.id.img_qq_check);
	    wechatButton= (ImageButton)rootLayout.findViewById(R.id.image_btn_wechat);
	    wechatCheck= (ImageView)rootLayout.findViewById(R.id.img_wechat_check);
	    
	    TextView otherLoginTypeView = (TextView)rootLayout.findViewById(R.id.text_view_other_type);
	    otherLoginTypeView.setText(UiTextKeys.getOtherTypeLogin());
	    // The helper must exist before bindListeners, which registers the result callback on it.
	    loginHelper = new ThirdPartyLogin(activity);
	    bindListeners();
	    
	    // All check marks start hidden, whatever the layout file says.
	    hideChecks();
	    //////此处根据配置来决定显示着几个按钮
	    try {
	        // Expects an array of platform names under quicktypes; unknown names are skipped. If
	        // the query, cast or a lookup throws, the loop stops and only layouts made visible
	        // before that point stay visible.
	        JsonArray  jsonArray = AppConfig.getInstance().getServerList().query("quicktypes").asArray();
		    for (int i = 0; i < jsonArray.size(); i++) {
		        String value = (String)jsonArray.get(i);
		        if("google".equals(value)) {
		        	RelativeLayout gLayout = (RelativeLayout)rootLayout.findViewById(R.id.layout_google);
		        	gLayout.setVisibility(View.VISIBLE);
		        }else if ("facebook".equals(value)) {
		        	RelativeLayout fbLayout = (RelativeLayout)rootLayout.findViewById(R.id.layout_facebook);
		        	fbLayout.setVisibility(View.VISIBLE);
				}else if ("wechat".equals(value)) {
					RelativeLayout wLayout = (RelativeLayout)rootLayout.findViewById(R.id.layout_wechat);
					wLayout.setVisibility(View.VISIBLE);
				}else if ("qq".equals(value)) {
					RelativeLayout qqLayout = (RelativeLayout)rootLayout.findViewById(R.id.layout_qq);
					qqLayout.setVisibility(View.VISIBLE);
				}
			}
	    }catch (Exception e) {
	    	e.printStackTrace();
		}
	}
	
	private void hideChecks(){
		facebookCheck.setVisibility(View.INVISIBLE);
		googleCheck.setVisibility(View.INVISIBLE);
		qqCheck.setVisibility(View.INVISIBLE);
		wechatCheck.setVisibility(View.INVISIBLE);
	}
	
	private void bindListeners(){
		// Touch listeners rather than click listeners receive the raw touch events on these
		// buttons.
		facebookButton.setOnTouchListener(new FacebookLoginListener( this ));
		googleButton.setOnTouchListener( new GoogleLoginListener( this ) );
		qqButton.setOnTouchListener( new QqLoginListener( this ) );
		wechatButton.setOnTouchListener( new WechatLoginListener( this ) );
		loginHelper.setListener(new LoginResultCallback(this));
	}
	
	protected void showLoading(){
		// Because hideLoading dismisses and nulls any current dialog first, the null check always
		// passes and each call shows a fresh dialog.
		hideLoading();
		if( loadingDialog == null ){
			loadingDialog = new LoadingDialog( activity );
			loadingDialog.show();
		}
	}
	
	protected void showToast( String platform ){
		// The platform name is placed directly before the localized bound text, with no separator
		// added.
		Toast.makeText( activity, platform+UiTextKeys.getQuickBinded(), Toast.LENGTH_LONG).show();
	}
	
	public void setChecksVisible( boolean google, boolean facebook, boolean wechat, boolean qq ){
		// Clears every check first, so each call shows exactly the marks passed as true.
		hideChecks();
		if( google ){
			selected = true;
			googleCheck.setVisibility(View.VISIBLE);
		}
		if( facebook ){
			facebookCheck.setVisibility(View.VISIBLE);
		}
		if( qq ){
			qqCheck.setVisibility(View.VISIBLE);
		}
		if( wechat ){
			wechatCheck.setVisibility(View.VISIBLE);
		}
	}
	
	protected void hideLoading(){
		// Does nothing when no dialog is open; nulling the field lets showLoading build a new one.
		if( loadingDialog != null ){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
