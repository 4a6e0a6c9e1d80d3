package com.dralelia.whatsvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.activity.StartWelcomeActivity;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.VpnUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: the backend stand-in runs on port 80 of this machine (the app's server names resolve here,
 * stubs/hosts), and the app is driven as a user drives it, with the main looper pumped while its requests run.
 */
public abstract class AppDriver {
	/**
	 * A process start for each test: these statics outlive Robolectric's per-test reset of the application, so they are
	 * made as a new process has them; then the backend stand-in starts.
	 */
	@Before
	public void freshProcessAndBackend() throws Exception {
		// Clearing the singleton makes the next getInstance build a new one.
		Field config = AppConfig.class.getDeclaredField("instance");
		config.setAccessible(true);
		config.set(null, null);
		// Runs after the reset, against this test's application.
		VpnUtils.init(RuntimeEnvironment.getApplication());
		AcceleratorConfig.listener = null;
		AcceleratorConfig.accountInfo = null;
		AcceleratorConfig.oneKeySet = null;
		AcceleratorConfig.disconnectType = 0;
		AcceleratorConfig.setServiceList(new ArrayList());
		// the app's files (the ipsec CA certificate) go to its data folder on this host, not the device's /data/data
		AcceleratorConfig.dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/";
		Backend.start(80);
	}

	@After
	public void stopBackend() {
		Backend.stop();
	}

	/** Runs the main looper until the condition holds (or about 15 s pass); returns the condition. */
	public static boolean pump(BooleanSupplier until) {
		// 300 rounds with 50 ms sleeps: about 15 s plus the time the looper takes.
		for (int i = 0; i < 300; i++) {
			// Runs what is queued on the main looper, including replies posted from request
			// threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (until.getAsBoolean()) {
				return true;
			}
			try {
				// Gives background threads time between rounds.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set for the caller.
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** The next activity the app started, waiting for it while the looper runs; null if none. */
	public static Intent nextActivity() {
		Intent[] next = new Intent[1];
		pump(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Launches the app from its launcher activity and follows the splash to the main screen with its line list. */
	public static MainActivity launchToMain() {
		Robolectric.buildActivity(StartWelcomeActivity.class).setup();
		return followToMain();
	}

	/** Follows the splash that runs to the main screen and waits for its line list. */
	public static MainActivity followToMain() {
		Intent next = nextActivity();
		// next is null when nothing started within pump's wait.
		if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("the splash did not open the main screen: " + next);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView lines = main.findViewById(R.id.mainListView);
		// If the list never fills, this returns after the timeout without failing.
		pump(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
		return main;
	}

	/** A finger down and up on the view (the app's buttons act on touch). */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up share one time and the point (1, 1) inside the view.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The visible texts of a screen, in order. */
	public static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		// Invisible and gone views are skipped together with their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// Each text is appended as "[text] ".
			sb.append('[').append(((TextView) v).getText()).append("] ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
