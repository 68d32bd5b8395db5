/*
 * Replacement for the material widget library's LDrawerButton, which no registry serves: the
 * header's drawer button, turned by half a turn as the drawer slides open.
 */
package com.lion.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LDrawerButton extends Button {

	public LDrawerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the drawer's slide progress (0 closed, 1 open) as a turn of progress × 180°. */
	public void onDrag(boolean open, float progress) {
		setRotation(progress * 180);
	}
}
