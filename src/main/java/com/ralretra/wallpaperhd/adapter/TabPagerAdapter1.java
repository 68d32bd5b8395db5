/*
 * Passes cat_id "1" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 1, Abstract.
 */
public class TabPagerAdapter1 extends CategoryTabPagerAdapter {

	public TabPagerAdapter1(Context context, FragmentManager fm) {
		super(context, fm, "1");
	}
}
