/*
 * Gives the pager a single page, titled from R.string.collection, that always holds a new
 * CollectionFragment.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.fragment.CollectionFragment;

/**
 * The my collection screen: one page, CollectionFragment.
 */
public class TabPagerAdapterCollection extends BaseTabPagerAdapter {

	public TabPagerAdapterCollection(Context context, FragmentManager fm) {
		super(fm, context.getString(R.string.collection));
	}

	@Override
	public CollectionFragment getItem(int position) {
		// With one title getCount is 1, so position is always 0 here and is not read.
		return new CollectionFragment();
	}
}
