/*
 * Checks the app's helpers one rule at a time: parsing grid and search JSON, the error strings of
 * doHttpPost, the big-ad interval, CollectDao, the cache's file names, which fragments the pager
 * holds after each screen switch, and how SafeAsyncTask handles a failed call. Tests that change
 * static fields of Myutils put them back in finally blocks, so later tests see the app's own
 * values.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.db.CollectDao;
import com.ralretra.wallpaperhd.fragment.AllBaseFragment;
import com.ralretra.wallpaperhd.fragment.BaseFragment;
import com.ralretra.wallpaperhd.fragment.SettingsFragment;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.model.SearchModel;
import com.ralretra.wallpaperhd.utils.MD5;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.ralretra.wallpaperhd.utils.SafeAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestCase {
	/**
	 * A complete grid item; String.format fills in only its id.
	 */
	private static final String ITEM = "{\"id\":\"%s\",\"cat_id\":\"1\",\"cat_title\":\"Abstract\",\"pic_url\":\"p\",\"thumb_url\":\"t\","
			+ "\"download_hits\":\"1\",\"love\":\"1\",\"create_time\":\"c\",\"last_download_time\":\"l\"}";

	@Test
	public void parseGridviewKeepsItemsBeforeABrokenOneAndNothingUnlessStatusIsOne() {
		List<GridviewModel> list = Myutils.parseGridview("{\"status\":1,\"next\":1,\"list\":[" + String.format(ITEM, "5")
				+ ",{\"id\":\"6\"}," + String.format(ITEM, "7") + "]}");
		// Item 6 lacks every field but its id, so parsing stops there: 5 is kept and 7, which
		// comes after it, is dropped.
		assertEquals(1, list.size());
		assertEquals("5", list.get(0).getId());
		// Each item takes the top-level "next" value.
		assertEquals(1, list.get(0).getNext());
		assertTrue(Myutils.parseGridview("{\"status\":0,\"next\":1,\"list\":[" + String.format(ITEM, "5") + "]}").isEmpty());
		// A reply without "next" gives no items even with status 1.
		assertTrue(Myutils.parseGridview("{\"status\":1,\"list\":[" + String.format(ITEM, "5") + "]}").isEmpty());
	}

	@Test
	public void parseSearchDataKeepsResultsBeforeABrokenOneAndNothingUnlessStatusIsOne() {
		List<SearchModel> list = Myutils.parseSearchData(
				"{\"status\":1,\"list\":[{\"pic_url\":\"p1\",\"thumb_url\":\"t1\"},{\"pic_url\":\"p2\"},{\"pic_url\":\"p3\",\"thumb_url\":\"t3\"}]}");
		// The second result lacks thumb_url, so only the first result is kept.
		assertEquals(1, list.size());
		assertEquals("p1", list.get(0).getPic_url());
		assertTrue(Myutils.parseSearchData("{\"status\":2,\"list\":[{\"pic_url\":\"p1\",\"thumb_url\":\"t1\"}]}").isEmpty());
	}

	@Test
	public void doHttpPostTellsErrorStatusesAndRefusedConnectionsApart() {
		// A 404 reply gives the body followed by "404ERROR"; the null parameter map is accepted.
		assertEquals("Not found\n404ERROR", Myutils.doHttpPost("http://api.example/android_wallpaper/nothing.php", null));
		// Nothing listens on port 1, so the refused connection gives "OTHERERROR".
		assertEquals("OTHERERROR", Myutils.doHttpPost("http://127.0.0.1:1/", new HashMap<String, String>()));
	}

	@Test
	public void bigAdShowsOncePerIntervalAndNeverWithoutOne() {
		int interval = Myutils.big_ad_interval;
		try {
			Myutils.big_ad_interval = 60000;
			Myutils.last_time_show_big_ad = 0;
			// With the last showing at time 0, no ad is shown.
			assertFalse(Myutils.to_show_big_ad());
			Myutils.last_time_show_big_ad = System.currentTimeMillis() - 60001;
			// With 60001 ms passed against an interval of 60000, an ad is due.
			assertTrue(Myutils.to_show_big_ad());
			// The call that returned true recorded the time, so an immediate second call gives
			// false.
			assertFalse(Myutils.to_show_big_ad());
			Myutils.big_ad_interval = 0;
			Myutils.last_time_show_big_ad = 1;
			// An interval of 0 turns the ad off, even though the last showing was long ago.
			assertFalse(Myutils.to_show_big_ad());
		} finally {
			Myutils.big_ad_interval = interval;
			Myutils.last_time_show_big_ad = 0;
		}
	}

	@Test
	public void collectDaoQueriesFindsAndDeletes() {
		CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
		// An empty table gives null rather than an empty list.
		assertNull(dao.query());
		dao.insert("t1", "p1", "1");
		dao.insert("t2", "p2", "2");
		// queryid returns the id itself when that id is stored and null otherwise.
		assertEquals("2", dao.queryid("2"));
		assertNull(dao.queryid("3"));
		dao.delete("1");
		List<GridviewModel> left = dao.query();
		assertEquals(1, left.size());
		assertEquals("p2", left.get(0).getPic_url());
	}

	@Test
	public void imageCacheNamesItsFilesAsGetMd5NameDoes() throws Exception {
		ImageLoader.getInstance().clearMemoryCache();
		// Both caches are cleared, so the file awaited below can only come from a fresh download.
		ImageLoader.getInstance().clearDiscCache();
		MainActivity main = launch();
		loadedGrid(main).performItemClick(null, 0, 0);
		@SuppressWarnings("unchecked")
		final String thumb = ((List<GridviewModel>) shadowOf(main).getNextStartedActivity().getSerializableExtra("list"))
				.get(0).getThumb_url();
		// The thumbnail must land in cachePath under exactly the name MD5.getMd5Name gives.
		waitFor(() -> new File(Myutils.cachePath, MD5.getMd5Name(thumb)).length() > 0);
	}

	@Test
	public void switchingScreensShowsOnlyTheChosenScreensFragments() throws Exception {
		MainActivity main = launch();
		loadedGrid(main);
		assertShown(main, AllBaseFragment.class);
		click(main, R.id.twentytwo);
		assertShown(main, BaseFragment.class);
		more(main, R.id.mysetting);
		assertShown(main, SettingsFragment.class);
		click(main, R.id.all);
		assertShown(main, AllBaseFragment.class);
		// Switching back to the all screen loads its first page of 12 again.
		assertEquals(12, loadedGrid(main).getCount());
	}

	/** Every fragment whose view the pager holds is of that class. */
	private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
		// Idling first runs any pending fragment transactions from the switch.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		int shown = 0;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// Fragments whose views are detached from the pager, and null entries, are not
			// counted.
			if (fragment != null && fragment.getView() != null && fragment.getView().getParent() == pager) {
				assertEquals(type, fragment.getClass());
				shown++;
			}
		}
		// At least one fragment must be shown, so an empty pager does not pass.
		assertTrue(shown > 0);
	}

	@Test
	public void safeAsyncTaskSkipsOnSuccessWhenCallThrowsButFinishesOnTheMainThread() throws Exception {
		final List<String> calls = new ArrayList<String>();
		new SafeAsyncTask<String>() {
			@Override
			public String call() throws Exception {
				throw new IOException("no answer");
			}

			@Override
			protected void onSuccess(String result) {
				calls.add("success");
			}

			@Override
			protected void onFinally() {
				// Records whether onFinally ran on the main looper.
				calls.add("finally on main " + (Looper.myLooper() == Looper.getMainLooper()));
			}
		}.execute();
		// waitFor runs the main looper, which lets the posted onFinally run.
		waitFor(() -> !calls.isEmpty());
		// The only entry is from onFinally, so onSuccess never ran after the IOException.
		assertEquals("[finally on main true]", calls.toString());
	}
}
