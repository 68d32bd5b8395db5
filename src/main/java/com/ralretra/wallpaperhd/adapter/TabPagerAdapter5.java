/*
 * Passes cat_id "5" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 5, Comedy.
 */
public class TabPagerAdapter5 extends CategoryTabPagerAdapter {

	public TabPagerAdapter5(Context context, FragmentManager fm) {
		super(context, fm, "5");
	}
}
