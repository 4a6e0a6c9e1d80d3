/*
 * Ends a guest book post: the loading indicator is hidden first on every outcome, then the result
 * picks a dialog. Network and server-data errors show only their own dialog, while a not-opened
 * network, a success or any other result ends with a MessageDialog built from the returned group.
 */
package com.dralelia.whatsvpn.activity;

import android.widget.EditText;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.account.ActionCallback;
import com.dralelia.whatsvpn.account.LengthCheckResult;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.MessageDialog;

class GuestBookResultCallback implements ActionCallback {
    final GuestBookActivity activity;

    GuestBookResultCallback(GuestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LengthCheckResult result, NodeGroup group) {
        this.activity.hideLoading();
        if(result == LengthCheckResult.netError) {
            DialogFactory.showInfo(this.activity.getActivity());
        } else if(result == LengthCheckResult.serverDataError) {
            DialogFactory.showWarning(this.activity.getActivity());
        } else {
            // Both branches fall through to the MessageDialog; only success clears the content
            // box, so any other result keeps the typed text.
            if(result == LengthCheckResult.netUnOpenError) {
                DialogFactory.showError(this.activity.getActivity());
            } else if(result == LengthCheckResult.success) {
                ((EditText)this.activity.findViewById(R.id.contentEditText)).setText("");
            }

            MessageDialog dialog = new MessageDialog(this.activity, group);
            dialog.show();
        }

    }
}
