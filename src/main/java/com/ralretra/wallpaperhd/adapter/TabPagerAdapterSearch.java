/*
 * Gives the pager a single page, under a fixed literal title, that holds a new SearchFragment.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ralretra.wallpaperhd.fragment.SearchFragment;

/**
 * The search results' screen: one page, SearchFragment.
 */
public class TabPagerAdapterSearch extends BaseTabPagerAdapter {

	public TabPagerAdapterSearch(Context context, FragmentManager fm) {
		super(fm, "Search");
	}

	@Override
	public SearchFragment getItem(int position) {
		// One title means one page, so position is always 0 and is ignored.
		return new SearchFragment();
	}
}
