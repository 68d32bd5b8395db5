package com.ralretra.wallpaperhd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * What MainActivity's tab adapters share. MainActivity puts each new adapter on the same
 * ViewPager, where FragmentPagerAdapter would find the previous screen's fragments under the same
 * tags and show them again. So for every page whose fragmentsUpdateFlag it sets, the fragment
 * under that page's tag is removed and the page gets its own new fragment, and getItemPosition
 * lets the pager rebuild its pages on notifyDataSetChanged.
 */
public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter {
	/** The wallpaper list types of the three tabs: Latest, Popular, Loved. */
	static final String[] TYPES = { "new", "hot", "love" };
	public boolean[] fragmentsUpdateFlag;
	private FragmentManager fm;
	private CharSequence[] titles;

	BaseTabPagerAdapter(FragmentManager fm, CharSequence... titles) {
		super(fm);
		this.fm = fm;
		this.titles = titles;
		fragmentsUpdateFlag = new boolean[titles.length];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (fragmentsUpdateFlag[position]) {
			fragmentsUpdateFlag[position] = false;
			// The tag under which FragmentPagerAdapter keeps this page's fragment.
			Fragment old = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
			if (old != null) {
				fm.beginTransaction().remove(old).commitAllowingStateLoss();
				fm.executePendingTransactions();
			}
		}
		return super.instantiateItem(container, position);
	}
}
