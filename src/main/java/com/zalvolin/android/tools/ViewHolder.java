/*
 * Caches a row's child views by id in a SparseArray kept as the row's tag, so each found view is
 * looked up once; the tag must hold nothing else.
 */
package com.zalvolin.android.tools;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	public static <T extends View> T get(View row, int id) {
		SparseArray<View> views = (SparseArray<View>) row.getTag();
		if (views == null) {
			row.setTag(views = new SparseArray<>());
		}
		if (views.get(id) == null) {
			views.put(id, row.findViewById(id));
		}
		return (T) views.get(id);
	}
}
