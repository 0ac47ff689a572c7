/*
 * Application entry point that stores itself as a static instance, configures the shared image
 * loader and sets up a Google Analytics tracker in onCreate. The image loader keeps a 1 MB
 * in-memory LRU cache and a disk cache in a "bitmaps" folder under external or internal cache
 * storage. Other code reaches the app through getInstance and the tracker through the public
 * static field.
 */
package com.xw.datadroid;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.DynamicLoader;

import java.io.File;

public class XWApplication extends Application {
	private static XWApplication instance = null;
	public static Tracker tracker;
	private static GoogleAnalytics analytics;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any other setup, so getInstance returns this object from here on; it stays
		// null until onCreate runs.
		instance = this;
		initImageLoader(getApplicationContext());

		// 分析统计SDK的实例对象
		analytics = GoogleAnalytics.getInstance(this);
		// Queued hits are dispatched every 1800 seconds, that is, every 30 minutes.
		analytics.setLocalDispatchPeriod(1800);
		// TODO: 修改为自己的Tracker ID
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		XWRequestFactory.isTestUrl = false;
	}

	public static XWApplication getInstance() {
		return instance;
	}

	public static void initImageLoader(Context context) {
		DynamicLoader dl = DynamicLoader.getInstance(context);
		// The same drawable shows while loading and on failure. RGB_565 uses 2 bytes per pixel,
		// half of ARGB_8888, and power-of-two sampling decodes large images at reduced size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(dl.getDrawable("image_default"))
				.showImageOnLoading(dl.getDrawable("image_default"))
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		File cacheDir = null;
		// External cache is used only when storage is mounted; otherwise the app's internal cache
		// directory is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 如果sdcard存在
			cacheDir = context.getExternalCacheDir();
		} else {
			cacheDir = context.getCacheDir();
		}
		File cacheDirAd = new File(cacheDir, "bitmaps");
		if (!cacheDirAd.exists()) {
			cacheDirAd.mkdirs();
		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.discCacheSize(100 * 1024 * 1024).discCacheFileCount(300)
				.memoryCache(new LruMemoryCache(1 * 1024 * 1024))
				.memoryCacheSize(1 * 1024 * 1024)
				.discCache(new UnlimitedDiscCache(cacheDirAd))
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}
}
