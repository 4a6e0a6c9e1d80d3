/*
 * Shows a two-field form for binding an email account: initViews finds the views, fills their text
 * from UiTextKeys and then attaches listeners, each built with this activity. The listeners share
 * the package-private accountValid and passwordValid flags with updateSubmitButton, which turns
 * them into submitEnabled and the button color. validateAccount checks the email format on demand.
 * The lifecycle callbacks report page start and end to Umeng analytics.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.BaseActivity;
import com.dralelia.whatsvpn.utils.AppInstallChecker;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.umeng.analytics.MobclickAgent;

public class BindAcountActivity extends BaseActivity {
    /**
     * Same object as this; onCreate sets it before initViews runs.
     */
    Activity activity;
    private TextView titleView;
    private ImageButton backButton;
    private TextView accountLabel;
    EditText accountInput;
    private TextView passwordLabel;
    EditText passwordInput;
    private CheckBox showPasswordCheck;
    private Button submitButton;
    private Button cancelButton;
    /**
     * These boxed flags start false, and updateSubmitButton unboxes them, so storing null in
     * accountValid or passwordValid would throw a NullPointerException there. They are
     * package-private, so the listeners in this package can reach them.
     */
    Boolean submitEnabled = false;
    Boolean accountValid = false;
    Boolean passwordValid = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount);
        this.activity = this;
        initViews();
    }
    
    private void initViews() {
        this.titleView = (TextView)findViewById(R.id.textSetting);
         // INVISIBLE rather than GONE, so the top bar keeps the button's space while this screen
         // shows no finish action.
         Button btnFinish = (Button)findViewById(R.id.btnFinish);
         btnFinish.setVisibility(View.INVISIBLE);
         
         this.backButton = (ImageButton)findViewById(R.id.btnBack);
         
         RelativeLayout accountRow = (RelativeLayout)findViewById(R.id.profileTag1);
         // Both rows reuse the same child ids, so each lookup is scoped to its row; a search from
         // the activity root would return only the first match.
         this.accountLabel = (TextView)accountRow.findViewById(R.id.CenterTextView7);
         this.accountInput = (EditText)accountRow.findViewById(R.id.editText1);
         RelativeLayout passwordRow = (RelativeLayout)findViewById(R.id.profileTag2);
         this.passwordLabel = (TextView)passwordRow.findViewById(R.id.CenterTextView7);
         this.passwordInput = (EditText)passwordRow.findViewById(R.id.editText1);
         // The password is masked from the start.
         this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
         this.showPasswordCheck = (CheckBox)findViewById(R.id.ShowCheckBox);
         
         this.submitButton = (Button)findViewById(R.id.btnSubmit);
         this.cancelButton = (Button)findViewById(R.id.AcountBtn);
         // Texts are set only after every view above is found, and listeners are attached last.
         refreshTexts();
         bindListeners();
    }
    
    private void bindListeners() {
        this.backButton.setOnClickListener(new BindAcountBackClickListener(this));
        // The submit button reacts through a touch listener, not a click listener.
        this.submitButton.setOnTouchListener(new BindAccountSubmitTouchListener(this));
        // cancelButton gets the forget-password label in refreshTexts and is given the
        // forgot-password listener.
        this.cancelButton.setOnClickListener(new BindAccountForgotPasswordClickListener(this));
        this.accountInput.addTextChangedListener(new BindAccountAccountTextWatcher(this));
        this.passwordInput.addTextChangedListener(new BindAccountPasswordTextWatcher(this));
        this.showPasswordCheck.setOnCheckedChangeListener(new BindAccountPasswordVisibilityListener(this));
    }
    
    /**
     * The button turns blue and submitEnabled becomes true only when both flags are true; for
     * example, accountValid true with passwordValid false gives red and false. Anything that
     * changes a flag must call this again, since nothing else repaints the button.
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
     * Reads the current account text and checks it with isValidEmail. On failure it shows a short
     * toast itself and returns false, so callers only need the result.
     */
    final Boolean validateAccount() {
        String account = this.accountInput.getText().toString();
        if (!AppInstallChecker.isValidEmail(account)) {
          Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
          return false;
        }
        return true;
    }
    
    /**
     * Needs initViews to have found every view first; otherwise the first setText throws a
     * NullPointerException.
     */
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getBindEmail());
        this.accountLabel.setText(UiTextKeys.getUsernameHint());
        this.passwordLabel.setText(UiTextKeys.getPasswordHint());
        this.submitButton.setText(UiTextKeys.getBind());
        this.cancelButton.setText(UiTextKeys.getForgetPasswordLabel());
        this.showPasswordCheck.setText(UiTextKeys.getShowPasswordLabel());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so Umeng can pair
        // the two calls.
        MobclickAgent.onPageEnd("BindAcountActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindAcountActivity");
        MobclickAgent.onResume(this);
    }
}
