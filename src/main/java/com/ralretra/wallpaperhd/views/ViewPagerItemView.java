/*
 * A pager page that shows a wallpaper: first a downsampled cached thumbnail or a placeholder, then
 * the full image fetched by the shared ImageLoader. The constructors run setupViews, which
 * measures the screen, picks a sample size, shows the progress wheel and locks touch; setData then
 * decodes the thumbnail and starts the full load. When a URI first finishes loading,
 * AnimateFirstDisplayListener fades it in and posts BAR_GONE to handler, which hides the wheel,
 * unlocks touch and sizes the image to screen height. recycle frees the thumbnail and reload
 * restores it, and reload needs setData to have run first.
 */
package com.ralretra.wallpaperhd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.activity.WallpaperDetailsActivity;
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

public class ViewPagerItemView extends FrameLayout{

	private String thuImgPath;
	private String fullImgPath;
	private DragImageView mAlbumImageView;
	private ProgressWheel bar;
	private int state_height;
	private int window_width;
	private int window_height;
	private ViewTreeObserver viewTreeObserver;
	public static final int BAR_GONE=0x123;
	private WallpaperDetailsActivity activity;
	Context ctx;
	private Bitmap mBitmap;
	/**
	 * Points at the same bitmap as mBitmap; recycle nulls mBitmap but keeps this, so reload can
	 * tell from isRecycled whether to decode again.
	 */
	private WeakReference<Bitmap> weakBitmap;
	private FileInputStream fis;
	private File file;
	private BitmapFactory.Options opts;
	private ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ViewPagerItemView(Context context) {
		super(context);
		ctx=context;
		setupViews();
	}
	public ViewPagerItemView(Context context,WallpaperDetailsActivity activity) {
		super(context);
		ctx=context;
		this.activity=activity;
		setupViews();
	}
	/**
	 * Bound to the looper of the thread that builds the view, so the loader callback's layout
	 * change runs on that thread.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==BAR_GONE){
				bar.setVisibility(View.GONE);
				mAlbumImageView.setTouchEnable(true);
				Bitmap bitmap=(Bitmap) msg.obj;
				ViewGroup.LayoutParams params=mAlbumImageView.getLayoutParams();
				params.height=window_height;
				// Fits the height to the screen and scales the width to keep the aspect ratio: a
				// 1000x1500 image on a 1920-high screen becomes 1280 wide.
				params.width=(int) (((float)window_height/bitmap.getHeight())*bitmap.getWidth());
				mAlbumImageView.setLayoutParams(params);
			}
		}
	};
	private void setupViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_item, null);
		options=new DisplayImageOptions.Builder().cacheOnDisc().build();
		 WindowManager w=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		 Display d=w.getDefaultDisplay();
		 window_width=d.getWidth();
		 window_height=d.getHeight();
		 opts=new BitmapFactory.Options(); 
		 // Screens up to 480x800 decode thumbnails at a quarter of each side, larger ones at a
		 // third; BitmapFactory rounds sample sizes down to a power of two, so 3 acts as 2.
		 if(window_width<=480&&window_height<=800){
			 opts.inSampleSize=4;
		 }else {
			 opts.inSampleSize=3;
		 }
		 //reduce memory usage 
		 opts.inPreferredConfig=Bitmap.Config.RGB_565;
		mAlbumImageView = (DragImageView) rootView.findViewById(R.id.imgDisplay);
		// Registers the layout listener that later passes the usable screen size to the image
		// view.
		getWidthHeight(mAlbumImageView);
		bar=(ProgressWheel) rootView.findViewById(R.id.progressBar1);
		bar.setVisibility(View.VISIBLE);
		// Touch stays off until handler receives BAR_GONE for the full image.
		mAlbumImageView.setTouchEnable(false);
		mAlbumImageView.setmActivity(activity);
		addView(rootView);
	}

	public void setData(String thu,String  full,int position){
		thuImgPath=thu;
		fullImgPath=full;
		Log.v("se", StorageUtils.getIndividualCacheDirectory(ctx).toString());
		Log.v("aa", MD5.getMd5Name(thuImgPath));
		// The thumbnail is looked up in Myutils.cachePath under the base-36 MD5 name of its URL.
		file=new File(Myutils.cachePath,MD5.getMd5Name(thuImgPath));
		Log.v("bb",file.exists()+"");
		if(file.exists()){
			try {
				fis=new FileInputStream(file);
				mBitmap=BitmapFactory.decodeStream(fis, null, opts);
				weakBitmap=new WeakReference<Bitmap>(mBitmap);
				mAlbumImageView.setImageBitmap(mBitmap);
			} catch (OutOfMemoryError e2) {
				e2.printStackTrace();
			} 
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally {
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			mAlbumImageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wallpaperloading));
		}		
		   // The full image is always requested, even when a thumbnail was shown; cacheOnDisc lets
		   // repeat loads come from disk.
		   imageLoader.displayImage(full, mAlbumImageView,options,animateFirstListener);
		}
	 private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		    /**
		     * Records URIs already shown so the fade and BAR_GONE happen once per URI for this
		     * view; a null bitmap triggers neither, leaving the wheel up.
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
		              
		    			handler.sendMessage(handler.obtainMessage(BAR_GONE, loadedImage));
		    			
		            }
		        }
		    }
		}
	/**
	 * Clears the image view before recycling so it never draws a recycled bitmap; only the decoded
	 * thumbnail is recycled, not the full image from ImageLoader.
	 */
	public void recycle(){
		mAlbumImageView.setImageBitmap(null);
		if(weakBitmap!=null&&weakBitmap.get()!=null&&!weakBitmap.get().isRecycled()){
			weakBitmap.get().recycle();
		}
		if(mBitmap!=null&&!mBitmap.isRecycled()){
			
			mBitmap.recycle();
			mBitmap=null;
		}
		System.gc();
	}

	/**
	 * Needs setData to have set file first. A live thumbnail is reused without requesting the full
	 * image again; otherwise setData's path runs again with the stored URL.
	 */
	public void reload(){
		if(weakBitmap!=null&&weakBitmap.get()!=null&&!weakBitmap.get().isRecycled()){
			mAlbumImageView.setImageBitmap(weakBitmap.get());
		}else {
			if(file.exists()){
				try {
					fis=new FileInputStream(file);
					mBitmap=BitmapFactory.decodeStream(fis, null, opts);
					weakBitmap=new WeakReference<Bitmap>(mBitmap);
					mAlbumImageView.setImageBitmap(mBitmap);
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				} 
				catch (FileNotFoundException e) {
					e.printStackTrace();
				}	finally {
					try {
						if (fis != null) fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else{
				mAlbumImageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wallpaperloading));
			}	
			imageLoader.displayImage(fullImgPath, mAlbumImageView,options,animateFirstListener);
		}
	}
	
	private void getWidthHeight(final DragImageView imageView) {
		viewTreeObserver=imageView.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {	
			@Override
			public void onGlobalLayout() {
				// status bar height is measured once, on the first layout pass
				if(state_height==0){
					Rect frame = new Rect();
					imageView.getWindowVisibleDisplayFrame(frame);
					// frame.top is the top inset of the visible window frame; if it is 0 this
					// block runs again on every layout. Usable height is screen minus inset, e.g.
					// 1920 - 72 = 1848.
					state_height = frame.top;
					imageView.setScreen_H(window_height-state_height);
					imageView.setScreen_W(window_width);					
				}
			}
		});
	}

	/**
	 * Gives a View visibility constant: VISIBLE until the first full image arrives, then GONE.
	 */
	public int getBarVisible() {
		return bar.getVisibility();
	}
}
