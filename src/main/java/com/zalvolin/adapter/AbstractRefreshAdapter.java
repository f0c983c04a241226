/*
 * List adapter base holding a list of T: count, item and position-as-id all come from it, and
 * refresh swaps the list and redraws attached views; subclasses supply getView.
 */
package com.zalvolin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRefreshAdapter<T> extends BaseAdapter {
	protected List<T> list = new ArrayList<>();

	public AbstractRefreshAdapter(Context context) {
	}

	public void refresh(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
