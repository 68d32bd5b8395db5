/*
 * Passes cat_id "2" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 2, Anime.
 */
public class TabPagerAdapter2 extends CategoryTabPagerAdapter {

	public TabPagerAdapter2(Context context, FragmentManager fm) {
		super(context, fm, "2");
	}
}
