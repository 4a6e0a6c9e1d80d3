package com.dralelia.whatsvpn.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dralelia.whatsvpn.data.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DnsResolverTest {
	private final List<NetStatus> answers = new ArrayList<NetStatus>();

	/** Starts a lookup; the answer comes only once the main looper runs. */
	private NetStatus lookup() {
		DnsResolver resolver = new DnsResolver();
		resolver.setListener(new StatusListener() {
			@Override
			public void onStatus(NetStatus status) {
				answers.add(status);
			}
		});
		resolver.startLookup();
		assertEquals(0, answers.size());
		shadowOf(Looper.getMainLooper()).idle();
		return answers.remove(0);
	}

	@Test
	public void savedAddressSucceedsAndNoneAsksForTheServerList() {
		assertEquals(NetStatus.loseLink, lookup());
		AppSettings.saveAddValue("http://stats.example/");
		assertEquals(NetStatus.success, lookup());
		assertEquals("http://stats.example/", AppConfig.getInstance().getUsername());
	}

	@Test
	public void noNetworkGivesNetUnOpenError() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(NetStatus.netUnOpenError, lookup());
	}
}
