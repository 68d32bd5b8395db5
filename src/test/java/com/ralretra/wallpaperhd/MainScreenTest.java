/*
 * Checks the main screen: its tabs and starting page, loading the next page when the grid is
 * scrolled to its end, asking again for a page that failed, rebuilding the activity, the refresh
 * shown while the server refuses to answer, the drawer button, category filtering checked against
 * the stub server's list, and the analytics log. Each test launches MainActivity through
 * AppTestCase and waits for the grid with loadedGrid. Any test that refuses connections restores
 * them in a finally block, so that other tests still reach the stub server.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lion.material.widget.LTabIndicator;
import com.paging.gridview.PagingGridView;
import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.utils.MyUrlCotent;
import com.ralretra.wallpaperhd.utils.Myutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

	@Test
	public void startShowsAllScreenOnPopularTabWithFirstPage() throws Exception {
		MainActivity main = launch();
		LTabIndicator tabs = (LTabIndicator) main.findViewById(R.id.tab_indicator);
		assertEquals(3, tabs.getChildCount());
		String[] titles = { "Latest", "Popular", "Loved" };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			// Only the second tab, Popular, is selected, which matches pager item 1 below.
			assertEquals(i == 1, tabs.getChildAt(i).isSelected());
		}
		assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals(main.getString(R.string.all), ((TextView) main.findViewById(R.id.cat_title)).getText().toString());
		// The first page of the all screen holds 12 wallpapers.
		assertEquals(12, loadedGrid(main).getCount());
	}

	@Test
	public void scrollingToTheEndLoadsNextPageUntilTheLast() throws Exception {
		final MainActivity main = launch();
		click(main, R.id.one);
		final PagingGridView grid = loadedGrid(main);
		assertEquals(12, grid.getCount());
		// Selecting the last item scrolls to the end and asks for the next page; the count going
		// from 12 to 14 shows that the second page held two wallpapers.
		grid.setSelection(grid.getCount() - 1);
		waitFor(() -> grid.getCount() == 14);
		// Toasts are cleared, so the wait below only sees a toast raised by the next scroll.
		ShadowToast.reset();
		grid.setSelection(grid.getCount() - 1);
		// Scrolling past the last page only shows the R.string.data toast, and the count stays at
		// 14.
		waitFor(() -> main.getString(R.string.data).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(14, grid.getCount());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aPageThatFailsIsAskedForAgain() throws Exception {
		final MainActivity main = launch();
		for (int screen : new int[] { R.id.all, R.id.one }) {
			click(main, screen);
			final PagingGridView grid = loadedGrid(main);
			// Each failed load logs under SafeAsyncTask, so a log count above this baseline marks
			// the refused request as done.
			final int failures = ShadowLog.getLogsForTag("SafeAsyncTask").size();
			refuseConnections();
			try {
				grid.setSelection(grid.getCount() - 1);
				waitFor(() -> ShadowLog.getLogsForTag("SafeAsyncTask").size() > failures);
			} finally {
				allowConnections();
			}
			// The end is selected again with connections back, and the page that failed must be
			// asked for once more.
			grid.setSelection(grid.getCount() - 1);
			waitFor(() -> grid.getCount() > 12);
			// Pager items 0, 1 and 2 map to types "new", "hot" and "love"; on the starting Popular
			// tab this gives "hot".
			String type = new String[] { "new", "hot", "love" }[((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem()];
			// The all screen uses ALLURL directly, while the other screen adds "1&type=" to
			// BASEURL, and both end in "&page=" followed by the page number.
			String url = (screen == R.id.all ? MyUrlCotent.ALLURL : MyUrlCotent.BASEURL + "1&type=") + type + "&page=";
			List<String> expected = ids(Myutils.parseGridview(Myutils.getUrLData(url + 1)));
			// The expected ids are pages 1 and 2 fetched straight from the stub server, in that
			// order.
			expected.addAll(ids(Myutils.parseGridview(Myutils.getUrLData(url + 2))));
			grid.performItemClick(null, 0, 0);
			// The list passed on a tap must be exactly page 1 followed by page 2, so the failed
			// page is neither skipped nor repeated.
			assertEquals(expected, ids((List<GridviewModel>) Shadows.shadowOf(main).getNextStartedActivity().getSerializableExtra("list")));
		}
	}

	private static List<String> ids(List<GridviewModel> wallpapers) {
		List<String> ids = new ArrayList<String>();
		for (GridviewModel w : wallpapers) {
			ids.add(w.getId());
		}
		return ids;
	}

	@Test
	public void aRebuiltScreenLoadsTheSameGridAgain() throws Exception {
		// This controller is built here rather than through open, so it is not in the shared list
		// and is destroyed in the finally block below.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		try {
			for (int category : new int[] { R.id.all, R.id.twentytwo }) {
				click(screen.get(), category);
				int shown = loadedGrid(screen.get()).getCount();
				// After recreate, screen.get() returns the new activity, which must show as many
				// items as the old one did.
				screen.recreate();
				assertEquals(shown, loadedGrid(screen.get()).getCount());
			}
		} finally {
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void withoutAnAnswerRefreshShowsAndLoadsOnceTheServerAnswers() throws Exception {
		final MainActivity main;
		refuseConnections();
		try {
			main = launch();
			// Launching with connections refused, the test waits for the refresh view beside the
			// grid to appear.
			waitFor(() -> grid(main) != null
					&& ((View) grid(main).getParent()).findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
		} finally {
			allowConnections();
		}
		View page = (View) grid(main).getParent();
		assertEquals(View.VISIBLE, page.findViewById(R.id.networkimg).getVisibility());
		assertEquals(0, grid(main).getCount());
		page.findViewById(R.id.refresh).performClick();
		// Refresh is tapped with connections back; it loads the first page of 12 and hides both
		// the refresh view and the network image.
		assertEquals(12, loadedGrid(main).getCount());
		assertEquals(View.GONE, page.findViewById(R.id.refresh).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.networkimg).getVisibility());
	}

	@Test
	public void headerButtonOpensAndClosesTheDrawer() throws Exception {
		final MainActivity main = launch();
		final DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		final View button = main.findViewById(R.id.header_left);
		click(main, R.id.header_left);
		// The host draws no frames, so the drawer's slide is stepped here as drawing would.
		waitFor(() -> {
			drawer.computeScroll();
			return drawer.isDrawerOpen(Gravity.LEFT);
		});
		// The header button rotates to 180 degrees while the drawer is open and back to 0 once it
		// is closed.
		assertEquals(180f, button.getRotation(), 0.01f);
		click(main, R.id.header_left);
		waitFor(() -> {
			drawer.computeScroll();
			return !drawer.isDrawerOpen(Gravity.LEFT);
		});
		assertEquals(0f, button.getRotation(), 0.01f);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void categoryShowsItsNameAndOnlyItsWallpapers() throws Exception {
		MainActivity main = launch();
		// The start's first load finishes before the category is chosen.
		loadedGrid(main);
		click(main, R.id.twentytwo);
		assertEquals(main.getString(R.string.technology), ((TextView) main.findViewById(R.id.cat_title)).getText().toString());
		Set<String> expected = new HashSet<String>();
		for (String[] w : wallpapers()) {
			// The row's second field is cat_id and its first is the id, so this set holds every
			// stub wallpaper in category 22.
			if (w[1].equals("22")) {
				expected.add(w[0]);
			}
		}
		PagingGridView grid = loadedGrid(main);
		// Every wallpaper of the category fits in the grid's first load.
		assertEquals(expected.size(), grid.getCount());
		grid.performItemClick(null, 0, 0);
		Intent details = Shadows.shadowOf(main).getNextStartedActivity();
		Set<String> shown = new HashSet<String>();
		for (GridviewModel w : (ArrayList<GridviewModel>) details.getSerializableExtra("list")) {
			shown.add(w.getId());
		}
		// The list handed to the details screen is compared as a set, so its order does not
		// matter.
		assertEquals(expected, shown);
	}

	@Test
	public void screensReportResumeAndPauseToAnalytics() {
		// The screen is set up and paused, and the MobclickAgent log must then hold both reports.
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		List<String> reports = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			reports.add(item.msg);
		}
		// The collected messages are passed as the failure text, so a failed check shows what was
		// logged.
		assertTrue(reports.toString(), reports.containsAll(Arrays.asList("onResume MainActivity", "onPause MainActivity")));
	}
}
