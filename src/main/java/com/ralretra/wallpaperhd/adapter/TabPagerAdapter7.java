/*
 * Passes cat_id "7" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 7, Drawn & Cartoons.
 */
public class TabPagerAdapter7 extends CategoryTabPagerAdapter {

	public TabPagerAdapter7(Context context, FragmentManager fm) {
		super(context, fm, "7");
	}
}
