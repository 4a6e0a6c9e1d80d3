/*
 * Shows a change-password form with three masked fields: old, new and confirmation. initViews
 * finds each field inside its own row, masks it, sets the texts and then binds listeners. The top
 * bar's btnFinish gets the submit listener, while submitButton, which carries the forget-password
 * text, gets the find-password listener. validatePasswords checks each field's format in order and
 * then requires the new and confirmation entries to match. Umeng analytics records page start and
 * end in onResume and onPause.
 */
package com.dralelia.whatsvpn.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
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

public class EditPasswordActivity extends BaseActivity {
    Activity activity;
    private TextView titleView;
    private Button saveButton;
    private ImageButton backButton;
    private TextView oldPasswordLabel;
    EditText oldPasswordInput;
    private TextView newPasswordLabel;
    EditText newPasswordInput;
    private TextView confirmLabel;
    EditText confirmInput;
    /**
     * Found at change_password_forget_pw and given FindPasswordClickListener, not the save action.
     */
    private Button submitButton;

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.textSetting);
        this.saveButton = (Button) findViewById(R.id.btnFinish);
        this.backButton = (ImageButton) findViewById(R.id.btnBack);

        RelativeLayout oldPasswordRow = (RelativeLayout) findViewById(R.id.change_password_input_oldpassword);
        this.oldPasswordLabel = (TextView) oldPasswordRow.findViewById(R.id.CenterTextView7);
        this.oldPasswordInput = (EditText) oldPasswordRow.findViewById(R.id.editText1);
        // All three password inputs are masked with the same input type.
        this.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        RelativeLayout newPasswordRow = (RelativeLayout) findViewById(R.id.change_password_input_newpassword);
        this.newPasswordLabel = (TextView) newPasswordRow.findViewById(R.id.CenterTextView7);
        this.newPasswordInput = (EditText) newPasswordRow.findViewById(R.id.editText1);
        this.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        RelativeLayout confirmRow = (RelativeLayout) findViewById(R.id.profileTag3);
        this.confirmLabel = (TextView) confirmRow.findViewById(R.id.CenterTextView7);
        this.confirmInput = (EditText) confirmRow.findViewById(R.id.editText1);
        this.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        this.submitButton = (Button) findViewById(R.id.change_password_forget_pw);
        refreshTexts();
        bindListeners();
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new EditPasswordBackListener(this));
        this.saveButton.setOnClickListener(new EditPasswordSubmitListener(this));
        this.submitButton.setOnClickListener(new FindPasswordClickListener(this));
        this.oldPasswordInput.addTextChangedListener(new EditPasswordOldPasswordTextWatcher(this));
        this.newPasswordInput.addTextChangedListener(new EditPasswordNewPasswordTextWatcher(this));
        this.confirmInput.addTextChangedListener(new EditPasswordConfirmTextWatcher(this));
    }

    /**
     * Stops at the first failure and shows one toast. An old, new or confirmation value that fails
     * isValidPassword gives the password-mismatch text. Only when all three pass are the new and
     * confirmation values compared with equals, which is exact and case-sensitive. Example: new
     * "abc123" and confirmation "abc124" both pass the format check, differ at the comparison, and
     * give the confirm-mismatch toast and false. The old password is never compared with the new
     * one.
     */
    final boolean validatePasswords() {
        boolean valid = false;
        String oldPassword = this.oldPasswordInput.getText().toString();
        if (!AppInstallChecker.isValidPassword(oldPassword)) {
            Toast.makeText(this, UiTextKeys.getPasswordMismatch(), Toast.LENGTH_SHORT).show();
        } else {
            String newPassword = this.newPasswordInput.getText().toString();
            if (!AppInstallChecker.isValidPassword(newPassword)) {
                Toast.makeText(this, UiTextKeys.getPasswordMismatch(), Toast.LENGTH_SHORT).show();
            } else {
                String confirmPassword = this.confirmInput.getText().toString();
                if (!AppInstallChecker.isValidPassword(confirmPassword)) {
                    Toast.makeText(this, UiTextKeys.getPasswordMismatch(), Toast.LENGTH_SHORT).show();
                } else {
                    // Both fields are read again rather than reusing newPassword and
                    // confirmPassword; the values are the same, since nothing runs in between.
                    String newPass = this.newPasswordInput.getText().toString();
                    String confirmPass = this.confirmInput.getText().toString();
                    if (newPass.equals(confirmPass)) {
                        valid = true;
                    } else {
                        Toast.makeText(this, UiTextKeys.getConfirmPasswordMismatch(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        return valid;
    }
    
    public void refreshTexts() {
        this.titleView.setText(UiTextKeys.getEditPassword());
        // btnFinish shows the done-button text, while the bottom button carries the
        // forget-password text.
        this.saveButton.setText(UiTextKeys.getDoneButton());
        this.oldPasswordLabel.setText(UiTextKeys.getOldPassword());
        this.newPasswordLabel.setText(UiTextKeys.getNewPassword());
        this.confirmLabel.setText(UiTextKeys.getConfirmPasswordText());
        this.submitButton.setText(UiTextKeys.getForgetPassword());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        this.activity = this;
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("EditPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditPasswordActivity");
        MobclickAgent.onResume(this);
    }
}
