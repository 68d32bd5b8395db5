/*
 * Builds the All screen's pages from the shared tab titles, each page a new AllBaseFragment with
 * no category filter.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.fragment.AllBaseFragment;

/**
 * The All screen's three tabs (Latest, Popular, Loved) over every wallpaper.
 */
public class TabPagerAdapterAll extends BaseTabPagerAdapter {

	public TabPagerAdapterAll(Context context, FragmentManager fm) {
		super(fm, context.getResources().getTextArray(R.array.title));
	}

	@Override
	public Fragment getItem(int position) {
		// The page count comes from R.array.title, so position indexes TYPES only while that array
		// holds at most three titles.
		return new AllBaseFragment(TYPES[position]);
	}
}
