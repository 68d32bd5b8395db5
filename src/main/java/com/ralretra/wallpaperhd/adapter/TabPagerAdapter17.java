/*
 * Passes cat_id "17" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 17, People.
 */
public class TabPagerAdapter17 extends CategoryTabPagerAdapter {

	public TabPagerAdapter17(Context context, FragmentManager fm) {
		super(context, fm, "17");
	}
}
