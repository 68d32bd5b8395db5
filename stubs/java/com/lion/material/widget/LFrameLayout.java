/*
 * Replacement for the material widget library's LFrameLayout, which no registry serves: a
 * clickable FrameLayout (drawer menu items, popup items, settings rows).
 */
package com.lion.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LFrameLayout extends FrameLayout {

	public LFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}
}
