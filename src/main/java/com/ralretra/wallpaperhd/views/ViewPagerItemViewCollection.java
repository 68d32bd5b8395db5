/*
 * Shows one wallpaper page. A cached thumbnail, decoded downsampled from disk, fills the
 * DragImageView while the image loader fetches the full picture into the same view. setData must
 * run before reload, because reload reuses the cache file and full path that setData stores. When
 * the loader first delivers the full image, its listener posts it to the handler, which hides the
 * progress wheel, enables touch and sizes the view to the display height. recycle and reload free
 * and restore the thumbnail bitmap.
 */
package com.ralretra.wallpaperhd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.activity.CollectionDetailsActivity;
import com.ralretra.wallpaperhd.utils.MD5;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ViewPagerItemViewCollection extends FrameLayout {

	private ProgressWheel bar;
	/** 大图壁纸路径 */
	private String fullImgPath;
	/** 缩略图壁纸路径 */
	private String thuImgPath;
	private DragImageView mAlbumImageView;

	private ViewTreeObserver viewTreeObserver;
	private BitmapFactory.Options opts;
	private CollectionDetailsActivity activity;
	private FileInputStream fis;
	private File file;
	/**
	 * Holds the same bitmap as mBitmap after a decode; reload shows it again while it is alive and
	 * not recycled.
	 */
	private WeakReference<Bitmap> weakBitmap;
	/**
	 * Status bar height in pixels, 0 until a layout pass measures it.
	 */
	private int state_height;
	private int window_width, window_height;
	private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;// 图片显示参数
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Bitmap mBitmap;

	public static final int BAR_GONE = 0x123;
	Context ctx;
	/**
	 * Keeps the aspect ratio at full display height: with window_height 800 and a 1200 by 1600
	 * image, rat is 0.5 and the width becomes 600.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == BAR_GONE) {
				bar.setVisibility(View.GONE);
				mAlbumImageView.setTouchEnable(true);
				Bitmap mbit = (Bitmap) msg.obj;
				ViewGroup.LayoutParams params = mAlbumImageView
						.getLayoutParams();
				params.height = window_height;
				float rat = window_height / (float) mbit.getHeight();
				params.width = (int) (rat * mbit.getWidth());
				mAlbumImageView.setLayoutParams(params);
			}
		}
	};

	public ViewPagerItemViewCollection(Context context) {
		super(context);
		this.ctx = context;
		setupViews();
	}

	public ViewPagerItemViewCollection(Context context,
			CollectionDetailsActivity activity) {
		super(context);
		this.ctx = context;
		this.activity = activity;
		setupViews();
	}

	private void setupViews() {
		View ll = LayoutInflater.from(getContext()).inflate(
				R.layout.view_pager_item, null);

		options = new DisplayImageOptions.Builder().cacheOnDisc().build();

		// Window size is read from the context's window manager, so it is the full display,
		// including the status bar.
		WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		window_width = wManager.getDefaultDisplay().getWidth();
		window_height = wManager.getDefaultDisplay().getHeight();
		opts = new BitmapFactory.Options();
		// Displays up to 480 by 800 decode the thumbnail at a quarter of each side, so a 400 by
		// 800 file becomes about 100 by 200 pixels.
		if (window_width<=480&&window_height<=800) {
			opts.inSampleSize = 4;
		}else {
			opts.inSampleSize = 3;
		}
		
		// RGB_565 stores two bytes per pixel without alpha, half the size of the default
		// ARGB_8888.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		mAlbumImageView = (DragImageView) ll.findViewById(R.id.imgDisplay);
		getWidthHeight(mAlbumImageView);
		bar = (ProgressWheel) ll.findViewById(R.id.progressBar1);
		bar.setVisibility(View.VISIBLE);
		// Touch stays off until the handler receives the first full image.
		mAlbumImageView.setTouchEnable(false);
		mAlbumImageView.setmActivity(activity);

		this.addView(ll);
	}

	/**
	 * Without a cache file the loading drawable is shown instead; either way the full load then
	 * starts and replaces it. An OutOfMemoryError leaves the previous image in place, and a file
	 * that decodes to null leaves the view empty.
	 */
	public void setData(String mThuImgPath, String mFullImgPath, int index) {
		thuImgPath = mThuImgPath;
		fullImgPath = mFullImgPath;
		Log.v("se",StorageUtils.getIndividualCacheDirectory(ctx).toString());
		Log.v("aa",MD5.getMd5Name(thuImgPath));
		file = new File(Myutils.cachePath, MD5.getMd5Name(thuImgPath));
		Log.v("bb",""+file.exists());
		if (file.exists()) {
			try {
				fis = new FileInputStream(file);
				mBitmap = BitmapFactory.decodeStream(
						fis, null, opts);
				weakBitmap = new WeakReference<Bitmap>(mBitmap);
				mAlbumImageView.setImageBitmap(mBitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally{
				try {
					if (fis != null) fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}else {
			mAlbumImageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wallpaperloading));
		}
		imageLoader.displayImage(mFullImgPath, mAlbumImageView, options,animateFirstListener);
	}

	/**
	 * The view is cleared first so it never draws a recycled bitmap; the isRecycled checks stop
	 * the shared bitmap from being recycled twice. The loader's full image is only detached, not
	 * recycled.
	 */
	public void recycle() {
		mAlbumImageView.setImageBitmap(null);
		if (weakBitmap!=null&&weakBitmap.get()!=null&&!weakBitmap.get().isRecycled()) {
			weakBitmap.get().recycle();
		}
		if (mBitmap!=null&&!mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap=null;
		}
		System.gc();
	}
	/**
	 * If the thumbnail bitmap is still usable it is shown and no load starts; after recycle it is
	 * not, so the file is decoded again and the full image is requested again.
	 */
	public void reload() {
		if (weakBitmap!=null&&weakBitmap.get()!=null&&!weakBitmap.get().isRecycled()) {
			mAlbumImageView.setImageBitmap(weakBitmap.get());
		}else {
			if (file.exists()) {
				try {
					fis = new FileInputStream(file);
					mBitmap = BitmapFactory.decodeStream(
							fis, null, opts);
					weakBitmap = new WeakReference<Bitmap>(mBitmap);
					mAlbumImageView.setImageBitmap(mBitmap);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally{
					try {
						if (fis != null) fis.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				mAlbumImageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wallpaperloading));
			}
			imageLoader.displayImage(fullImgPath, mAlbumImageView, options, animateFirstListener);
		}
	}

	/**
	 * The listener fires on every layout; the guard limits the work to the first pass with a
	 * nonzero frame top. A 25 pixel status bar on an 800 pixel display gives a screen height of
	 * 775.
	 */
	private void getWidthHeight(final DragImageView imageView) {
		viewTreeObserver = imageView.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (state_height == 0) {
							// 获得状态栏高度
							Rect frame = new Rect();
							imageView.getWindowVisibleDisplayFrame(frame);
							state_height = frame.top;

							imageView.setScreen_H(window_height - state_height);
							imageView.setScreen_W(window_width);
						}

					}
				});

	}
	/**
	 * Returns View.VISIBLE until the first full image arrives, then View.GONE.
	 */
	public int getBarVisible() {
		return bar.getVisibility();
	}
	private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Kept per page, so the fade, the bar hiding and the resize run once per URI; a repeated
		 * completion, as after reload, skips them.
		 */
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 0);
					displayedImages.add(imageUri);
					// The bitmap rides in msg.obj so the handler can read its width and height.
					handler.sendMessage(handler.obtainMessage(BAR_GONE, loadedImage));
				}
			}
		}

	}
}
