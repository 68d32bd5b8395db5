/*
 * Stand-in for the old AdMob SDK (com.google.ads), which no registry serves. Ad services are not
 * rebuilt here: this only lets the app's code run.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
