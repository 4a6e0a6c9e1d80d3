package com.dralelia.whatsvpn.activity;

import static org.junit.Assert.assertTrue;

import com.dralelia.whatsvpn.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppDriver {
	@Test
	public void splashLeadsToTheMainScreenWithItsTextsAndLines() {
		String texts = texts(launchToMain());
		System.out.println(texts);
		assertTrue(texts, texts.contains("Tokyo 1"));
	}
}
