package com.ralretra.wallpaperhd.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.fragment.BaseFragment;

/**
 * The three tabs (Latest, Popular, Loved) of one category of the drawer, by its cat_id.
 */
public abstract class CategoryTabPagerAdapter extends BaseTabPagerAdapter {
	private String catId;

	CategoryTabPagerAdapter(Context context, FragmentManager fm, String catId) {
		super(fm, context.getResources().getTextArray(R.array.title));
		this.catId = catId;
	}

	@Override
	public Fragment getItem(int position) {
		return new BaseFragment(catId, TYPES[position]);
	}
}
