/*
 * Checks a mobile number: a 1 then exactly ten digits, eleven in all; null fails.
 */
package com.zalvolin.android.tools;

public class CommonUtils {
	public static boolean isMobileNoValid(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
