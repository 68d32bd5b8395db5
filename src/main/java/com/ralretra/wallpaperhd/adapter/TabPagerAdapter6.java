/*
 * Passes cat_id "6" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 6, Designs.
 */
public class TabPagerAdapter6 extends CategoryTabPagerAdapter {

	public TabPagerAdapter6(Context context, FragmentManager fm) {
		super(context, fm, "6");
	}
}
