/*
 * Opens the find-password screen from the edit-password screen with an explicit intent; the
 * current activity is not finished here.
 */
package com.dralelia.whatsvpn.activity.register;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final EditPasswordActivity activity;

    FindPasswordClickListener(EditPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent findPasswordIntent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(findPasswordIntent);
    }
}
