/*
 * Passes cat_id "3" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 3, Auto & Vehicles.
 */
public class TabPagerAdapter3 extends CategoryTabPagerAdapter {

	public TabPagerAdapter3(Context context, FragmentManager fm) {
		super(context, fm, "3");
	}
}
