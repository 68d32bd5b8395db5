package com.ralretra.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as its host runs it: launches the activity of the manifest's MAIN/LAUNCHER
 * intent and idles the main looper until the first grid has loaded, printing the app's log.
 * Run it with the README's start command; it is kept out of the default test run.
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
		GridView grid = activity.findViewById(R.id.paging_grid_view);
		for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getCount() == 0); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Started " + main.getSimpleName() + ": " + grid.getCount() + " wallpapers in the first grid");
	}
}
