/*
 * Reads a string from the app's default shared preferences, giving defValue when the key is
 * absent.
 */
package com.zalvolin.android.tools;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {
	public static String getValue(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}
}
