/*
 * Converts dp to whole pixels with the given resources' display metrics, dropping any fraction in
 * the int cast.
 */
package com.ralretra.wallpaperhd.pager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
	
	public static int dpToPx(Resources resources, int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, resources.getDisplayMetrics());
	}
}
