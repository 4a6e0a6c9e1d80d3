/*
 * Shows the sign-up form: an email field, masked password and confirmation fields, an optional
 * referrer field, a checkbox labelled with the show-password text, and a register button.
 * initViews finds each field inside its row, creates a QuickLoginPanel over RegisterLayout and
 * binds the listeners. Texts are set only on resume: refreshTexts sets them, and then
 * readIntentExtras may override the title and button text and hide a block. Three flags,
 * accountOk, passwordOk and confirmOk, decide the button color through updateSubmitButton, and
 * validateInputs runs the full check chain. Umeng analytics records page start and end.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public class RegisterActivity
  extends BaseActivity {
    Activity activity;
    EditText accountInput;
    /**
     * These are primitive flags, unlike the boxed ones on the other screens, so they cannot be
     * null. The referrer field has no flag and does not affect the button.
     */
    boolean accountOk = false;
    private CheckBox showPasswordCheck;
    EditText confirmInput;
    boolean confirmOk = false;
    EditText inviteInput;
    boolean passwordOk = false;
    EditText passwordInput;
    /**
     * Set true once readIntentExtras applies the "put" extra.
     */
    boolean prefilled = false;
    private Button registerButton;
    private ImageButton backButton;
    boolean submitEnabled = false;
    private TextView titleView;
    private TextView accountLabel;
    private TextView passwordLabel;
    private TextView confirmLabel;
    private TextView inviteLabel;
    private QuickLoginPanel tipPopup;
    
    private void initViews() {
        this.titleView = (TextView)findViewById(R.id.textSetting);
        Button btnFinish = (Button)findViewById(R.id.btnFinish);
        // INVISIBLE keeps the button's space in the top bar while hiding it.
        btnFinish.setVisibility(View.INVISIBLE);
        this.backButton = (ImageButton)findViewById(R.id.btnBack);
        
        View userRow = findViewById(R.id.EmailLayout);
        this.accountLabel = ((TextView)userRow.findViewById(R.id.CenterTextView7));
        this.accountInput = ((EditText)userRow.findViewById(R.id.editText1));

        View passwordRow = findViewById(R.id.PasswordLayout);
        this.passwordLabel = ((TextView)passwordRow.findViewById(R.id.CenterTextView7));
        this.passwordInput = ((EditText)passwordRow.findViewById(R.id.editText1));
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        View confirmRow = findViewById(R.id.ConfirmLayout);
        this.confirmLabel = ((TextView)confirmRow.findViewById(R.id.CenterTextView7));
        this.confirmInput = ((EditText)confirmRow.findViewById(R.id.editText1));
        this.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        View inviteRow = findViewById(R.id.InviteLayout);
        this.inviteLabel = ((TextView)inviteRow.findViewById(R.id.CenterTextView7));
        this.inviteInput = ((EditText)inviteRow.findViewById(R.id.editText1));
        
        // In this layout the show-password checkbox uses the AgreeCheckBox id.
        this.showPasswordCheck = ((CheckBox)findViewById(R.id.AgreeCheckBox));
        this.registerButton = ((Button)findViewById(R.id.RegisterBtn));
        // Needs activity to be set first, which onCreate does before calling initViews.
        this.tipPopup = new QuickLoginPanel(this.activity, (RelativeLayout)findViewById(R.id.RegisterLayout));
        
        // No refreshTexts call here; onResume sets all the texts.
        bindListeners();
    }
    
    private void bindListeners() {
        this.backButton.setOnClickListener(new RegisterCloseClickListener(this));
        this.accountInput.addTextChangedListener(new RegisterAccountTextWatcher(this));
        this.passwordInput.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        this.confirmInput.addTextChangedListener(new RegisterConfirmTextWatcher(this));
        this.inviteInput.addTextChangedListener(new RegisterInviteTextWatcher(this));
        this.showPasswordCheck.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));
        // The register button reacts through a touch listener, not a click listener.
        this.registerButton.setOnTouchListener(new RegisterSubmitTouchListener(this));
    }
  
    /**
     * Account, password and confirmation must all be true for a blue button and submitEnabled
     * true; the referrer is ignored. Example: accountOk and passwordOk true with confirmOk false
     * gives red.
     */
    final void updateSubmitButton() {
        if ((this.accountOk) && (this.passwordOk) && (this.confirmOk)) {
          this.registerButton.setBackgroundResource(R.drawable.blue_btn_bg);
          this.submitEnabled = true;
        } else {
          this.registerButton.setBackgroundResource(R.drawable.red_btn_bg);
          this.submitEnabled = false;
        }
    }
    
    /**
     * Runs the email, password and confirmation format checks, then tests the password and
     * confirmation for exact equality. It stops at the first failure with one toast. Example:
     * "pass12" and "Pass12" both pass the format checks but differ in case, which gives the
     * confirm-mismatch toast and false. The referrer field is not checked.
     */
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
        String confirmPassword = this.confirmInput.getText().toString();
        if (!AppInstallChecker.isValidPassword(confirmPassword)) {
          Toast.makeText(this, UiTextKeys.getPasswordMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        // Both fields are read again; the values match the ones checked above, since nothing runs
        // in between.
        String passwordVal = this.passwordInput.getText().toString();
        String confirmVal = this.confirmInput.getText().toString();
        if (!passwordVal.equals(confirmVal)) {
          Toast.makeText(this, UiTextKeys.getConfirmPasswordMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        return true;
    }
    
    /**
     * When the "put" JSON is present, it overrides the title and button text and hides the
     * activity_register block. A missing key gives "".
     */
    private void readIntentExtras() {
        String rawData = getIntent().getStringExtra("put");
        if ((rawData == null) || ("".equals(rawData))) {
          return;
        }
        JsonPathValue jsonProps = new JsonPathValue(rawData);
        String title = jsonProps.query("pagename").asString();
        String buttonLabel = jsonProps.query("donebtm").asString();
        this.titleView.setText(title);
        this.registerButton.setText(buttonLabel);
        this.prefilled = true;
        // activity_register is both the layout name and the id of an inner LinearLayout, hidden here.
        LinearLayout rootLayout = (LinearLayout)findViewById(R.id.activity_register);
        // GONE removes the block from the layout, so the remaining views close up its space. This
        // runs again on every resume while the extra is present.
        rootLayout.setVisibility(View.GONE);
    }
    
    public void refreshTexts() {
        // The title and the button both get the raw sign-up text; readIntentExtras may replace
        // them right after.
        this.titleView.setText(UiTextKeys.getSignupRaw());
        this.accountLabel.setText(UiTextKeys.getUsername());
        this.passwordLabel.setText(UiTextKeys.getPassword());
        this.confirmLabel.setText(UiTextKeys.getConfirmPassword());
        this.inviteLabel.setText(UiTextKeys.getReferrer());
        this.showPasswordCheck.setText(UiTextKeys.getShowPassword());
        this.registerButton.setText(UiTextKeys.getSignupRaw());
        this.accountInput.setHint(UiTextKeys.getInputEmailHint());
        this.passwordInput.setHint(UiTextKeys.getInputPasswordHint());
        this.confirmInput.setHint(UiTextKeys.getInputPasswordHint());
        this.inviteInput.setHint(UiTextKeys.getInputReferrerHint());
        // The panel's check visibility follows the primary profile's four switches in order, and
        // only while VPN is enabled.
        if (AppConfig.getInstance().isVpnEnabled()) {
            SwitchFlags switchFlags = AppConfig.getInstance().getPrimaryProfile().getSwitches();
            this.tipPopup.setChecksVisible((switchFlags.isWifiOnly()), (switchFlags.isAutoReconnect()), (switchFlags.isKillSwitch()), (switchFlags.isSplitTunnel()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        this.activity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTexts();
        // Must run after refreshTexts; otherwise the default sign-up text would overwrite the
        // title and button text taken from the "put" extra on each resume.
        readIntentExtras();
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }
}
