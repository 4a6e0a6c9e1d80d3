/*
 * Shows a single account field with two action buttons and a notice for recovering a password.
 * initViews finds the views, sets their texts from UiTextKeys and then binds a back listener, two
 * touch listeners and an account text watcher, each given this activity. validateAccount checks
 * the entered email on demand.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.BaseActivity;
import com.dralelia.whatsvpn.utils.AppInstallChecker;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordActivity
  extends BaseActivity {
    Activity activity;
    private Button firstButton;
    private Button secondButton;
    private ImageButton backButton;
    EditText accountInput;
    private TextView titleView;
    private TextView accountLabel;
    private TextView hintView;
    
    private void initViews() {
        this.titleView = (TextView)findViewById(R.id.textSetting);
        this.backButton = (ImageButton)findViewById(R.id.btnBack);
        Button btnFinish = (Button)findViewById(R.id.btnFinish);
        // INVISIBLE keeps the button's space in the top bar while hiding it.
        btnFinish.setVisibility(View.INVISIBLE);
        
        // These views are looked up from the whole layout with no row container, so the first view
        // carrying each shared id is used.
        this.accountLabel = ((TextView)findViewById(R.id.CenterTextView7));
        this.accountInput = ((EditText)findViewById(R.id.editText1));
        this.firstButton = ((Button)findViewById(R.id.find_password_email_bt));
        this.secondButton = ((Button)findViewById(R.id.QuickBtn));
        this.hintView = ((TextView)findViewById(R.id.FindPsd));
        refreshTexts();
        bindListeners();
    }
    
    private void bindListeners() {
        this.backButton.setOnClickListener(new FindPasswordBackListener(this));
        // Both action buttons react through touch listeners rather than click listeners.
        this.firstButton.setOnTouchListener(new FindPasswordSubmitTouchListener(this));
        this.secondButton.setOnTouchListener(new FindPasswordSendCodeTouchListener(this));
        this.accountInput.addTextChangedListener(new FindPasswordAccountTextWatcher(this));
    }
    
    /**
     * Returns the isValidEmail result for the field text and shows the email-mismatch toast when
     * it is false.
     */
    final boolean validateAccount() {
        String account = this.accountInput.getText().toString();
        if (!AppInstallChecker.isValidEmail(account)) {
          Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        return true;
    }
    
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getFindPassword());
        this.accountLabel.setText(UiTextKeys.getUsernameText());
        this.firstButton.setText(UiTextKeys.getFindPasswordButton());
        this.secondButton.setText(UiTextKeys.getOneKeyFindPassword());
        this.hintView.setText(UiTextKeys.getFindPasswordNotice());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        this.activity = this;
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("FindPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPasswordActivity");
        MobclickAgent.onResume(this);
    }
}
