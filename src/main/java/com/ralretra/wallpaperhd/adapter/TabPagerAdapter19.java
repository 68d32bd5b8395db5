/*
 * Passes cat_id "19" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 19, Signs & Sayings.
 */
public class TabPagerAdapter19 extends CategoryTabPagerAdapter {

	public TabPagerAdapter19(Context context, FragmentManager fm) {
		super(context, fm, "19");
	}
}
