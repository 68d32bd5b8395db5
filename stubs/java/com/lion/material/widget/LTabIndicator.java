/*
 * Replacement for the material widget library's LTabIndicator, which no registry serves: a strip
 * of one tab per page of a ViewPager, titled by the adapter's page titles. A tap on a tab selects
 * its page, and the tab of the selected page is marked by its colour.
 */
package com.lion.material.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LTabIndicator extends LinearLayout {
	private static final int SELECTED = Color.WHITE;
	private static final int NORMAL = 0x99FFFFFF;
	private ViewPager viewPager;

	public LTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Builds one tab per page of the pager's current adapter and follows its page changes. */
	public void setViewPager(ViewPager pager) {
		if (viewPager != pager) {
			pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					mark(position);
				}
			});
		}
		viewPager = pager;
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		mark(pager.getCurrentItem());
	}

	/** Selects the page in the pager and marks its tab. */
	public void setCurrentItem(int position) {
		viewPager.setCurrentItem(position);
		mark(position);
	}

	private void mark(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == position ? SELECTED : NORMAL);
			tab.setSelected(i == position);
		}
	}
}
