/*
 * Shows the account-deletion form: an account field, a masked password field, a show-password
 * checkbox and a delete button whose color follows two validity flags. initViews finds the views,
 * runs refreshTexts and only then attaches listeners. Because of that order, no text watcher sees
 * the account that refreshTexts prefills from the proxy config, so accountValid is set by hand
 * instead. updateSubmitButton maps the flags to submitEnabled and the button color, and
 * validateAccount checks the email format on demand. The lifecycle callbacks report the page to
 * Umeng analytics.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.BaseActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.AppInstallChecker;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.umeng.analytics.MobclickAgent;

public class DeleteAcountActivity
  extends BaseActivity {
    Activity activity;
    /**
     * These boxed flags start false and are unboxed in updateSubmitButton. They are
     * package-private, so the listeners in this package can set them.
     */
    Boolean accountValid = false;
    EditText accountInput;
    private ImageButton backButton;
    private Button submitButton;
    Boolean passwordValid = false;
    EditText passwordInput;
    Boolean submitEnabled = false;
    private TextView titleView;
    private TextView accountLabel;
    private TextView passwordLabel;
    private CheckBox showPasswordCheck;
    private TextView footerView;
    
    private void initViews() {
        this.titleView = (TextView)findViewById(R.id.textSetting);
        Button btnFinish = (Button)findViewById(R.id.btnFinish);
        btnFinish.setVisibility(View.INVISIBLE);
        
        this.backButton = (ImageButton)findViewById(R.id.btnBack);
        
        // The rows share child ids, so each label and input is looked up inside its own row.
        RelativeLayout accountRow = (RelativeLayout)findViewById(R.id.delete_acount_input_account);
        this.accountLabel = (TextView)accountRow.findViewById(R.id.CenterTextView7);
        this.accountInput = (EditText)accountRow.findViewById(R.id.editText1);
        RelativeLayout passwordRow = (RelativeLayout)findViewById(R.id.delete_acount_input_password);
        this.passwordLabel = (TextView)passwordRow.findViewById(R.id.CenterTextView7);
        this.passwordInput = (EditText)passwordRow.findViewById(R.id.editText1);
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.showPasswordCheck = (CheckBox)findViewById(R.id.delete_acount_pw_vibile_select);
        this.submitButton = (Button)findViewById(R.id.delete_acount_delete_bt);
        this.footerView = (TextView)findViewById(R.id.Del_Acount);
        
        // refreshTexts runs before bindListeners, so its account prefill happens while no text
        // watcher is attached.
        refreshTexts();
        bindListeners();
    }
    
    private void bindListeners() {
        this.backButton.setOnClickListener(new DeleteAccountCloseClickListener(this));
        // The delete button reacts through a touch listener, not a click listener.
        this.submitButton.setOnTouchListener(new DeleteAccountSubmitTouchListener(this));
        this.accountInput.addTextChangedListener(new AccountSpaceWatcher(this));
        this.passwordInput.addTextChangedListener(new PasswordSpaceWatcher(this));
        this.showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }
    
    /**
     * The button turns blue and submitEnabled becomes true only when both flags are true. After a
     * proxy-config prefill, accountValid may be true while passwordValid is still false, which
     * gives red and submitEnabled false.
     */
    final void updateSubmitButton() {
        if ((this.accountValid.booleanValue()) && (this.passwordValid.booleanValue())) {
          this.submitButton.setBackgroundResource(R.drawable.blue_btn_bg);
          this.submitEnabled = true;
        } else {
          this.submitButton.setBackgroundResource(R.drawable.red_btn_bg);
          this.submitEnabled = false;
        }
    }
    
    /**
     * Checks the field text with isValidEmail and shows the email-mismatch toast on failure. A
     * prefilled account that was marked valid without a format check is still tested here.
     */
    final Boolean validateAccount() {
      String account = this.accountInput.getText().toString();
      if (!AppInstallChecker.isValidEmail(account)) {
        Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
        return false;
      }
      return true;
    }
    
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getDeleteAccount());
        this.accountLabel.setText(UiTextKeys.getUsernameHint());
        this.passwordLabel.setText(UiTextKeys.getPasswordHint());
        this.submitButton.setText(UiTextKeys.getDelete());
        this.showPasswordCheck.setText(UiTextKeys.getShowPasswordLabel());
        this.footerView.setText(UiTextKeys.getDeleteNotice());
        // When a proxy config exists, its account prefills the field; a non-empty account is marked
        // valid without checking its format.
        if (AppConfig.getInstance().getProxyConfig() != null) {
          this.accountInput.setText(AppConfig.getInstance().getProxyConfig().getServer());
          // When this is reached from initViews the watchers are not yet bound, so the flag is set
          // here directly. For example, getServer() returning "" leaves accountValid false.
          this.accountValid = Boolean.valueOf(!"".equals(this.accountInput.getText().toString()));
          // Repaints the button at once; passwordValid is still false on first display, so the
          // button stays red.
          updateSubmitButton();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up any view.
        setContentView(R.layout.activity_del_acount);
        this.activity = this;
        // The keyboard stays closed until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("DeleteAcountActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DeleteAcountActivity");
        MobclickAgent.onResume(this);
    }
}
