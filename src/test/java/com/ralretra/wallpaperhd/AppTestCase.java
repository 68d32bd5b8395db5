package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.paging.gridview.PagingGridView;
import com.ralretra.wallpaperhd.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launches the app as its host does, with the stub server answering, and waits for its loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void startStubServer() throws Exception {
		StubServer.ensureRunning();
	}

	/** Closes the test's screens, so that loads still running touch none of them later. */
	@After
	public void closeScreens() {
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
		}
		screens.clear();
	}

	static MainActivity launch() {
		return open(MainActivity.class, new Intent());
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** Runs the main looper, letting a little time pass, until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The grid of the page the main screen shows, or null while it has none. */
	static PagingGridView grid(FragmentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		Fragment shown = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
		View view = shown == null ? null : shown.getView();
		return view == null ? null : (PagingGridView) view.findViewById(R.id.paging_grid_view);
	}

	static PagingGridView loadedGrid(final FragmentActivity activity) throws Exception {
		waitFor(() -> grid(activity) != null && grid(activity).getCount() > 0);
		return grid(activity);
	}

	/** Every page's wheel under the view is hidden: the full images have arrived. */
	static void waitForFullImages(final View pager) throws Exception {
		waitFor(() -> {
			List<View> wheels = new ArrayList<View>();
			collect(pager, R.id.progressBar1, wheels);
			return !wheels.isEmpty() && wheels.stream().allMatch(w -> w.getVisibility() == View.GONE);
		});
	}

	private static void collect(View view, int id, List<View> into) {
		if (view.getId() == id) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), id, into);
			}
		}
	}

	/** Opens the More menu and taps one of its items. */
	static void more(Activity activity, int item) {
		click(activity, R.id.more);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the button and waits until the wallpaper manager holds a wallpaper of the full size. */
	static void setsWallpaper(Activity activity, int button) throws Exception {
		final WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
		assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
		click(activity, button);
		waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
		assertEquals(720, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	/** Waits until the progress dialog of a set-wallpaper task has been shown and closed. */
	static void waitForProgressToEnd() throws Exception {
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
	}

	/** Settings that the stub server's version check takes over its own (null: none). */
	static void pingSettings(String properties) throws Exception {
		Path file = Paths.get("target/stub-ping.properties");
		if (properties == null) {
			Files.deleteIfExists(file);
		} else {
			Files.write(file, properties.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** From now on the app's hosts are reached through a proxy that refuses every connection. */
	static void refuseConnections() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
	}

	static void allowConnections() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The stub server's wallpapers, as "id|cat_id|cat_title|title words|..." fields. */
	static List<String[]> wallpapers() throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File("stubs/server/wallpapers.txt").toPath())) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				rows.add(line.split("\\|"));
			}
		}
		return rows;
	}
}
