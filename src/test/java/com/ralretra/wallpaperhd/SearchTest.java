/*
 * Drives the main screen's search field against the stub server and checks three things. Enter
 * with no keywords changes nothing, while a keyword swaps the pager to the search adapter and
 * hides the tab strip. A failed search offers Refresh, which searches again once the server
 * answers. A tapped result opens SearchDetailsActivity, where save, share and set-wallpaper work.
 * The search helper works whether or not the field is already open.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.paging.gridview.PagingGridView;
import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.activity.SearchDetailsActivity;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterAll;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterSearch;
import com.ralretra.wallpaperhd.model.SearchModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchTest extends AppTestCase {

	/** Types the keywords in the search field and presses Enter. */
	static void search(MainActivity main, String keywords) {
		EditText field = (EditText) main.findViewById(R.id.et_search_keywords);
		// The search button is clicked only while the field is hidden, so a later search reuses
		// the field already open.
		if (field.getVisibility() != View.VISIBLE) {
			click(main, R.id.search);
		}
		field.setText(keywords);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void enterShowsTheMatchingResultsAndAnEmptyFieldDoesNothing() throws Exception {
		MainActivity main = launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		search(main, "");
		assertEquals(View.VISIBLE, main.findViewById(R.id.et_search_keywords).getVisibility());
		assertTrue(pager.getAdapter() instanceof TabPagerAdapterAll);
		search(main, "blue");
		assertTrue(pager.getAdapter() instanceof TabPagerAdapterSearch);
		assertEquals(View.GONE, main.findViewById(R.id.tab_indicator).getVisibility());
		int matches = 0;
		for (String[] w : wallpapers()) {
			// A wallpaper matches when "blue" is a whole word of its category title (w[2]) or
			// title words (w[3]), lower-cased and split on non-alphanumerics; for example
			// "Blue-Sky" splits to blue and sky and counts, while "Bluebird" does not.
			if (Arrays.asList((w[2] + " " + w[3]).toLowerCase().split("[^a-z0-9]+")).contains("blue")) {
				matches++;
			}
		}
		// Without this check, a stub list with no match would pass with both counts at zero.
		assertTrue(matches > 0);
		assertEquals(matches, loadedGrid(main).getCount());
	}

	@Test
	public void aFailedSearchShowsRefreshWhichSearchesAgain() throws Exception {
		final MainActivity main = launch();
		// With the server stopped, the search's request gets no answer, so the page shows its
		// refresh button.
		StubServer.stop();
		try {
			search(main, "blue");
			waitFor(() -> grid(main) != null
					&& ((View) grid(main).getParent()).findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
		} finally {
			// Restarted in finally so that a timed-out wait still leaves the server up for later
			// tests.
			StubServer.ensureRunning();
		}
		((View) grid(main).getParent()).findViewById(R.id.refresh).performClick();
		assertTrue(loadedGrid(main).getCount() > 0);
	}

	@Test
	public void resultDetailsSaveShareAndSetTheWallpaper() throws Exception {
		MainActivity main = launch();
		search(main, "car");
		PagingGridView grid = loadedGrid(main);
		grid.performItemClick(null, 0, 0);
		Intent tap = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchDetailsActivity.class.getName(), tap.getComponent().getClassName());
		SearchDetailsActivity details = open(SearchDetailsActivity.class, tap);
		waitForFullImages(details.findViewById(R.id.myviewpage));
		@SuppressWarnings("unchecked")
		String picture = ((List<SearchModel>) tap.getSerializableExtra("list")).get(0).getPic_url();
		File saved = DetailsTest.saved(picture);
		saved.delete();
		click(details, R.id.btndownload);
		assertTrue(saved.length() > 0);
		click(details, R.id.btnshare);
		// Share starts a chooser, and the send intent rides inside it as EXTRA_INTENT.
		Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		setsWallpaper(details, R.id.btnsetwallpaper);
	}
}
