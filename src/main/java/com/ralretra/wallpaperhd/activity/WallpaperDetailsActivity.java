/*
 * Shows the wallpapers passed in through the intent as a swipeable pager, starting at the given
 * position, and acts on the page currently shown. Each page is a ViewPagerItemView built on demand
 * and kept in mHashMap by position, which the buttons use to find the current page. Save, share
 * and set-wallpaper all derive the file name from the MD5 name of the page's picture URL, so the
 * cached image and the saved .jpg always match. Collecting writes the page's URLs and id through a
 * CollectDao shared by all instances. Leaving by the back button or back key recycles every page
 * view and empties the map before finishing.
 */
package com.ralretra.wallpaperhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.db.CollectDao;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.pager.JazzyViewPager;
import com.ralretra.wallpaperhd.pager.OutlineContainer;
import com.ralretra.wallpaperhd.utils.MD5;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.ralretra.wallpaperhd.views.ViewPagerItemView;
import com.lion.material.widget.LImageButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperDetailsActivity extends Activity implements View.OnClickListener {
	private LImageButton btndownload, btnshare, btncollection, btnsetwallpaper,
			btnfan;
	private JazzyViewPager viewPager;
	private PagerAdapter mPagerAdapter;
	private ArrayList<GridviewModel> list;
	private LayoutInflater mLi;
	private View view;
	private int id;
	/**
	 * Static, so it is created once and reused by later instances; it is built from the
	 * application context, which outlives any one activity.
	 */
	private static CollectDao dao;
	/**
	 * Keyed by page position; entries are added by instantiateItem and read by onClick, and are
	 * dropped only when the activity is left.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, ViewPagerItemView> mHashMap = new HashMap<Integer, ViewPagerItemView>();
	/**
	 * Set by the set-wallpaper click just before the task starts, and read by the task's
	 * background step.
	 */
	String wallpaperUrl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaperdetails);
		init();
		buildListener();
		if (dao == null) {
			dao = new CollectDao(this.getApplicationContext());
		}

	}

	@SuppressWarnings("unchecked")
	private void init() {
		try {
			// Falls back to page 0 when the intent has no "pos".
			id = getIntent().getIntExtra("pos", 0);
			// The intent must carry this list, since its size sets the page count below.
			list = (ArrayList<GridviewModel>) getIntent()
					.getSerializableExtra("list");
		} catch (Exception e) {

		}
		viewPager = (JazzyViewPager) findViewById(R.id.myviewpage);
		btndownload = (LImageButton) findViewById(R.id.btndownload);
		btnshare = (LImageButton) findViewById(R.id.btnshare);
		btncollection = (LImageButton) findViewById(R.id.btncollection);
		btnsetwallpaper = (LImageButton) findViewById(R.id.btnsetwallpaper);
		btnfan = (LImageButton) findViewById(R.id.btnBack);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
		final ArrayList<View> views = new ArrayList<View>();
		// One view is inflated per wallpaper, but only their count reaches the pager, through
		// getCount; the pages themselves come from instantiateItem.
		for (int i = 0; i < list.size(); i++) {
			mLi = LayoutInflater.from(this);
			view = mLi.inflate(R.layout.view_pager_item, null);
			views.add(view);
		}
		mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object obj) {
				// When the page view is an OutlineContainer, the page object is compared to its
				// first child; otherwise to the view itself.
				if (view instanceof OutlineContainer) {
					return ((OutlineContainer) view).getChildAt(0) == obj;
				} else {
					return view == obj;
				}
			}

			@Override
			public int getCount() {
				if (views != null && views.size() > 0) {
					return views.size();
				} else {
					return 0;
				}
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				// Only the page's content is recycled: the view stays in the container and its map
				// entry remains, so coming back to it goes through reload.
				ViewPagerItemView vp = (ViewPagerItemView) object;
				vp.recycle();
			}

			@Override
			public void startUpdate(View view) {

			}

			@Override
			public void finishUpdate(View view) {

			}

			@Override
			public CharSequence getPageTitle(int position) {
				return "";
			}

			@Override
			public Object instantiateItem(View view, int position) {
				ViewPagerItemView vp = null;
				id = viewPager.getCurrentItem();
				// A page built before is reloaded instead of being built again, which keeps one
				// view per position.
				if (mHashMap.containsKey(position)) {
					vp = mHashMap.get(position);
					vp.reload();
				} else {
					try {
						// If building the page throws, the error is dropped and vp stays null.
						vp = new ViewPagerItemView(WallpaperDetailsActivity.this, WallpaperDetailsActivity.this);
						// 每次加载一个新的图
						vp.setData(list.get(position).getThumb_url(),
								list.get(position).getPic_url(), position);
						mHashMap.put(position, vp);
						((JazzyViewPager) view).addView(vp);
					} catch (Exception e) {

					}
				}
				// The pager is given the object for this position, whether reused, new or null.
				viewPager.setObjectForPosition(vp, position);
				return vp;
			}

			@Override
			public void restoreState(Parcelable p, ClassLoader cl) {
			}

			@Override
			public Parcelable saveState() {
				return null;
			}
		};
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(id);
    }

	private void buildListener() {
		btndownload.setOnClickListener(this);
		btnshare.setOnClickListener(this);
		btncollection.setOnClickListener(this);
		btnsetwallpaper.setOnClickListener(this);
		btnfan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Assumes the current page has been built; its loading wheel decides whether save, share
		// and set may go ahead.
		ViewPagerItemView vp = mHashMap.get(viewPager.getCurrentItem());
		// A visible wheel means the image is still loading, so save, share and set are
		// refused with a toast.
		int barVisible = vp.getBarVisible();
		switch (v.getId()) {
		case R.id.btndownload:
			BtnDownload(barVisible);
			break;
		case R.id.btnshare:
			if (barVisible == View.VISIBLE) {
				Toast.makeText(getApplicationContext(), "Loading~Please wait",
						Toast.LENGTH_SHORT).show();
			} else {
				// The shared file is the saved copy, downloadPath plus the MD5 name of the picture
				// URL plus ".jpg".
				File fileshare = new File(
						Myutils.downloadPath,
						MD5.getMd5Name(list.get(viewPager.getCurrentItem())
								.getPic_url()) + ".jpg");
				// The copy runs on the main thread and returns when done, so the file can be
				// checked straight after.
				if (!fileshare.exists()) {
					BtnDownload(barVisible);
				}
				// A copy that failed leaves no file, and nothing is shared.
				if (fileshare.exists()) {
					Intent tishare = new Intent(Intent.ACTION_SEND);
					tishare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileshare));
					tishare.setType("image/jpg");
					startActivity(Intent.createChooser(tishare, "Choose"));
				}
			}
			break;
		case R.id.btnsetwallpaper:
			if (barVisible == View.VISIBLE) {
				Toast.makeText(getApplicationContext(), "Loading~Please wait",
						Toast.LENGTH_SHORT).show();
			} else {
				File filesetwallpaper = new File(
						Myutils.downloadPath,
						MD5.getMd5Name(list.get(viewPager.getCurrentItem())
								.getPic_url()) + ".jpg");
				// The task is started whatever the copy's outcome, with wallpaperUrl holding the
				// path of the expected file.
				if (!filesetwallpaper.exists()) {
					BtnDownload(barVisible);
				}
				wallpaperUrl = filesetwallpaper.toString();
				Log.v("wallpaperUrl", wallpaperUrl);
				new setwallpaper().execute();
			}
			break;
		case R.id.btncollection:
			// queryid returns null when no row has this id, so a non-null result means the
			// wallpaper is already collected.
			if (dao.queryid(list.get(viewPager.getCurrentItem()).getId()) != null) {
				Toast.makeText(getApplicationContext(),getString(R.string.mycollec2) , 
						Toast.LENGTH_LONG).show();
			} else {
				
				dao.insert(list.get(viewPager.getCurrentItem())
						.getThumb_url(), list.get(viewPager.getCurrentItem())
						.getPic_url(), list.get(viewPager.getCurrentItem())
						.getId());
				Toast.makeText(getApplicationContext(),getString(R.string.mycollec1) , 
						Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.btnBack:
			// Recycles every page built, then clears the map, so no page view is reused after the
			// activity ends.
			if (mHashMap != null && mHashMap.size() > 0) {
				for (ViewPagerItemView itemView : mHashMap.values()) {
					if (itemView != null) {
						itemView.recycle();
					}
				}
				mHashMap.clear();
			}
			finish();
			System.gc();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same cleanup as the back button; the key event is then still passed on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mHashMap != null && mHashMap.size() > 0) {
				for (ViewPagerItemView itemView : mHashMap.values()) {
					if (itemView != null) {
						itemView.recycle();
					}
				}
				mHashMap.clear();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 文件扫描
	private void scanFile(String filePath) {
		// Asks the media scanner to index the saved file; the callback only logs the path.
		MediaScannerConnection.scanFile(this, new String[] { filePath }, null,
				new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {
						Log.i("TAG", "Finished scanning " + path);
					}
				});
	}

	/**
	 * Copies the cached image (MD5 name, no extension) into the download directory as .jpg and
	 * then runs a media scan of the new file. A failure is printed and told with a toast.
	 */
	private void BtnDownload(int barVisible) {
		try {
			// While loading, only the toast is shown and nothing is written.
			if (barVisible == View.VISIBLE) {
				Toast.makeText(getApplicationContext(), "Loading~Please wait",
						Toast.LENGTH_SHORT).show();
			} else {
				File filePath = new File(Myutils.downloadPath);
				// mkdirs also creates any missing parent directories.
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				File f = new File(
						filePath,
						MD5.getMd5Name(list.get(viewPager.getCurrentItem())
								.getPic_url()) + ".jpg");
				Toast.makeText(getApplicationContext(), "Saving …",
						Toast.LENGTH_SHORT).show();
				File fileCache = new File(
						Myutils.cachePath,
						MD5.getMd5Name(list.get(viewPager.getCurrentItem())
								.getPic_url()));
				// A missing cache file throws here, before the output file is made, and ends in
				// the "Failed" toast below.
				FileInputStream fis = new FileInputStream(fileCache);
				FileOutputStream fos = null;
				// The copy is made only once the cached image opens, so a missing one leaves no
				// empty file behind; both streams are closed even when the copy fails.
				try {
					f.createNewFile();
					fos = new FileOutputStream(f);
					// Copies in 1024-byte chunks until read returns -1 at end of file.
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = fis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
				} finally {
					fis.close();
					if (fos != null) fos.close();
				}
				// Reached only after a full copy, since any exception skips it.
				scanFile(f.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Clears the current wallpaper and sets the saved file as the new one off the main thread,
	 * with a progress dialog shown meanwhile, then tells whether it succeeded. A file that gives
	 * no image leaves the wallpaper as it is.
	 */
	class setwallpaper extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before the background step begins.
			mProgressDialog = ProgressDialog.show(WallpaperDetailsActivity.this, null, "Loading......");
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			WallpaperManager wallpaperManager = WallpaperManager
					.getInstance(WallpaperDetailsActivity.this);
			Bitmap bitmap = Myutils.getImage(wallpaperUrl);
			if (bitmap == null) {
				return false;
			}
			try {
				// The bitmap is read before clearing, so a file that gives no image returns early
				// and leaves the current wallpaper untouched.
				wallpaperManager.clear();
				wallpaperManager.setBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Dismissed only while still showing, and the reference is then dropped.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			Toast.makeText(getApplicationContext(), result ? "Succeed" : "Failed", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent in matching pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
