/*
 * Draws a full faint circle and a quarter-circle bar, and advances the bar and redraws itself
 * every 16 ms while visible.
 */
package com.ralretra.wallpaperhd.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinning wheel: a faint rim with a bar turning round it while it is visible.
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float angle;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 4 dp stroke in pixels, such as 8 px at density 2, shared by rim and bar.
		float width = 4 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0x44FFFFFF);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(0xFF42A5F5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the oval, so insetting by its width keeps both rim and bar
		// inside the view's edges.
		float inset = barPaint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, angle, 90, false, barPaint);
		// Ten degrees per frame makes one turn in 36 frames, about 0.6 s at the 16 ms delay.
		angle = (angle + 10) % 360;
		// Only a visible wheel schedules its next frame, so hiding it stops the loop until it is
		// drawn again.
		if (getVisibility() == VISIBLE) {
			postInvalidateDelayed(16);
		}
	}
}
