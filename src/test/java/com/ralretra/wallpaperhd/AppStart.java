package com.ralretra.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as its host runs it: launches the activity of the manifest's MAIN/LAUNCHER
 * intent and idles the main looper until the first grid has loaded, printing the app's log.
 * The README's start command runs it; its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		StubServer.ensureRunning();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		int shown = AppTestCase.loadedGrid((FragmentActivity) activity).getCount();
		System.out.println("Started " + main.getSimpleName() + ": " + shown + " wallpapers in the first grid");
	}
}
