/*
 * Passes cat_id "12" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 12, Love.
 */
public class TabPagerAdapter12 extends CategoryTabPagerAdapter {

	public TabPagerAdapter12(Context context, FragmentManager fm) {
		super(context, fm, "12");
	}
}
