/*
 * Passes cat_id "22" to CategoryTabPagerAdapter, whose three tabs then list only that category's
 * wallpapers.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Category 22, Technology.
 */
public class TabPagerAdapter22 extends CategoryTabPagerAdapter {

	public TabPagerAdapter22(Context context, FragmentManager fm) {
		super(context, fm, "22");
	}
}
