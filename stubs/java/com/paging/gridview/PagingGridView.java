/*
 * Replacement for the paging grid library, which no registry serves: a GridView that asks its
 * Pagingable for the next page once the user scrolls to the last item, while more items are
 * expected and no load is running.
 */
package com.paging.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.List;

public class PagingGridView extends GridView {

	public interface Pagingable {
		void onLoadMoreItems();
	}

	private boolean isLoading;
	private boolean hasMoreItems;
	private Pagingable pagingableListener;

	public PagingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMoreItems
						&& !isLoading && pagingableListener != null) {
					isLoading = true;
					pagingableListener.onLoadMoreItems();
				}
			}
		});
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}

	public void setPagingableListener(Pagingable pagingableListener) {
		this.pagingableListener = pagingableListener;
	}

	/** Ends the running load and hands newItems (if any) to the adapter, which refreshes the grid. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onFinishLoading(boolean hasMoreItems, List newItems) {
		this.hasMoreItems = hasMoreItems;
		isLoading = false;
		if (getAdapter() != null && newItems != null) {
			((PagingBaseAdapter) ((FooterViewGridAdapter) getAdapter()).getWrappedAdapter()).addMoreItems(newItems);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new FooterViewGridAdapter(adapter));
	}
}
