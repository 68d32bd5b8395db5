/*
 * Passes cat_id "8" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 8, Entertainment.
 */
public class TabPagerAdapter8 extends CategoryTabPagerAdapter {

	public TabPagerAdapter8(Context context, FragmentManager fm) {
		super(context, fm, "8");
	}
}
