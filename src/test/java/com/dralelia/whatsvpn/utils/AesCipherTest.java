package com.dralelia.whatsvpn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AesCipherTest {

	@Test
	public void encryptedTextDecryptsBackAndABadBodyGivesEmpty() {
		// The ü checks that non-ASCII text survives.
		String text = "{\"type\":\"login\",\"username\":\"ü@example.com\"}";
		String body = AesCipher.encrypt(text);
		assertNotEquals(text, body);
		assertEquals(text, AesCipher.decrypt(body));
		// A bad body gives "" rather than throwing.
		assertEquals("", AesCipher.decrypt("not a body"));
	}
}
