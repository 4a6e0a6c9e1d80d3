/*
 * Shows the login form with account and masked password fields, register, back and forgot-password
 * buttons, a show-password checkbox, and a QuickLoginPanel over the main layout. onCreate builds
 * the views and binds the listeners, then fills in credentials from the "put" intent extra when it
 * is present. Texts are applied only in onResume through refreshTexts, which also sets the panel's
 * check visibility from the primary profile's switches while VPN is enabled. The usernameFilled
 * and passwordFilled flags drive updateLoginButton, and validateInputs checks the email and then
 * the password format. Umeng analytics records page start and end.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.BaseActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.SwitchFlags;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.AppInstallChecker;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.view.QuickLoginPanel;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity
  extends BaseActivity {
    public static boolean pendingLogin = false;
    Activity activity;
    EditText accountInput;
    private Button registerButton;
    private Button forgotButton;
    private Button loginButton;
    private ImageButton backButton;
    EditText passwordInput;
    /**
     * These boxed flags start false and are unboxed in updateLoginButton, so null in the last two
     * would throw there.
     */
    Boolean loginEnabled = false;
    Boolean usernameFilled = false;
    Boolean passwordFilled = false;
    
    private TextView titleView;
    private TextView accountLabel;
    private TextView passwordLabel;
    private CheckBox showPasswordCheck;
    /**
     * Created in initViews, so it exists before onResume first calls refreshTexts.
     */
    private QuickLoginPanel tipPopup;
    
    private void initViews() {
        RelativeLayout topBar = (RelativeLayout)findViewById(R.id.LoginTopBar);
        this.titleView = (TextView)topBar.findViewById(R.id.textSetting);
        // The top bar's finish button serves as the register button on this screen.
        this.registerButton = (Button)topBar.findViewById(R.id.btnFinish);
        this.backButton = (ImageButton)topBar.findViewById(R.id.btnBack);  
        
        RelativeLayout userRow = (RelativeLayout)findViewById(R.id.La_Name);
        this.accountLabel = (TextView)userRow.findViewById(R.id.CenterTextView7);
        this.accountInput = (EditText)userRow.findViewById(R.id.editText1);

        RelativeLayout passRow = (RelativeLayout)findViewById(R.id.La_Pasw);
        this.passwordLabel = (TextView)passRow.findViewById(R.id.CenterTextView7);
        this.passwordInput = (EditText)passRow.findViewById(R.id.editText1);
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        this.showPasswordCheck = (CheckBox)findViewById(R.id.login_pw_vibile_select);
        this.loginButton = (Button)findViewById(R.id.LoginBtn);
        this.forgotButton = (Button)findViewById(R.id.ForgetBtn);
        // The panel is given the activity and the MainLayout root; activity must already be set,
        // which onCreate does before initViews.
        this.tipPopup = new QuickLoginPanel(this.activity, (RelativeLayout)findViewById(R.id.MainLayout));
        // No refreshTexts call here, unlike the other screens; the labels are first set in
        // onResume.
        bindListeners();
    }
    
    private void bindListeners() {
        this.registerButton.setOnClickListener(new LoginRegisterClickListener(this));
        this.backButton.setOnClickListener(new LoginBackClickListener(this));
        this.loginButton.setOnTouchListener(new LoginSubmitTouchListener(this));
        this.forgotButton.setOnClickListener(new LoginForgotPasswordClickListener(this));
        this.accountInput.addTextChangedListener(new LoginAccountTextWatcher(this));
        this.passwordInput.addTextChangedListener(new LoginPasswordTextWatcher(this));
        this.showPasswordCheck.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
    }

    /**
     * A package-level method through which other classes in this package can close the screen.
     */
    final void closeActivity() {
        finish();
    }
  
    /**
     * The button turns blue and loginEnabled becomes true only when both fill flags are true; if
     * either is false, the result is red and false.
     */
    final void updateLoginButton() {
        if ((this.usernameFilled.booleanValue()) && (this.passwordFilled.booleanValue())) {
          this.loginButton.setBackgroundResource(R.drawable.blue_btn_bg);
          this.loginEnabled = true;
        } else {
          this.loginButton.setBackgroundResource(R.drawable.red_btn_bg);
          this.loginEnabled = false;
        }
    }
    
    final Boolean validateInputs() {
        String account = this.accountInput.getText().toString();
        if (!AppInstallChecker.isValidEmail(account)) {
          Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        String password = this.passwordInput.getText().toString();
        if (!AppInstallChecker.isValidPassword(password)) {
          Toast.makeText(this, UiTextKeys.getPasswordMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        return true;
    }
    
    private void readIntentCredentials() {
        // The extra is JSON text read for its username and password keys; null or empty leaves the
        // form untouched.
        String rawData = getIntent().getStringExtra("put");
        if ((rawData == null) || ("".equals(rawData))) {
          return;
        }
        JsonPathValue jsonProps = new JsonPathValue(rawData);
        // A missing key gives "".
        String username = jsonProps.query("username").asString();
        String password = jsonProps.query("password").asString();
        // setText notifies the watchers bound in initViews, so the flags below are assigned
        // afterwards and have the last word.
        this.accountInput.setText(username);
        this.passwordInput.setText(password);
        // Both flags are set true as given, so if a key is missing its field is empty and the
        // button still turns blue.
        this.usernameFilled = true;
        this.passwordFilled = true;
        updateLoginButton();
    }
    
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getLoginLabel());
        this.registerButton.setText(UiTextKeys.getSignup());
        this.accountLabel.setText(UiTextKeys.getUsernameHint());
        this.passwordLabel.setText(UiTextKeys.getPasswordHint());
        this.loginButton.setText(UiTextKeys.getLoginLabel());
        this.forgotButton.setText(UiTextKeys.getForgetPasswordLabel());
        this.showPasswordCheck.setText(UiTextKeys.getShowPasswordLabel());
        // getPrimaryProfile() is read only while VPN is enabled, and its four switch values map in
        // order to the panel's four checks.
        if (AppConfig.getInstance().isVpnEnabled()) {
            SwitchFlags switchFlags = AppConfig.getInstance().getPrimaryProfile().getSwitches();
            this.tipPopup.setChecksVisible(switchFlags.isWifiOnly(), switchFlags.isAutoReconnect(), switchFlags.isKillSwitch(), switchFlags.isSplitTunnel());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.activity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
        // Must follow initViews, since it writes into the inputs and calls updateLoginButton on
        // the button found there.
        readIntentCredentials();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Texts are reapplied on every resume, so the labels and the VPN switch state are
        // refreshed after returning to this screen.
        refreshTexts();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }
}
