/*
 * Stand-in for the old AdMob SDK (com.google.ads), which no registry serves. Ad services are not
 * rebuilt here: this only lets the app's code run.
 */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
