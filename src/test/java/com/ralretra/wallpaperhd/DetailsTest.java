/*
 * Drives the wallpaper details screen on the Robolectric host, starting from the intent the main
 * grid sends when its third thumbnail is tapped. Helpers open that intent either after every full
 * image has loaded or with the shown image's cached file deleted and connections refused, so that
 * the image can't arrive. Other helpers find a page by its offset, the picture the pager shows and
 * the file a save writes. The tests then cover paging, dragging and pinching, saving, sharing,
 * collecting and setting the wallpaper, both before the image arrives and after its cached file is
 * gone.
 */
package com.ralretra.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ralretra.wallpaperhd.activity.MainActivity;
import com.ralretra.wallpaperhd.activity.SearchDetailsActivity;
import com.ralretra.wallpaperhd.activity.WallpaperDetailsActivity;
import com.ralretra.wallpaperhd.db.CollectDao;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.pager.JazzyViewPager;
import com.ralretra.wallpaperhd.utils.MD5;
import com.ralretra.wallpaperhd.utils.Myutils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTestCase {

	/** The start screen's tap on its third thumbnail. */
	static Intent tapThird() throws Exception {
		MainActivity main = launch();
		// Position 2 is the third thumbnail, so the loaded grid must hold at least three items;
		// the main screen's first page has twelve.
		loadedGrid(main).performItemClick(null, 2, 2);
		// The started intent is only recorded, not launched; callers open it themselves through
		// open, so the screen is closed after the test.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing "pos" extra fail here instead of passing as position
		// 0.
		assertEquals(2, intent.getIntExtra("pos", -1));
		return intent;
	}

	static WallpaperDetailsActivity openLoaded(Intent intent) throws Exception {
		WallpaperDetailsActivity details = open(WallpaperDetailsActivity.class, intent);
		// The test's actions run only after every progress wheel in the pager is GONE, which means
		// each full image has arrived and been cached.
		waitForFullImages(details.findViewById(R.id.myviewpage));
		return details;
	}

	/** Opens the details at a full image that can't arrive until allowConnections. */
	static WallpaperDetailsActivity openBeforeImage(Intent tap) {
		@SuppressWarnings("unchecked")
		List<GridviewModel> list = (List<GridviewModel>) tap.getSerializableExtra("list");
		// The cached full image is named by MD5.getMd5Name of its pic_url, so deleting it forces
		// the details screen to fetch the image again.
		new File(Myutils.cachePath, MD5.getMd5Name(list.get(tap.getIntExtra("pos", 0)).getPic_url())).delete();
		// The refusing proxy stays in effect after this method returns, and callers must call
		// allowConnections in a finally block.
		refuseConnections();
		return open(WallpaperDetailsActivity.class, tap);
	}

	/** The page that many pages after the shown one, as the pager lays them side by side. */
	static View page(JazzyViewPager pager, int after) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page's left edge minus the scroll gives its offset from the shown page. With a
			// width of 720, after 0 matches the shown page and after 1 matches the child whose
			// left edge is 720 further on; null means no such page is laid out.
			if (pager.getChildAt(i).getLeft() - pager.getScrollX() == after * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	static String shownPicture(Activity details) {
		@SuppressWarnings("unchecked")
		List<GridviewModel> list = (List<GridviewModel>) details.getIntent().getSerializableExtra("list");
		// The pager's current item indexes the same list that the intent carries, so that list
		// gives the picture on screen.
		return list.get(((JazzyViewPager) details.findViewById(R.id.myviewpage)).getCurrentItem()).getPic_url();
	}

	static File saved(String picture) {
		// A saved copy goes to the download path under the cache's MD5 name plus ".jpg".
		return new File(Myutils.downloadPath, MD5.getMd5Name(picture) + ".jpg");
	}

	@Test
	public void thumbnailOpensDetailsAtThatWallpaperAndBackCloses() throws Exception {
		WallpaperDetailsActivity details = openLoaded(tapThird());
		JazzyViewPager pager = (JazzyViewPager) details.findViewById(R.id.myviewpage);
		assertEquals(2, pager.getCurrentItem());
		// A quarter of the way to the next page, that page grows in and the shown one shrinks.
		View shown = page(pager, 0), next = page(pager, 1);
		pager.beginFakeDrag();
		// A negative drag moves the content left, toward the next page, by a quarter of the width.
		pager.fakeDragBy(-pager.getWidth() / 4f);
		assertEquals(0.875f, shown.getScaleX(), 0.01f);
		assertEquals(0.625f, next.getScaleX(), 0.01f);
		pager.endFakeDrag();
		// The back key is delivered straight to onKeyDown, and isFinishing shows that the screen
		// closes itself.
		details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
	}

	@Test
	public void imageIsDraggedWithinTheScreenAndPinchedOnlyOnceLoaded() throws Exception {
		Intent tap = tapThird();
		try {
			View image = openBeforeImage(tap).findViewById(R.id.imgDisplay);
			// With the image not yet arrived, a 100 px drag must leave the image where it is.
			drag(image, 100);
			assertEquals(0f, image.getTranslationX(), 0f);
		} finally {
			// Connections are restored even when an assertion fails, so the reopen below and later
			// tests reach the stub server.
			allowConnections();
		}
		// The same intent is opened again and now loads the image that the deletion above forced
		// to be fetched.
		WallpaperDetailsActivity details = openLoaded(tap);
		final View image = details.findViewById(R.id.myviewpage).findViewById(R.id.imgDisplay);
		// Dragging is only checked once the image is narrower than the screen, which leaves it
		// room to move.
		waitFor(() -> image.getWidth() < image.getRootView().getWidth());
		drag(image, 1000);
		assertTrue(image.getTranslationX() > 0);
		// A 1000 px drag goes far past that room, so the translation stops where the image's right
		// edge meets the screen's right edge, within half a pixel.
		assertEquals(image.getRootView().getWidth(), image.getRight() + image.getTranslationX(), 0.5f);
		touch(image, MotionEvent.ACTION_DOWN, 10);
		// The second finger goes down at x 60, 50 px from the first finger at x 10; its pointer
		// index 1 is shifted into the action.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 60);
		// Moving the second finger to x 160 widens the gap from 50 to 150 px, three times the
		// start, which is the scale expected below.
		touch(image, MotionEvent.ACTION_MOVE, 10, 160);
		assertEquals(3f, image.getScaleX(), 0.01f);
	}

	private static void drag(View view, float dx) {
		// The finger goes down at x 10, moves by dx and lifts at the same spot, so the whole event
		// sequence is one drag.
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 10 + dx);
		touch(view, MotionEvent.ACTION_UP, 10 + dx);
	}

	/** One touch event with a finger at each of the given x positions. */
	private static void touch(View view, int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0 to n-1 in the order of the given positions, and every finger sits
			// at y 10.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 10;
		}
		// The event is sent through dispatchTouchEvent, so it reaches the view's own touch
		// handling, with zero times, precision 1 and every other flag 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void saveCopiesTheCachedImageOnlyOnceItHasArrived() throws Exception {
		Intent tap = tapThird();
		String picture;
		try {
			WallpaperDetailsActivity details = openBeforeImage(tap);
			picture = shownPicture(details);
			// Any copy left from an earlier save is removed, so the checks below only see what
			// this tap wrote.
			saved(picture).delete();
			click(details, R.id.btndownload);
		} finally {
			allowConnections();
		}
		// The tap made before the image arrived is answered with this toast and writes nothing.
		assertEquals("Loading~Please wait", ShadowToast.getTextOfLatestToast());
		assertFalse(saved(picture).exists());
		click(openLoaded(tap), R.id.btndownload);
		File cached = new File(Myutils.cachePath, MD5.getMd5Name(picture));
		// Once the image is loaded, the saved file is a byte-for-byte copy of the cached image.
		assertArrayEquals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(saved(picture).toPath()));
		// The saved path is also handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved(picture).toString()));
	}

	@Test
	public void aMissingCachedImageIsToldAndNothingIsSavedSharedOrSet() throws Exception {
		WallpaperDetailsActivity details = openLoaded(tapThird());
		String picture = shownPicture(details);
		// The cache is emptied after loading, so each action finds its image missing even though
		// the screen shows it.
		new File(Myutils.cachePath, MD5.getMd5Name(picture)).delete();
		saved(picture).delete();
		click(details, R.id.btndownload);
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
		assertFalse(saved(picture).exists());
		click(details, R.id.btnshare);
		// Share starts no activity when the image is missing.
		assertNull(shadowOf(details).getNextStartedActivity());
		click(details, R.id.btnsetwallpaper);
		// Setting the wallpaper runs behind a progress dialog, and the failure toast is only
		// checked once that dialog has closed.
		waitForProgressToEnd();
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSavedFileThroughAChooser() throws Exception {
		WallpaperDetailsActivity details = openLoaded(tapThird());
		File file = saved(shownPicture(details));
		// The saved copy is deleted first, so the file's content checked below shows that share
		// wrote it itself.
		file.delete();
		click(details, R.id.btnshare);
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(file.length() > 0);
	}

	@Test
	public void collectAddsTheWallpaperOnce() throws Exception {
		WallpaperDetailsActivity details = openLoaded(tapThird());
		@SuppressWarnings("unchecked")
		String id = ((List<GridviewModel>) details.getIntent().getSerializableExtra("list")).get(2).getId();
		CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
		assertNull(dao.queryid(id));
		click(details, R.id.btncollection);
		assertEquals(id, dao.queryid(id));
		click(details, R.id.btncollection);
		// A second tap only shows the already-collected message, and the table still holds one
		// row.
		assertEquals(details.getString(R.string.mycollec2), ShadowToast.getTextOfLatestToast());
		assertEquals(1, dao.queryNumber());
	}

	@Test
	public void setWallpaperHandsTheImageToTheWallpaperManager() throws Exception {
		// The helper checks that no wallpaper is set before the tap, and that the wallpaper set
		// afterwards is 720 px wide.
		setsWallpaper(openLoaded(tapThird()), R.id.btnsetwallpaper);
	}
}
