/*
 * Stand-in for the old AdMob SDK (com.google.ads), which no registry serves. Ad services are not
 * rebuilt here: this only lets the app's code run.
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR
	}
}
