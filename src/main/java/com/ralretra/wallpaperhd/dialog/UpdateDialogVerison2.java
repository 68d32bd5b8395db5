package com.ralretra.wallpaperhd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralretra.wallpaperhd.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The promoted app's dialog: the update dialog's title and message with the app's icon, and the
 * open and cancel buttons, which both call the given listener.
 */
public class UpdateDialogVerison2 extends UpdateDialogVerison {

	public UpdateDialogVerison2(Context context, int theme, View.OnClickListener itemsOnClick) {
		super(context, theme, itemsOnClick, R.layout.dialog_version2, R.id.btnEnterversion2, R.id.btnCancelversion2);
	}

	public void setImgIcon(String url) {
		ImageLoader.getInstance().displayImage(url, (ImageView) findViewById(R.id.imgIcon));
	}
}
