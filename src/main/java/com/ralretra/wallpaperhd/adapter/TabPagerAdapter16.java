/*
 * Passes cat_id "16" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 16, Other.
 */
public class TabPagerAdapter16 extends CategoryTabPagerAdapter {

	public TabPagerAdapter16(Context context, FragmentManager fm) {
		super(context, fm, "16");
	}
}
