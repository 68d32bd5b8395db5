package com.ralretra.wallpaperhd.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager with a transition effect. With ZoomIn, while the user pages, the incoming page grows
 * to full size and the outgoing one shrinks. The adapter registers each page's object through
 * setObjectForPosition so that the effect can find the page's view.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		ZoomIn
	}

	private static final float ZOOM_MIN = 0.5f;
	private TransitionEffect mEffect;
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(position, obj);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (mEffect == TransitionEffect.ZoomIn) {
			// The page at position leaves as offset grows, and the one after it comes in.
			zoom(findViewFromObject(position), 1 - offset);
			zoom(findViewFromObject(position + 1), offset);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void zoom(View view, float shown) {
		if (view != null) {
			float scale = ZOOM_MIN + (1 - ZOOM_MIN) * shown;
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}

	private View findViewFromObject(int position) {
		Object obj = mObjs.get(position);
		if (obj == null || getAdapter() == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (getAdapter().isViewFromObject(child, obj)) {
				return child;
			}
		}
		return null;
	}
}
