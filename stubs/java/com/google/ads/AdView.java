/*
 * Stand-in for the old AdMob SDK (com.google.ads), which no registry serves. Ad services are not
 * rebuilt here: this only lets the app's code run.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(0xFFFFD54F);
		setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner placeholder shown");
	}
}
