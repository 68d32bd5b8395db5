/*
 * Passes cat_id "20" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 20, Spiritual.
 */
public class TabPagerAdapter20 extends CategoryTabPagerAdapter {

	public TabPagerAdapter20(Context context, FragmentManager fm) {
		super(context, fm, "20");
	}
}
