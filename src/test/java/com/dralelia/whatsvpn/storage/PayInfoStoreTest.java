package com.dralelia.whatsvpn.storage;

import static com.dralelia.whatsvpn.Accelerator.ConnectTest.connect;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.loggedInMain;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.nextService;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.report;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.resume;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.ShadowVpnBuilder;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.backend.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class PayInfoStoreTest extends AppDriver {
	@Test
	public void aReportTheServerMissedIsKeptAndResentOnTheNextResume() throws Exception {
		MainActivity main = loggedInMain("10");
		ServiceController<WhatsVpnService> service = run(WhatsVpnService.class, connect(main, "Tokyo 1", Activity.RESULT_OK), main);
		String session = report("connected").get("radacctid");
		// With the server down, the disconnect report below cannot be delivered and has to land in
		// the store.
		Backend.stop();
		main.findViewById(R.id.tetherButton).performClick();
		service.withIntent(nextService()).startCommand(0, 2);
		PayInfoStore store = new PayInfoStore(main);
		assertTrue(pump(() -> !store.isEmpty()));
		// A restarted backend begins with an empty log, so any disconnected report seen after this
		// is the resent one.
		Backend.start(80);
		resume(main);
		assertTrue(pump(store::isEmpty));
		// The resent report keeps the session id of the original connect.
		assertEquals(session, report("disconnected").get("radacctid"));
		assertEquals("10009", report("disconnected").get("disconnectedtype"));
	}
}
