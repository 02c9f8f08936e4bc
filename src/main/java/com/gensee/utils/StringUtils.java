/*
 * Small string helpers: an emptiness test and UTF-8 URL encoding.
 */
package com.gensee.utils;

import java.net.URLEncoder;

public class StringUtils {

	static String separator = "#";

	public static boolean isEmpty(String text) {
		return text == null || "".equals(text);
	}

	public static String urlEncode(String text) {
		try {
			// Null input and an encoding failure both return an empty string.
			return text == null ? "" : URLEncoder.encode(text, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

}
