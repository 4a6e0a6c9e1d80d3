package com.dralelia.whatsvpn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.activity.StartWelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends AppDriver {
	/** Starts the entry screen as WeChat does: command 3 = get a message, 4 = show one. */
	static void fromWeChat(int command, String extInfo) {
		Intent intent = new Intent().putExtra("_wxapi_command_type", command);
		// Leaves the extra absent rather than present with a null value.
		if (extInfo != null) {
			intent.putExtra("_wxappextendobject_extInfo", extInfo);
		}
		Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
	}

	@Test
	public void aRequestForAMessageOpensTheApp() {
		fromWeChat(3, null);
		// Command 3 forwards to StartWelcomeActivity.
		assertEquals(StartWelcomeActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void aShownAppMessageToastsItsExtInfoAndOtherMessagesNothing() {
		fromWeChat(4, "line=Tokyo 1");
		assertEquals("line=Tokyo 1", ShadowToast.getTextOfLatestToast());
		// Clears the first toast so the check below sees only what the second launch shows.
		ShadowToast.reset();
		fromWeChat(4, null);
		assertNull(ShadowToast.getLatestToast());
	}
}
