package com.ralretra.wallpaperhd.pager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A page wrapper of JazzyViewPager, holding the page as its first child; the detail screens'
 * adapters look through it in isViewFromObject.
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
