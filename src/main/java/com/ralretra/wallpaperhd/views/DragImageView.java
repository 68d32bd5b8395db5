package com.ralretra.wallpaperhd.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The detail page's image. While touch is enabled, one finger drags it within the screen size it
 * was given and two fingers pinch-zoom it; while touch is off, touches pass on to the pager.
 */
public class DragImageView extends ImageView {
	private static final float MIN_SCALE = 1f, MAX_SCALE = 4f;
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private Activity mActivity;
	private int screen_W, screen_H;
	private boolean touchEnable;
	private int mode = NONE;
	private float lastX, lastY, startDistance, startScale;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	public void setTouchEnable(boolean touchEnable) {
		this.touchEnable = touchEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnable) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			lastX = event.getRawX();
			lastY = event.getRawY();
			// A zoomed image keeps horizontal drags from turning the page.
			getParent().requestDisallowInterceptTouchEvent(getScaleX() > MIN_SCALE);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = ZOOM;
			startDistance = distance(event);
			startScale = getScaleX();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == ZOOM && event.getPointerCount() > 1 && startDistance > 0) {
				float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * distance(event) / startDistance));
				setScaleX(scale);
				setScaleY(scale);
				moveBy(0, 0);
			} else if (mode == DRAG) {
				moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
				lastX = event.getRawX();
				lastY = event.getRawY();
			}
			break;
		default:
			// Lifting a finger ends the gesture; a new touch starts the next one.
			mode = NONE;
			break;
		}
		return true;
	}

	private void moveBy(float dx, float dy) {
		float scale = getScaleX();
		setTranslationX(bound(getTranslationX() + dx, getLeft() + getWidth() * (1 - scale) / 2, getWidth() * scale, screen_W));
		setTranslationY(bound(getTranslationY() + dy, getTop() + getHeight() * (1 - scale) / 2, getHeight() * scale, screen_H));
	}

	/**
	 * Keeps an image edge of the given size, starting at start before translation, inside the
	 * screen, or the screen inside the image when the image is the larger.
	 */
	private static float bound(float translation, float start, float size, int screen) {
		float a = -start, b = screen - (start + size);
		return Math.max(Math.min(a, b), Math.min(Math.max(a, b), translation));
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
