/*
 * Passes cat_id "9" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 9, Games.
 */
public class TabPagerAdapter9 extends CategoryTabPagerAdapter {

	public TabPagerAdapter9(Context context, FragmentManager fm) {
		super(context, fm, "9");
	}
}
