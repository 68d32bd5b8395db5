/*
 * Passes cat_id "21" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 21, Sport.
 */
public class TabPagerAdapter21 extends CategoryTabPagerAdapter {

	public TabPagerAdapter21(Context context, FragmentManager fm) {
		super(context, fm, "21");
	}
}
