/*
 * Fades the next activity in, or the leaving one out; 0 leaves the other side unanimated.
 */
package com.zalvolin.animation;

import android.app.Activity;

public class ActivityAnimation {
	public static void PendingTransitionIn(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, 0);
	}

	public static void PendingTransitionOut(Activity activity) {
		activity.overridePendingTransition(0, android.R.anim.fade_out);
	}
}
