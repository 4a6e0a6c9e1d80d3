package com.dralelia.whatsvpn.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES body of the app's requests and of a line's host: AES/ECB/PKCS5Padding over UTF-8, Base64
 * without line breaks. The servers use the same key. Bad input gives "".
 */
public class AesCipher {
	public static final String KEY = "WhtdcPzsKrjHyy96";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String plain) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			// A null plain throws inside the try and gives "".
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return "";
		}
	}

	public static String decrypt(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key());
			// A wrong key or bad padding also gives "", as bad Base64 does.
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/** Puts w into n at position k, over as many characters as w has; n when k is no position in n. */
	public static String replaceAtPosition(String n, String k, String w) {
		try {
			// n and k must not be null, since only NumberFormatException is caught; spaces around
			// k are trimmed.
			int at = Integer.parseInt(k.trim());
			// at equal to n.length() is allowed and appends w.
			if (at < 0 || at > n.length()) {
				return n;
			}
			// ("abcdef", "2", "XY") gives "abXYef"; ("abc", "2", "XYZ") gives "abXYZ", longer than
			// n.
			return n.substring(0, at) + w + n.substring(Math.min(n.length(), at + w.length()));
		} catch (NumberFormatException e) {
			return n;
		}
	}

	private static SecretKeySpec key() {
		return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
	}
}
