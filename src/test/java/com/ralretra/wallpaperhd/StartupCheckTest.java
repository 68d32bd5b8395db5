/*
 * Checks what the startup version check brings up over the main screen. With the stub server's own
 * ping settings, an update dialog, a banner AdView and an interstitial log entry appear, and the
 * promoted app's dialog, titled with nt_headline, appears only after five more seconds. With
 * settings that report no newer version, no banner and no interstitial interval, and with the
 * promoted app installed, none of these appear.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;
import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison2;
import com.ralretra.wallpaperhd.utils.Myutils;

import java.io.FileReader;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class StartupCheckTest extends AppTestCase {

	/** The dialog of that class shown over this activity, or null. */
	static Dialog shown(MainActivity main, Class<? extends Dialog> type) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The exact class test keeps an UpdateDialogVerison2 from counting as an
			// UpdateDialogVerison, and the base-context test ignores dialogs left showing over
			// other tests' activities.
			if (dialog.getClass() == type && ((ContextWrapper) dialog.getContext()).getBaseContext() == main && dialog.isShowing()) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void startupCheckShowsUpdateBannerInterstitialThenThePromotedApp() throws Exception {
		final MainActivity main = launch();
		waitFor(() -> shown(main, UpdateDialogVerison.class) != null);
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		waitFor(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertEquals(null, shown(main, UpdateDialogVerison2.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Dialog promoted = shown(main, UpdateDialogVerison2.class);
		Properties settings = new Properties();
		settings.load(new FileReader("stubs/server/ping.properties"));
		assertEquals(settings.getProperty("nt_headline"), ((TextView) promoted.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void nothingShowsWhenUpToDateWithoutBannerAndThePromotedAppInstalled() throws Exception {
		final MainActivity main;
		try {
			pingSettings("latest_version=1.0\nad_banner=\nbig_ad_interval=0\n");
			// Set to -1 so that the wait below can tell when the check has applied the override's
			// big_ad_interval of 0.
			Myutils.big_ad_interval = -1;
			main = launch();
			PackageInfo promoted = new PackageInfo();
			promoted.packageName = "com.example.promoted";
			shadowOf(main.getPackageManager()).installPackage(promoted);
			waitFor(() -> Myutils.big_ad_interval == 0);
		} finally {
			// The override file is removed even on failure, so later tests get the stub's own
			// settings.
			pingSettings(null);
		}
		// Runs longer than the five seconds after which the first test finds the promoted dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
		assertEquals(null, shown(main, UpdateDialogVerison.class));
		assertEquals(null, shown(main, UpdateDialogVerison2.class));
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
