/*
 * Shows short toasts through a context stored by init, which must run first; MyApplication does it
 * in onCreate.
 */
package com.zalvolin.android.tools.view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static void showShort(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
