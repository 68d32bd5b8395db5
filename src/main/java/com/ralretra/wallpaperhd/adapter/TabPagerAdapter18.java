/*
 * Passes cat_id "18" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 18, Pets & Animals.
 */
public class TabPagerAdapter18 extends CategoryTabPagerAdapter {

	public TabPagerAdapter18(Context context, FragmentManager fm) {
		super(context, fm, "18");
	}
}
