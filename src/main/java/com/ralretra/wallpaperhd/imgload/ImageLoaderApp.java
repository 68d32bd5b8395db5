package com.ralretra.wallpaperhd.imgload;

import android.app.Application;
import android.widget.ImageView;

import com.ralretra.wallpaperhd.utils.Myutils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Sets up the image loader. Its disc cache is the folder Myutils.cachePath, and each file is named
 * as MD5.getMd5Name names it (Md5FileNameGenerator gives the same names), so the detail pages
 * find cached thumbnails and the save button finds the full image there.
 */
public class ImageLoaderApp extends Application {
	private DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		File cacheDir = new File(Myutils.cachePath);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.discCache(new UnlimitedDiscCache(cacheDir, new Md5FileNameGenerator()))
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	/** Shows url in view, cached in memory and on disc. */
	public void asyncLoadImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view, options);
	}
}
