/*
 * Replacement for the material widget library's LImageButton, which no registry serves: a button
 * that shows the word its layout gives it in place of the missing art.
 */
package com.lion.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LImageButton extends Button {

	public LImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
