package com.ralretra.wallpaperhd.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralretra.wallpaperhd.R;

/**
 * Tells that this version is the latest one. Its caller fills tvversioncontent and wires okversion.
 */
public class NoupdareversionDialog extends Dialog {

	public NoupdareversionDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.noupdataversiondialog);
	}
}
