package com.pellaro.utils;

import java.security.MessageDigest;

public class HashUtil {
	/**
	 * SHA-1 of the text's UTF-8 bytes, as lower-case hex.
	 */
	public static String hash(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// %02x keeps leading zeros: byte 0x0a gives "0a", so the text is always 40 characters.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
