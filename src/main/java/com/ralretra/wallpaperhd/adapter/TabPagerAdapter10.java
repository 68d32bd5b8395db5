/*
 * Passes cat_id "10" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 10, Holiday & Occasions.
 */
public class TabPagerAdapter10 extends CategoryTabPagerAdapter {

	public TabPagerAdapter10(Context context, FragmentManager fm) {
		super(context, fm, "10");
	}
}
