/*
 * Shows a dialog with a settable title and message and two buttons that report to one listener.
 * The public constructor uses the update layout; the package constructor lets a subclass supply
 * its own layout and button ids.
 */
package com.ralretra.wallpaperhd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralretra.wallpaperhd.R;

/**
 * The update dialog: a title, a message, and the update and cancel buttons, which both call the
 * given listener.
 */
public class UpdateDialogVerison extends Dialog {
	private TextView tvTitle, tvContent;

	public UpdateDialogVerison(Context context, int theme, View.OnClickListener itemsOnClick) {
		this(context, theme, itemsOnClick, R.layout.dialog_version, R.id.btnEnterversion, R.id.btnCancelversion);
	}

	/**
	 * The layout passed in must contain tvTitle and tvContent as well as the enter and cancel ids,
	 * or the lookups below return null and the calls on them throw.
	 */
	UpdateDialogVerison(Context context, int theme, View.OnClickListener itemsOnClick, int layout, int enter, int cancel) {
		super(context, theme);
		setContentView(layout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		// Both buttons get the same listener, so the listener has to tell them apart by the view
		// it receives.
		findViewById(enter).setOnClickListener(itemsOnClick);
		findViewById(cancel).setOnClickListener(itemsOnClick);
	}

	public void setTvTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTvContent(String content) {
		tvContent.setText(content);
	}
}
