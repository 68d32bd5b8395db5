package com.ralretra.wallpaperhd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretra.wallpaperhd.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The promoted app's dialog: its icon, title and message, and the open and cancel buttons, which
 * both call the given listener.
 */
public class UpdateDialogVerison2 extends Dialog {
	private TextView tvTitle, tvContent;
	private ImageView imgIcon;

	public UpdateDialogVerison2(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme);
		setContentView(R.layout.dialog_version2);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		findViewById(R.id.btnEnterversion2).setOnClickListener(itemsOnClick);
		findViewById(R.id.btnCancelversion2).setOnClickListener(itemsOnClick);
	}

	public void setTvTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTvContent(String content) {
		tvContent.setText(content);
	}

	public void setImgIcon(String url) {
		ImageLoader.getInstance().displayImage(url, imgIcon);
	}
}
