/*
 * Passes cat_id "15" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 15, News & Politics.
 */
public class TabPagerAdapter15 extends CategoryTabPagerAdapter {

	public TabPagerAdapter15(Context context, FragmentManager fm) {
		super(context, fm, "15");
	}
}
