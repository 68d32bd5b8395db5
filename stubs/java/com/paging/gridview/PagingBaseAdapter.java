/*
 * Replacement for the paging grid library's base adapter, which no registry serves: keeps the
 * items that PagingGridView.onFinishLoading hands to it.
 */
package com.paging.gridview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingBaseAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<T>();

	public void addMoreItems(List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void removeAllItems() {
		items.clear();
		notifyDataSetChanged();
	}
}
