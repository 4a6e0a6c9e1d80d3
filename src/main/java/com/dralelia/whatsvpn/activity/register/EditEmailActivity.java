/*
 * Lets the user replace an email address: the old-email field is prefilled from AppConfig's
 * profile server value, and the new-email field starts empty. initViews fills the views and texts
 * before binding the listeners, so the prefill reaches no text watcher. The top bar's btnFinish,
 * labelled with the done text, gets the submit listener. validateEmails checks both fields for
 * email format on demand.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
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

public class EditEmailActivity extends BaseActivity {
    Activity activity;
    private TextView titleView;
    private Button saveButton;
    private ImageButton backButton;
    private TextView oldEmailLabel;
    EditText oldEmailInput;
    private TextView newEmailLabel;
    EditText newEmailInput;

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.textSetting);
        this.saveButton = (Button) findViewById(R.id.btnFinish);
        this.backButton = (ImageButton) findViewById(R.id.btnBack);

        RelativeLayout oldEmailRow = (RelativeLayout) findViewById(R.id.profileTaga);
        this.oldEmailLabel = (TextView) oldEmailRow.findViewById(R.id.CenterTextView7);
        this.oldEmailInput = (EditText) oldEmailRow.findViewById(R.id.editText1);
        // This value is set before bindListeners, so EditEmailOldEmailTextWatcher does not see it.
        String email = AppConfig.getInstance().getProfileServer();
        this.oldEmailInput.setText(email);
        
        RelativeLayout newEmailRow = (RelativeLayout) findViewById(R.id.profileTagb);
        this.newEmailLabel = (TextView) newEmailRow.findViewById(R.id.CenterTextView7);
        this.newEmailInput = (EditText) newEmailRow.findViewById(R.id.editText1);
        refreshTexts();
        bindListeners();
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new EditEmailBackListener(this));
        this.saveButton.setOnClickListener(new EditEmailSubmitListener(this));
        this.oldEmailInput.addTextChangedListener(new EditEmailOldEmailTextWatcher(this));
        this.newEmailInput.addTextChangedListener(new EditEmailNewEmailTextWatcher(this));
    }

    final boolean validateEmails() {
        boolean valid = false;
        String email = this.oldEmailInput.getText().toString();
        if (!AppInstallChecker.isValidEmail(email)) {
          Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
        } else {
            String newEmail = this.newEmailInput.getText().toString();
            if (!AppInstallChecker.isValidEmail(newEmail)) {
              Toast.makeText(this, UiTextKeys.getEmailMismatch(), Toast.LENGTH_SHORT).show();
            } else {
              valid = true;
            }
        }
        return valid;
    }
    
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getEditEmail());
        this.saveButton.setText(UiTextKeys.getDone());
        this.oldEmailLabel.setText(UiTextKeys.getOldEmail());
        this.newEmailLabel.setText(UiTextKeys.getNewEmail());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        this.activity = this;
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("EditEmailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditEmailActivity");
        MobclickAgent.onResume(this);
    }
}
