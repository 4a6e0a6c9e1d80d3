package com.dralelia.whatsvpn.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 without line breaks; decoding takes MIME text (line breaks allowed). Null or bad input
 * gives "" (an empty array from decodeBytes).
 */
public class Base64Utils {
	public static String encode(byte[] data) {
		return data == null ? "" : Base64.getEncoder().encodeToString(data);
	}

	/** Decodes to UTF-8 text. */
	public static String decode(String text) {
		// Bytes that are not valid UTF-8 become replacement characters, not an error.
		return new String(decodeBytes(text), StandardCharsets.UTF_8);
	}

	public static byte[] decodeBytes(String text) {
		try {
			// Null text throws inside the try and also gives an empty array.
			return Base64.getMimeDecoder().decode(text);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
