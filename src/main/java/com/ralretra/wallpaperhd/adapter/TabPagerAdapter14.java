/*
 * Passes cat_id "14" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 14, Nature & Landscape.
 */
public class TabPagerAdapter14 extends CategoryTabPagerAdapter {

	public TabPagerAdapter14(Context context, FragmentManager fm) {
		super(context, fm, "14");
	}
}
