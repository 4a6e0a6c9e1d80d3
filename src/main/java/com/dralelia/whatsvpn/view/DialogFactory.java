/*
 * Builds and shows ready-made MessageDialogs. Each method packs the title into a NodeGroup's name,
 * the message into its code and one AccountInfo per button into its items, whose nickname becomes
 * the button label; MessageDialog then lays out one button per item.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.UiTextKeys;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {

    public static void showInfo(Activity activity) {
        NodeGroup data = new NodeGroup();
        data.setName(activity.getString(R.string.dialog_info_title));
        data.setCode(activity.getString(R.string.dailog_info_code));
        // A single item shows one centered button; its email is unset, so tapping it matches no
        // action type and only dismisses the dialog.
        List items = new ArrayList();
        AccountInfo item = new AccountInfo();
        item.setNickname(activity.getString(R.string.dialog_button_confirm));
        items.add(item);

        data.setItems(items);
        MessageDialog dialog = new MessageDialog(activity, data);
        dialog.show();
    }

    /**
     * When isFinishAfterAction is true, the host activity finishes after the confirm button runs
     * its activity action.
     */
    public static void showLoginPrompt(Activity activity, boolean isFinishAfterAction) {
        NodeGroup data = new NodeGroup();
        data.setName(activity.getString(R.string.dialog_info_title));
        data.setCode(UiTextKeys.getPreLogined());
        AccountInfo confirmItem = new AccountInfo();
        confirmItem.setNickname(UiTextKeys.getConfirm());
        // Type "activity" with target "Login" makes handleAction open the mapped LoginActivity,
        // unless the host already is that activity.
        confirmItem.setEmail("activity");
        confirmItem.setToken("Login");

        AccountInfo cancelItem = new AccountInfo();
        // The cancel item carries no type, so it only dismisses.
        cancelItem.setNickname(UiTextKeys.getCancel());

        List items = new ArrayList();
        items.add(confirmItem);
        items.add(cancelItem);

        data.setItems(items);
        MessageDialog dialog = new MessageDialog(activity, data);
        if (isFinishAfterAction) {
            dialog.setFinishAfterAction();
        }

        dialog.show();
    }

    /**
     * Differs from showInfo and showError only in the message resource.
     */
    public static void showWarning(Activity activity) {
        NodeGroup data = new NodeGroup();
        data.setName(activity.getString(R.string.dialog_info_title));
        data.setCode(activity.getString(R.string.dialog_warn_code));
        List items = new ArrayList();
        AccountInfo item = new AccountInfo();
        item.setNickname(activity.getString(R.string.dialog_button_confirm));
        items.add(item);

        data.setItems(items);
        MessageDialog dialog = new MessageDialog(activity, data);
        dialog.show();
    }

    public static void showError(Activity activity) {
        NodeGroup data = new NodeGroup();
        data.setName(activity.getString(R.string.dialog_info_title));
        data.setCode(activity.getString(R.string.dialog_error_code));
        List items = new ArrayList();
        AccountInfo item = new AccountInfo();
        item.setNickname(activity.getString(R.string.dialog_button_confirm));
        items.add(item);

        data.setItems(items);
        MessageDialog dialog = new MessageDialog(activity, data);
        dialog.show();
    }

    public static void showNotice(Activity activity) {
        NodeGroup data = new NodeGroup();
        data.setName(activity.getString(R.string.dialog_info_title));
        // Same single-button layout as showError, but the message comes from UiTextKeys instead of
        // a string resource.
        data.setCode(UiTextKeys.getPayFailed());
        List items = new ArrayList();
        AccountInfo item = new AccountInfo();
        item.setNickname(activity.getString(R.string.dialog_button_confirm));
        items.add(item);

        data.setItems(items);
        MessageDialog dialog = new MessageDialog(activity, data);
        dialog.show();
    }

}
