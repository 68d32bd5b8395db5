/*
 * Gives the pager a single page, titled from R.string.setting, that holds a new SettingsFragment.
 */
package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.fragment.SettingsFragment;

/**
 * The settings screen: one page, SettingsFragment.
 */
public class TabPagerAdapterSettings extends BaseTabPagerAdapter {

	public TabPagerAdapterSettings(Context context, FragmentManager fm) {
		super(fm, context.getString(R.string.setting));
	}

	@Override
	public SettingsFragment getItem(int position) {
		// The single title keeps position at 0, so every call returns a fresh settings page.
		return new SettingsFragment();
	}
}
