/*
 * Shows the images of a list passed in the launching Intent as a swipeable pager, starting at the
 * "pos" extra, and lets the user set the current image as the device wallpaper. init builds an
 * adapter that creates one item view per position on demand and caches it in mHashMap by position;
 * onClick and the back-key handler read and clear that map. Setting the wallpaper first copies the
 * cached image from Myutils.cachePath to Myutils.downloadPath under its MD5 name plus ".jpg". An
 * AsyncTask then decodes that file and hands it to WallpaperManager, with the path passed through
 * the wallpaperUrl field.
 */
package com.ralretra.wallpaperhd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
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
import com.ralretra.wallpaperhd.views.ViewPagerItemViewCollection;
import com.lion.material.widget.LImageButton;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CollectionDetailsActivity extends Activity implements
		View.OnClickListener {
	private JazzyViewPager viewPager;
	/**
	 * Items read from the "list" extra; each position's thumbnail and picture URLs feed the page
	 * views, and the picture URL also names the cached and saved files.
	 */
	private ArrayList<GridviewModel> list;
	private PagerAdapter mPagerAdapter;
	private LImageButton btnsetwallpapercollection,btnfan;
	private LayoutInflater mLi;
	private View view;
	/**
	 * Starting page from the "pos" extra (0 if absent); the adapter overwrites it with the pager's
	 * current item each time it builds a page.
	 */
	private int id;
	
	/**
	 * Page views by position, filled by instantiateItem and reused when the pager asks for the
	 * same position again; both back paths recycle every entry and clear the map.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, ViewPagerItemViewCollection> mHashMap = new HashMap<Integer, ViewPagerItemViewCollection>();
	

	/**
	 * Static, so one CollectDao is shared by every instance of this activity and is created only
	 * by the first onCreate that finds it null.
	 */
	private static CollectDao dao;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectiondetails);

		// init needs the layout set first because it looks up the pager and buttons, and
		// buildListener needs the button references init stores.
		init();
		buildListener();
		

		if (dao == null) {
			dao = new CollectDao(getApplicationContext());
		}

	}

	private void init() {
		// An exception while reading the extras is ignored; the loop below needs list to be set.
		try {
			id = getIntent().getIntExtra("pos", 0);
			list = (ArrayList<GridviewModel>) getIntent().getSerializableExtra(
					"list");

		} catch (Exception e) {
		}

		viewPager = (JazzyViewPager) findViewById(R.id.myviewpage);
		
		btnsetwallpapercollection = (LImageButton) findViewById(R.id.btnsetwallpapercollection);
		btnfan = (LImageButton) findViewById(R.id.btnBack);

		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);

		final ArrayList<View> views = new ArrayList<View>();

		// one placeholder view per item; only its count is used by the adapter
		for (int i = 0; i < list.size(); i++) {
			mLi = LayoutInflater.from(this);
			view = mLi.inflate(R.layout.view_pager_item, null);
			views.add(view);
		}

		mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object obj) {
				// When JazzyViewPager wraps a page in an OutlineContainer, the page object is that
				// container's first child, so the comparison is made against the child.
				if (view instanceof OutlineContainer) {
					return ((OutlineContainer) view).getChildAt(0) == obj;
				} else {
					return view == obj;
				}
			}

			@Override
			public int getCount() {
				// The page count equals the list size, e.g. 12 items give 12 pages, and an empty
				// list gives 0.
				return views != null && views.size() > 0 ? views.size() : 0;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				// The page is recycled but stays in mHashMap, so a later instantiateItem for this
				// position reloads the same view instead of building a new one.
				ViewPagerItemViewCollection itemView = (ViewPagerItemViewCollection) object;
				itemView.recycle();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return "";
			}

			@Override
			public Object instantiateItem(View container, int position) {
				ViewPagerItemViewCollection itemView = null;
				
				id = viewPager.getCurrentItem();

				// Reuse path: a cached view is reloaded and is not added to the container a second
				// time.
				if (mHashMap.containsKey(position)) {
					itemView = mHashMap.get(position);
					itemView.reload();
				} else {
					// New path: the view gets the item's thumbnail URL, picture URL and position,
					// is cached, then added to the pager; an exception is ignored, so the returned
					// object may be null or not yet cached.
					try {
						itemView = new ViewPagerItemViewCollection(
								CollectionDetailsActivity.this,
								CollectionDetailsActivity.this);
						itemView.setData(list.get(position).getThumb_url(), list
								.get(position).getPic_url(),position);
						mHashMap.put(position, itemView);
						((JazzyViewPager) container).addView(itemView);
					} catch (Exception e) {
					}
					
				}

				// Registers the page with JazzyViewPager under its position before returning it as
				// the adapter's page key.
				viewPager.setObjectForPosition(itemView, position);
				return itemView;
			}

			@Override
			public Parcelable saveState() {
				// No adapter state is saved, and restoreState ignores what it is given.
				return null;
			}

			@Override
			public void startUpdate(View v) {
			}

			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
			}

			@Override
			public void finishUpdate(View v) {
			}

		};

		viewPager.setAdapter(mPagerAdapter);
		// Opens on the tapped item; this runs after setAdapter, since the pager has no pages
		// before that.
		viewPager.setCurrentItem(id);

	}

	
	private void buildListener() {
	
		btnsetwallpapercollection.setOnClickListener(this);
		btnfan.setOnClickListener(this);
	}
	/**
	 * Path of the file to set as wallpaper; onClick writes it before starting the task, and
	 * setwallpaper.doInBackground reads it on a background thread.
	 */
	String wallpaperUrl = null;
	@Override
	public void onClick(View v) {
		// A visible wheel is treated below as "image still loading".
		ViewPagerItemViewCollection itemView = mHashMap.get(viewPager.getCurrentItem());
		
		final int barVisible = itemView.getBarVisible();
		switch (v.getId()) {
		
		case R.id.btnBack:
			// Same cleanup as the back key in onKeyDown: every cached page is recycled and the map
			// emptied, then the activity finishes.
			if (mHashMap != null && mHashMap.size() > 0) {
				for (ViewPagerItemViewCollection item : mHashMap.values()) {
					if (item != null) {
						item.recycle();
					}
				}
				mHashMap.clear();
			}
			this.finish();
			
			System.gc();
			break;
			
		case R.id.btnsetwallpapercollection:
			BtnDownload(barVisible);
			if (barVisible == View.VISIBLE) {
				// BtnDownload has asked the user to wait: nothing is set while the image loads.
				break;
			}
			// The MD5 name of the current picture URL plus ".jpg" in Myutils.downloadPath, the
			// same file BtnDownload writes.
			File filesetwallpaper = new File(Myutils.downloadPath, MD5.getMd5Name(list.get(viewPager.getCurrentItem()).getPic_url()) + ".jpg");
			
			if (!filesetwallpaper.exists()) {
				BtnDownload(barVisible);
			}
			
			wallpaperUrl = filesetwallpaper.toString();
			Log.v("wallpaperUrl", wallpaperUrl);
			new setwallpaper().execute();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key event is still passed to super after finish() has been called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mHashMap != null && mHashMap.size() > 0) {
				for (ViewPagerItemViewCollection item : mHashMap.values()) {
					if (item != null) {
						item.recycle();
					}
				}
				mHashMap.clear();
			}
			
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Copies the cached image to downloadPath/<md5>.jpg, where <md5> is the MD5 name of the URL.
	 * Nothing is copied while the wheel is visible. An error is printed and told with a toast.
	 */
	private void BtnDownload(int barVisible) {
		try {
			if (barVisible == View.VISIBLE) {
				Toast.makeText(getApplicationContext(), "Loading~Please wait", Toast.LENGTH_SHORT).show();
			}else {
				// Creates the download folder on first use.
				File path = new File(Myutils.downloadPath);
				if (!path.exists()) {
					path.mkdirs();
					
				}
				File f = new File(path,  MD5.getMd5Name(list.get(viewPager.getCurrentItem()).getPic_url()) + ".jpg");
				
				// The saving toast appears before the copy, so it shows even when the copy then
				// fails.
				Toast.makeText(getApplicationContext(), "Saving \u2026", Toast.LENGTH_SHORT).show();

				Log.v("sa", StorageUtils.getIndividualCacheDirectory(getApplicationContext()).toString());
				Log.v("sa", MD5.getMd5Name(list.get(viewPager.getCurrentItem()).getPic_url()));
				
				// The source is the cached image, named by the MD5 name with no extension; if it
				// is absent FileInputStream throws and the catch shows "Failed".
				File fileCache = new File(Myutils.cachePath, MD5.getMd5Name(list.get(viewPager.getCurrentItem()).getPic_url()));
				
				FileInputStream fis = new FileInputStream(fileCache);
				FileOutputStream fos = null;
				// The target is created only once the cached image opens, so a missing one leaves no
				// empty file behind; the FileOutputStream then truncates it and fills it. Both streams
				// are closed even when the copy fails.
				try {
					f.createNewFile();
					fos = new FileOutputStream(f);
					
					int len = 0;  
					// Copies in 1 KB chunks until read returns -1, e.g. a 2500-byte file takes
					// reads of 1024, 1024 and 452 bytes.
					byte[] buffer = new byte[1024];  
					
					while ((len = fis.read(buffer)) != -1) {  
						
						fos.write(buffer, 0, len);  
					}  
				} finally {
					fis.close();
					if (fos != null) fos.close();
				}
			}


		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows a dialog on the UI thread, sets the wallpaper in the background, then dismisses the
	 * dialog and shows a toast that tells whether it succeeded. A file that gives no image leaves
	 * the wallpaper as it is.
	 */
	class setwallpaper extends AsyncTask<Void, Void, Boolean>{
		/**
		 * Kept so onPostExecute can dismiss the dialog that onPreExecute opened.
		 */
		private ProgressDialog mProgressDialog;
        
        @Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(CollectionDetailsActivity.this, null, "Loading......");
		}
        
		@Override
		protected Boolean doInBackground(Void... params) {
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(CollectionDetailsActivity.this);
			// Decodes the file named by wallpaperUrl; a null result skips the WallpaperManager
			// calls and returns false.
			Bitmap bitmap = Myutils.getImage(wallpaperUrl);
			if (bitmap == null) {
				return false;
			}
			try {
				
				// The current wallpaper is cleared before the new bitmap is set, and an
				// IOException from either call returns false.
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
			// Only a dialog that is still showing is dismissed, and the reference is then dropped.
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
		// Pause and resume are reported to MobclickAgent in matching pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
