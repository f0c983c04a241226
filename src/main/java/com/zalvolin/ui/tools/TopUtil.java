/*
 * Sets title text on a view of the activity, which must be a TextView or the cast fails.
 */
package com.zalvolin.ui.tools;

import android.app.Activity;
import android.widget.TextView;

public class TopUtil {
	public static void updateTitle(Activity activity, int viewId, String title) {
		((TextView) activity.findViewById(viewId)).setText(title);
	}
}
