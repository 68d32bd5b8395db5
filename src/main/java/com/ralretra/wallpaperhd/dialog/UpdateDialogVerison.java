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
		super(context, theme);
		setContentView(R.layout.dialog_version);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		findViewById(R.id.btnEnterversion).setOnClickListener(itemsOnClick);
		findViewById(R.id.btnCancelversion).setOnClickListener(itemsOnClick);
	}

	public void setTvTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTvContent(String content) {
		tvContent.setText(content);
	}
}
