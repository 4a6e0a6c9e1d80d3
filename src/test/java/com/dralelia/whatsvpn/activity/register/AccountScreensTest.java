package com.dralelia.whatsvpn.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens driven as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppDriver {
	/**
	 * The account every test registers. PW passes the forms' checks, while "bob", "rob" and
	 * "bob-at-mail" fail the e-mail check.
	 */
	public static final String MAIL = "bob@mail.example", PW = "secret1";

	/** A fresh process: AppConfig is a static singleton that would keep the last test's login. */
	public static <T extends Activity> T open(Class<T> c, Intent i) {
		// A null intent becomes an empty one.
		return Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
	}

	/** Types into the EditText of an input row (or of the screen when row is 0). */
	public static void type(Activity a, int row, String text) {
		((EditText) (row == 0 ? a.getWindow().getDecorView() : a.findViewById(row)).findViewById(R.id.editText1)).setText(text);
	}

	/** A finger's touch (down, up); the dialogs and toasts shown before are forgotten. */
	public static void touch(View v) {
		// Resets first, so the latest dialog or toast afterwards comes from this touch alone.
		// refused() depends on this.
		ShadowDialog.reset();
		ShadowToast.reset();
		tap(v);
	}

	/**
	 * Same resets as touch(), but a plain performClick with no touch events.
	 */
	public static void click(View v) {
		ShadowDialog.reset();
		ShadowToast.reset();
		v.performClick();
	}

	/** The form refused its input: this toast, and no loading dialog (no request). */
	static void refused(String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A loading dialog appears with each request, so no dialog means nothing was sent.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The message of the showing message dialog, or "". */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog, or one without a message view such as the loading dialog, reads as
		// "".
		TextView m = d == null || !d.isShowing() ? null : d.findViewById(R.id.message_dialog_message);
		return m == null ? "" : m.getText().toString();
	}

	/** Waits for the request of this type and the dialog its answer shows once the loading dialog closes. */
	public static String answer(String type) {
		// Waits on both conditions, since the request alone may arrive before its answer dialog.
		pump(() -> Backend.last(type) != null && answered() != null);
		return answered();
	}

	/** The showing message dialog's text once a loading dialog has closed, else null. */
	static String answered() {
		// The loading dialog is the one without a message view. Once it is no longer showing, the
		// answer is in.
		boolean loaded = ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.message_dialog_message) == null && !d.isShowing());
		return loaded && !dialogText().isEmpty() ? dialogText() : null;
	}

	public static RegisterActivity register(String mail, String pw, String confirm) {
		RegisterActivity r = open(RegisterActivity.class, null);
		type(r, R.id.EmailLayout, mail);
		type(r, R.id.PasswordLayout, pw);
		type(r, R.id.ConfirmLayout, confirm);
		// Sent as the referrer.
		type(r, R.id.InviteLayout, "10001");
		touch(r.findViewById(R.id.RegisterBtn));
		return r;
	}

	public static LoginActivity login(LoginActivity l, String mail, String pw) {
		type(l, R.id.La_Name, mail);
		type(l, R.id.La_Pasw, pw);
		touch(l.findViewById(R.id.LoginBtn));
		// Success closes the screen; failure leaves it open with a message.
		pump(() -> l.isFinishing() || answered() != null);
		return l;
	}

	/** Registers and logs in through the screens. */
	public static void signedIn() {
		launchToMain();
		register(MAIL, PW, PW);
		answer("register");
		assertTrue(login(open(LoginActivity.class, null), MAIL, PW).isFinishing());
	}

	@Test
	public void loginShowsTheUserOnTheMainScreenAndInTheSidebar() {
		MainActivity main = launchToMain();
		register(MAIL, PW, PW);
		answer("register");
		main.findViewById(R.id.loginButton).performClick();
		// A wrong password keeps the screen open and shows the backend's message.
		assertFalse(login(open(LoginActivity.class, nextActivity()), MAIL, "wrong1").isFinishing());
		assertEquals("Wrong e-mail or password.", answered());
		assertTrue(login(open(LoginActivity.class, null), MAIL, PW).isFinishing());
		assertEquals(MAIL, Backend.last("login").get("username"));
		// A new main screen shows the logged-in state.
		main = open(MainActivity.class, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.logoutButton).getVisibility());
		assertEquals(MAIL + " (Free)", ((TextView) main.findViewById(R.id.userNameView)).getText().toString());
		assertEquals(MAIL, ((TextView) main.findViewById(R.id.sidebar_tab_account_name)).getText().toString());
	}

	@Test
	public void registerSendsTheFormAndItsAlertLeadsToAFilledLogin() {
		launchToMain();
		RegisterActivity r = register(MAIL, PW, PW);
		assertEquals("Your account " + MAIL + " is ready. Log in to start.", answer("register"));
		assertEquals("10001", Backend.last("register").get("referrer"));
		assertEquals(PW, Backend.last("register").get("confirm_password"));
		// The alert's first button closes the form and opens login with the e-mail filled in.
		touch(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button));
		assertTrue(r.isFinishing());
		LoginActivity l = open(LoginActivity.class, nextActivity());
		assertEquals(MAIL, ((EditText) l.findViewById(R.id.La_Name).findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void findPasswordByMailAndByDevice() {
		launchToMain();
		register(MAIL, PW, PW);
		answer("register");
		FindPasswordActivity f = open(FindPasswordActivity.class, null);
		type(f, 0, MAIL);
		touch(f.findViewById(R.id.find_password_email_bt));
		assertEquals("We sent your password to " + MAIL + ".", answer("find_password"));
		// Mails the backend sent start with a "To: " line.
		assertTrue(Backend.mails().get(0).startsWith("To: " + MAIL));
		touch(f.findViewById(R.id.QuickBtn));
		// The device lookup lists the accounts registered from it.
		assertEquals("Accounts registered on this device: " + MAIL, answer("onkeyfind_password"));
	}

	@Test
	public void changePasswordUpdatesTheStoredSecret() {
		signedIn();
		EditPasswordActivity e = open(EditPasswordActivity.class, null);
		type(e, R.id.change_password_input_oldpassword, PW);
		type(e, R.id.change_password_input_newpassword, "secret2");
		type(e, R.id.profileTag3, "secret2");
		click(e.findViewById(R.id.btnFinish));
		assertEquals("Your password was changed.", answer("edit_password"));
		assertEquals(MAIL, Backend.last("edit_password").get("username"));
		// The new password is stored in both the proxy config and the primary profile.
		assertEquals("secret2", AppConfig.getInstance().getProxyConfig().getPassword());
		assertEquals("secret2", AppConfig.getInstance().getPrimaryProfile().getSecret());
	}

	@Test
	public void changeEmailUpdatesTheProfile() {
		signedIn();
		EditEmailActivity e = open(EditEmailActivity.class, null);
		type(e, R.id.profileTagb, "rob@mail.example");
		click(e.findViewById(R.id.btnFinish));
		assertEquals("Your e-mail is now rob@mail.example.", answer("edit_username"));
		assertEquals(MAIL, Backend.last("edit_username").get("username"));
		// The new e-mail replaces both the profile server and the proxy server values.
		assertEquals("rob@mail.example", AppConfig.getInstance().getProfileServer());
		assertEquals("rob@mail.example", AppConfig.getInstance().getProxyConfig().getServer());
	}

	@Test
	public void deleteAccountLogsOut() {
		signedIn();
		DeleteAcountActivity d = open(DeleteAcountActivity.class, null);
		type(d, R.id.delete_acount_input_password, PW);
		touch(d.findViewById(R.id.delete_acount_delete_bt));
		assertEquals("Your account was deleted.", answer("delete_account_apply"));
		assertEquals(MAIL, Backend.last("delete_account_apply").get("username"));
		assertFalse(AppConfig.getInstance().isVpnEnabled());
	}

	@Test
	public void logoutFromTheSidebarShowsTheMainScreenLoggedOut() {
		signedIn();
		MainActivity main = open(MainActivity.class, null);
		ListView menu = main.findViewById(R.id.sidebar_menu_list);
		menu.performItemClick(null, 5, 5); // logout, the sixth item while logged in
		assertFalse(AppConfig.getInstance().isVpnEnabled());
		assertEquals("", AppConfig.getInstance().getProxyConfig().getServer());
		assertEquals(View.VISIBLE, main.findViewById(R.id.loginButton).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sidebar_menu_login).getVisibility());
		// Logged out, the menu has 7 rows and shows the login row.
		assertEquals(7, menu.getAdapter().getCount());
	}

	@Test
	public void eachThirdPartyButtonSignsInAndOffersToBindOrRegister() {
		launchToMain();
		LoginActivity l = open(LoginActivity.class, null);
		String[] platforms = { "google", "facebook", "wechat", "qq" };
		int[] buttons = { R.id.image_btn_google, R.id.image_btn_facebook, R.id.image_btn_wechat, R.id.image_btn_qq };
		// Buttons and platforms pair by index.
		for (int i = 0; i < 4; i++) {
			touch(l.findViewById(buttons[i]));
			assertEquals("Bind this sign-in to your account, or register a new account with it.", answer("login"));
			assertEquals(platforms[i], Backend.last("login").get("auth_type"));
			assertEquals(platforms[i] + " user", Backend.last("login").get("nickname"));
		}
	}

	@Test
	public void bindAfterAThirdPartyLoginStoresTheLogin() {
		launchToMain();
		register(MAIL, PW, PW);
		answer("register");
		LoginActivity l = open(LoginActivity.class, null);
		touch(l.findViewById(R.id.image_btn_google));
		answer("login");
		touch(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button)); // "Bind"
		assertTrue(l.isFinishing());
		// After Bind, the login screen hands over to BindAcountActivity.
		BindAcountActivity b = open(BindAcountActivity.class, nextActivity());
		type(b, R.id.profileTag1, MAIL);
		type(b, R.id.profileTag2, PW);
		touch(b.findViewById(R.id.btnSubmit));
		assertEquals("The sign-in is now bound to " + MAIL + ".", answer("binding_account"));
		assertEquals("google", Backend.last("binding_account").get("auth_type"));
		// A binding also logs in: the VPN is on, with the e-mail as proxy server.
		assertTrue(AppConfig.getInstance().isVpnEnabled());
		assertEquals(MAIL, AppConfig.getInstance().getProxyConfig().getServer());
	}

	@Test
	public void formsRefuseABadFieldWithAToastAndSendNothing() {
		launchToMain();
		LoginActivity l = open(LoginActivity.class, null);
		type(l, R.id.La_Name, "bob-at-mail");
		type(l, R.id.La_Pasw, PW);
		touch(l.findViewById(R.id.LoginBtn));
		refused(UiTextKeys.getEmailMismatch());
		register(MAIL, PW, "secret2");
		refused(UiTextKeys.getConfirmPasswordMismatch());
		FindPasswordActivity f = open(FindPasswordActivity.class, null);
		type(f, 0, "bob");
		touch(f.findViewById(R.id.find_password_email_bt));
		refused(UiTextKeys.getEmailMismatch());
		BindAcountActivity b = open(BindAcountActivity.class, null);
		type(b, R.id.profileTag1, "bob");
		type(b, R.id.profileTag2, PW);
		touch(b.findViewById(R.id.btnSubmit));
		refused(UiTextKeys.getEmailMismatch());
		// No refused form sent a login or register request.
		assertNull(Backend.last("login"));
		assertNull(Backend.last("register"));
	}

	@Test
	public void signedInFormsRefuseABadFieldWithAToastAndSendNothing() {
		signedIn();
		EditPasswordActivity p = open(EditPasswordActivity.class, null);
		type(p, R.id.change_password_input_oldpassword, PW);
		type(p, R.id.change_password_input_newpassword, "secret2");
		type(p, R.id.profileTag3, "secret3");
		click(p.findViewById(R.id.btnFinish));
		refused(UiTextKeys.getConfirmPasswordMismatch());
		EditEmailActivity e = open(EditEmailActivity.class, null);
		type(e, R.id.profileTagb, "rob");
		click(e.findViewById(R.id.btnFinish));
		refused(UiTextKeys.getEmailMismatch());
		DeleteAcountActivity d = open(DeleteAcountActivity.class, null);
		type(d, R.id.delete_acount_input_account, "bob");
		type(d, R.id.delete_acount_input_password, PW);
		touch(d.findViewById(R.id.delete_acount_delete_bt));
		refused(UiTextKeys.getEmailMismatch());
		assertNull(Backend.last("edit_password"));
		assertNull(Backend.last("delete_account_apply"));
	}
}
