/*
 * Passes cat_id "4" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 4, Bollywood.
 */
public class TabPagerAdapter4 extends CategoryTabPagerAdapter {

	public TabPagerAdapter4(Context context, FragmentManager fm) {
		super(context, fm, "4");
	}
}
