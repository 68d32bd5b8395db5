/*
 * Exercises the entries of the More menu. My collection is covered by its listing, its details
 * setting the wallpaper, refusing to set while loading or without the cached image, and long-press
 * removal; clearing the image cache, the version check and the feedback and rate-us intents are
 * covered too. openCollection fills the collection database directly with the first two popular
 * wallpapers taken from the stub server, then opens the collection screen through the menu.
 * Changes to the proxy and to the stub's version settings are undone in finally blocks.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.ralretra.wallpaperhd.activity.CollectionDetailsActivity;
import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.db.CollectDao;
import com.ralretra.wallpaperhd.dialog.NoupdareversionDialog;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.utils.MD5;
import com.ralretra.wallpaperhd.utils.MyUrlCotent;
import com.ralretra.wallpaperhd.utils.Myutils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreMenuTest extends AppTestCase {

	/** Collects the first two popular wallpapers as the API lists them, and opens My collection. */
	static GridView openCollection(MainActivity main, CollectDao dao) throws Exception {
		// The first page of popular wallpapers is fetched straight from the stub server, the same
		// data the app lists.
		List<GridviewModel> popular = Myutils.parseGridview(Myutils.getUrLData(MyUrlCotent.ALLURL + "hot&page=1"));
		for (GridviewModel w : popular.subList(0, 2)) {
			// CollectDao.insert takes the thumbnail url, then the picture url, then the id.
			dao.insert(w.getThumb_url(), w.getPic_url(), w.getId());
		}
		more(main, R.id.mycollection);
		assertEquals(main.getString(R.string.collection), ((TextView) main.findViewById(R.id.cat_title)).getText().toString());
		// The collection grid lives in the fragment at pager position 0, found by the
		// "android:switcher:<pager id>:<position>" tag.
		return (GridView) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0")
				.getView().findViewById(R.id.collectiongridview);
	}

	@Test
	public void collectionListsTheCollectedAndItsDetailsSetTheWallpaper() throws Exception {
		MainActivity main = launch();
		GridView grid = openCollection(main, new CollectDao(main));
		assertEquals(2, grid.getCount());
		// Tapping the second item must start CollectionDetailsActivity at pos 1.
		grid.performItemClick(null, 1, 1);
		Intent tap = shadowOf(main).getNextStartedActivity();
		assertEquals(CollectionDetailsActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(1, tap.getIntExtra("pos", -1));
		CollectionDetailsActivity details = open(CollectionDetailsActivity.class, tap);
		waitForFullImages(details.findViewById(R.id.myviewpage));
		setsWallpaper(details, R.id.btnsetwallpapercollection);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void collectionDetailsSetNothingWhileLoadingNorWithoutTheCachedImage() throws Exception {
		MainActivity main = launch();
		openCollection(main, new CollectDao(main)).performItemClick(null, 0, 0);
		Intent tap = shadowOf(main).getNextStartedActivity();
		String picture = ((List<GridviewModel>) tap.getSerializableExtra("list")).get(0).getPic_url();
		File cached = new File(Myutils.cachePath, MD5.getMd5Name(picture));
		// Deleting the cached image, with connections refused next, keeps the details screen from
		// getting its image.
		cached.delete();
		refuseConnections();
		try {
			// A tap made before the image arrives only shows the loading toast and starts no
			// progress dialog.
			click(open(CollectionDetailsActivity.class, tap), R.id.btnsetwallpapercollection);
		} finally {
			allowConnections();
		}
		assertEquals("Loading~Please wait", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
		CollectionDetailsActivity details = open(CollectionDetailsActivity.class, tap);
		waitForFullImages(details.findViewById(R.id.myviewpage));
		// The cache is emptied after loading, so the set-wallpaper task runs but finds no image.
		cached.delete();
		click(details, R.id.btnsetwallpapercollection);
		waitForProgressToEnd();
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
		// The failed set leaves no saved copy in the download path.
		assertFalse(DetailsTest.saved(picture).exists());
	}

	@Test
	public void longPressRemovesTheWallpaperOnceConfirmed() throws Exception {
		MainActivity main = launch();
		CollectDao dao = new CollectDao(main);
		GridView grid = openCollection(main, dao);
		// The id kept is the first row in the database, while the long press targets position 1 of
		// the grid.
		String kept = dao.query().get(0).getId();
		// The listener is called directly, which raises the confirmation dialog.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.deletecontent), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the deletion and the grid update posted by the confirm
		// button run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getCount());
		assertEquals(kept, dao.query().get(0).getId());
		assertEquals(main.getString(R.string.deletesucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearCacheEmptiesTheImageCache() throws Exception {
		MainActivity main = launch();
		loadedGrid(main);
		final File cache = new File(Myutils.cachePath);
		// The cache is only checked once the loaded grid has written files to it.
		waitFor(() -> cache.list().length > 0);
		// Only this snapshot is checked, since loads still running may add new files after the
		// clear.
		final String[] cached = cache.list();
		more(main, R.id.mysetting);
		click(main, R.id.cleracache);
		waitFor(() -> "done".equals(ShadowToast.getTextOfLatestToast()));
		for (String name : cached) {
			assertFalse(name, new File(cache, name).exists());
		}
	}

	@Test
	public void checkVersionShowsLatestOrUpdateAsTheServerSays() throws Exception {
		final MainActivity main;
		try {
			// The stub server's version check reports 1.0 as the latest while this settings file
			// exists.
			pingSettings("latest_version=1.0\n");
			main = launch();
			// The start's own version check has answered once the banner shows.
			waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildCount() > 0);
			more(main, R.id.mysetting);
			click(main, R.id.checkversion);
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoupdareversionDialog);
			Dialog latest = ShadowDialog.getLatestDialog();
			assertEquals("Current version: 1.0 is the latest version.",
					((TextView) latest.findViewById(R.id.tvversioncontent)).getText().toString());
			latest.findViewById(R.id.okversion).performClick();
			assertFalse(latest.isShowing());
		} finally {
			// Removing the file returns the stub to its own settings, under which the next check
			// must offer an update.
			pingSettings(null);
		}
		// The settings panel is still open from before, so the version button can be tapped
		// directly.
		click(main, R.id.checkversion);
		// An exact class match is required here, where the earlier check accepts any instance of
		// its class.
		waitFor(() -> ShadowDialog.getLatestDialog().getClass() == UpdateDialogVerison.class);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void feedbackAndRateUsStartTheirIntents() throws Exception {
		MainActivity main = launch();
		more(main, R.id.mysetting);
		click(main, R.id.feedback);
		// Feedback starts a chooser whose EXTRA_INTENT is a SENDTO intent with a mailto address.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		click(main, R.id.ratingus);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate us opens the store page for this app's own package name.
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), rate.getDataString());
	}
}
