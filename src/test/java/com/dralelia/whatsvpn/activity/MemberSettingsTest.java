package com.dralelia.whatsvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.EmailLoginRequest;
import com.dralelia.whatsvpn.account.RegisterRequest;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.SettingsManager;
import java.time.LocalDate;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Member centre and settings screens. Most tests log in first through the app's own request
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSettingsTest extends AppDriver {
	static final String EMAIL = "member@mail.example", PASSWORD = "secret1";

	/** Registers (bound to platform auth unless "email") and logs in with the app's own requests. */
	public static void login(String auth) {
		RegisterRequest register = new RegisterRequest();
		// The fifth argument is "<auth>-id" for a platform login, e.g. "google-id", and empty for
		// "email".
		register.setFullParams(auth, EMAIL, PASSWORD, PASSWORD, auth.equals("email") ? "" : auth + "-id", "", "", "", "");
		register.register();
		// Login waits until the register request has reached the backend.
		pump(() -> Backend.last("register") != null);
		EmailLoginRequest login = new EmailLoginRequest();
		// Login is always by e-mail and password, even for an account registered with a platform.
		login.setLoginParams(EMAIL, PASSWORD, "email", "", "", "", false);
		login.login();
		// Done once the app config turns the VPN on.
		assertTrue(pump(() -> AppConfig.getInstance().isVpnEnabled()));
	}

	/** The next started screen's short class name, or an outside intent's action and data. */
	static String next() {
		Intent i = nextActivity();
		// Null when nothing started. Short class names are relative to the package, e.g.
		// ".activity.register.LoginActivity".
		return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
	}

	static SettingActivity settings(MainActivity main) {
		tap(main.findViewById(R.id.tabButton));
		return Robolectric.buildActivity(SettingActivity.class, nextActivity()).setup().get();
	}

	static ListView dialogList() {
		return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
	}

	/** The user leaves the screen and comes back to it. */
	static void comeBack(Activity a) {
		Instrumentation i = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		// Pause then resume, as leaving and returning does. The main screen shows a new language
		// only after this.
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
	}

	static boolean on(SettingActivity s, int row) {
		// Each settings row holds its own switch_button toggle.
		return ((ToggleButton) s.findViewById(row).findViewById(R.id.switch_button)).isChecked();
	}

	@Test
	public void memberCentreShowsTheProfileAndItsRowsOpenTheirScreens() {
		MainActivity main = launchToMain();
		login("google");
		tap(main.findViewById(R.id.boostButton));
		MemberActivity member = Robolectric.buildActivity(MemberActivity.class, nextActivity()).setup().get();
		String texts = texts(member);
		// A fresh account shows "[Free]" and an expiry 30 days from today.
		assertTrue(texts, texts.contains(EMAIL) && texts.contains("[Free]") && texts.contains(LocalDate.now().plusDays(30).toString()));
		TextView password = member.findViewById(R.id.memeber_password).findViewById(R.id.subtitle);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		ImageView level = member.findViewById(R.id.memeber_balance).findViewById(R.id.img);
		assertEquals(R.drawable.mainactivity_vip_10, shadowOf(level.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, member.findViewById(R.id.img_google_check).getVisibility());
		assertEquals(View.INVISIBLE, member.findViewById(R.id.img_qq_check).getVisibility());
		// Prefix of the web addresses opened outside the app.
		String opened = "", web = "android.intent.action.VIEW http://10.android.alphastats.example/web/";
		for (int row : new int[] { R.id.memeber_email, R.id.memeber_password, R.id.memeber_balance, R.id.memeber_plan, R.id.memeber_share,
			R.id.memeber_contact, R.id.memeber_line }) {
			member.findViewById(row).performClick();
			opened += next() + ";";
		}
		// Balance and plan both open PayMentActivity. Share and line open web pages; contact opens
		// an in-app page.
		assertEquals(".activity.register.EditEmailActivity;.activity.register.EditPasswordActivity;.activity.payment.PayMentActivity;"
			+ ".activity.payment.PayMentActivity;" + web + "member/login.php;.activity.WebViewActivity;" + web + "config/login.php;", opened);
	}

	@Test
	public void loggedOutTheMemberButtonShowsTheLoginPrompt() {
		MainActivity main = launchToMain();
		tap(main.findViewById(R.id.boostButton));
		// Logged out, no screen starts; a prompt dialog is shown instead.
		assertNull(shadowOf(main).getNextStartedActivity());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("Please log in first", ((TextView) prompt.findViewById(R.id.message_dialog_message)).getText().toString());
		tap(prompt.findViewById(R.id.message_dialog_first_button));
		assertEquals(".activity.register.LoginActivity", next());
	}

	@Test
	public void oneKeyRuleIsSentAndShownAsTheCurrentOne() {
		MainActivity main = launchToMain();
		login("email");
		SettingActivity s = settings(main);
		s.findViewById(R.id.settings_one_key).performClick();
		ListView rules = dialogList();
		// The third rule. Picking it sends setonekeyset, and the setting changes only later, hence
		// the wait.
		assertEquals("tlsvpn", rules.getAdapter().getItem(2));
		shadowOf(rules).performItemClick(2);
		assertTrue(pump(() -> "tlsvpn".equals(SettingsManager.getOneKeySetting())));
		assertEquals("tlsvpn", Backend.last("setonekeyset").get("onekeyset"));
		s.findViewById(R.id.settings_one_key).performClick();
		rules = dialogList();
		// Reopened, the list marks the current rule as checked.
		assertTrue(((CheckedTextView) rules.getAdapter().getView(2, null, rules)).isChecked());
	}

	@Test
	public void jumpIpAndLocalIpListAreSentAndShown() {
		MainActivity main = launchToMain();
		login("email");
		SettingActivity s = settings(main);
		s.findViewById(R.id.settings_ondemand).performClick();
		assertTrue(pump(() -> on(s, R.id.settings_ondemand)));
		assertEquals("true", Backend.last("setjumpip").get("jumpip"));
		// below Android 5 the apps row sets the local IP list instead of opening the app list
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		try {
			s.findViewById(R.id.settings_select_apps).performClick();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		assertTrue(pump(() -> on(s, R.id.settings_select_apps)));
		assertEquals("true", Backend.last("setlocaliplist").get("localiplist"));
	}

	@Test
	public void speedPingAndBootSwitchesChangeTheirSettings() {
		SettingActivity s = settings(launchToMain());
		assertFalse(s.findViewById(R.id.settings_global_proxy).isEnabled()); // ping values need the speed check
		// Order matters: the ping switch is enabled only once the speed check is on. The reconnect
		// click turns that setting off.
		s.findViewById(R.id.settings_proxy).performClick();
		s.findViewById(R.id.settings_global_proxy).performClick();
		s.findViewById(R.id.settings_auto_reconnect).performClick();
		assertTrue(SettingsManager.isSpeedCheckEnabled() && SettingsManager.isShowPingEnabled() && !SettingsManager.isAutoReconnect());
		assertTrue(on(s, R.id.settings_proxy) && on(s, R.id.settings_global_proxy) && on(s, R.id.settings_auto_reconnect));
		SettingsManager.init(); // what the next start reads back
		assertTrue(SettingsManager.isSpeedCheckEnabled() && SettingsManager.isShowPingEnabled() && !SettingsManager.isAutoReconnect());
	}

	@Test
	public void languageAsksForItsTextsAndTheScreensShowThem() {
		MainActivity main = launchToMain();
		SettingActivity s = settings(main);
		s.findViewById(R.id.settings_language).performClick();
		ListView languages = dialogList();
		// The third language; its request sends lang "zh-cn".
		assertEquals("简体中文", languages.getAdapter().getItem(2));
		shadowOf(languages).performItemClick(2);
		assertTrue(pump(() -> texts(s).contains("[语言]")));
		Map<String, String> update = null;
		// Keeps the last update.php request.
		for (Map<String, String> r : Backend.received()) {
			update = r.get("path").equals("/android/update.php") ? r : update;
		}
		assertEquals("zh-cn", update.get("lang"));
		comeBack(main);
		assertTrue(texts(main).contains("[设置]"));
	}

	@Test
	public void websiteServiceMailAndDeleteAccountOpenTheirScreens() {
		SettingActivity s = settings(launchToMain());
		s.findViewById(R.id.settings_website).performClick();
		// The website row passes its address as the webviewUrl extra.
		assertEquals("http://10.android.alphastats.example/web/dev.html", nextActivity().getStringExtra("webviewUrl"));
		tap(s.findViewById(R.id.settings_service_url));
		// The service row opens a chooser with the mail intent inside.
		Intent mail = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@reports.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		s.findViewById(R.id.settings_delete_account).performClick();
		assertEquals(".activity.register.DeleteAcountActivity", next());
	}
}
