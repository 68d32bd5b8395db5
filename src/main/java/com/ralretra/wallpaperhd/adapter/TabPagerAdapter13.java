/*
 * Passes cat_id "13" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 13, Music.
 */
public class TabPagerAdapter13 extends CategoryTabPagerAdapter {

	public TabPagerAdapter13(Context context, FragmentManager fm) {
		super(context, fm, "13");
	}
}
