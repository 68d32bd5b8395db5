/*
 * Passes cat_id "11" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 11, Logos.
 */
public class TabPagerAdapter11 extends CategoryTabPagerAdapter {

	public TabPagerAdapter11(Context context, FragmentManager fm) {
		super(context, fm, "11");
	}
}
