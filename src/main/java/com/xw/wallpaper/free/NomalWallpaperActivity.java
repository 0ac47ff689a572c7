/*
 * Shows a still wallpaper preview decoded from the bundled asset preview.jpg and lets the user
 * save it as a JPEG in the DCIM Camera folder or share the app. Screen views and button clicks are
 * reported to Google Analytics. The decoded bitmap is kept in a field, so the background save task
 * compresses the same image that is on screen. A Facebook Audience Network banner is requested
 * first, and this activity listens for its result. If it fails, a Google Mobile Ads banner from
 * the layout is loaded and shown; when the Facebook banner loads, that fallback is hidden again,
 * and both ad views are released in onDestroy.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.utils.CommUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NomalWallpaperActivity extends BaseTitleActivity implements AdListener {

	private ImageView imageView;
	private TextView tv_save, tv_share;
	private LinearLayout layout;
	/**
	 * Package-visible so BitmapTask can read it; stays null if the asset cannot be opened.
	 */
	Bitmap bitmap = null;
	private LinearLayout adViewContainer;
	private AdView adView;
	private com.google.android.gms.ads.AdView google_adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(dl.getString("create_still_wallpaper"));
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
		setBackButton();

		// imageView must already be bound when this runs, or setImageBitmap throws.
		try {
			InputStream is = getResources().getAssets().open("preview.jpg");
			bitmap = BitmapFactory.decodeStream(is);
			imageView.setImageBitmap(bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		// The Facebook banner is created and its request started before the layout is inflated; it
		// is attached to its container later in initView.
		adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		adView.loadAd();
		setContentView(dl.getLayout("nomal_wallpaper_activity"));
	}

	@Override
	protected void initView() {
		super.initView();
		adViewContainer = (LinearLayout) findViewById(dl.getId("nomal_auto_adview"));
		imageView = (ImageView) findViewById(dl.getId("nomal_wallpaper_imageView1"));
		layout = (LinearLayout) findViewById(dl.getId("rl_nomal_wallpaper"));
		tv_save = (TextView) findViewById(dl.getId("nomal_save"));
		tv_share = (TextView) findViewById(dl.getId("nomal_share"));
		google_adView = (com.google.android.gms.ads.AdView) findViewById(dl.getId("google_adview"));
		// Runs on every layout pass of the container, so the preview size follows any change in
		// the container's height.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// keep the preview at the screen's aspect ratio, 15/16 of the layout height
				int height = layout.getHeight() * 15 / 16;
				// Width scales the chosen height by the screen's width-to-height ratio using
				// integer division: a 1600 px container gives height 1500, and on a 1080x1920
				// screen the width is 1080*1500/1920 = 843.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(mDm.widthPixels * height
						/ mDm.heightPixels, height);
				// setLayoutParams requests another layout, so skipping it when the height already
				// matches stops the listener from re-triggering itself on every pass.
				if (imageView.getLayoutParams().height != height)
					imageView.setLayoutParams(p);
			}
		});
		// Attaches the banner built in setContentView and routes its load result to onError or
		// onAdLoaded below.
		adViewContainer.addView(adView);
		adView.setAdListener(this);
	}

	@Override
	protected void initListener() {
		super.initListener();
		tv_save.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Base handling runs first; the branches below only add work and analytics events for
		// specific views.
		super.onClick(v);
		if (v == tv_save) {
			// Saving runs on the shared thread pool so compressing a full-size JPEG does not block
			// the UI thread; the event is logged as soon as the task is queued, before the outcome
			// is known.
			new BitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents")
					.setAction("Click").setLabel("Save").build());
		} else if (v == tv_share) {
			CommUtils.shareFunction(context, context.getPackageName());
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents")
					.setAction("Click").setLabel("Share").build());
		} else if (v == iv_back) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents")
					.setAction("Click").setLabel("Back").build());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker.setScreenName("StillWallpaperPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * 保存图片到指定路径
	 */
	class BitmapTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground on a worker thread and read in onPostExecute on the UI thread,
		 * which AsyncTask runs only after the background step has finished.
		 */
		private boolean saved = false;

		@Override
		protected Void doInBackground(Void... params) {
			FileOutputStream stream = null;
			try {
				File path = new File(Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
						.getAbsolutePath()
						+ File.separator + "Camera");
				// The mkdir result is not checked; if the folder cannot be made, opening the
				// stream below throws, which is caught, and saved stays false.
				if (!path.exists()) {
					path.mkdir();
				}
				// The file name comes from a string resource, so every save writes to the same
				// path and replaces the previous copy.
				File file = new File(Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
						.getAbsolutePath()
						+ File.separator
						+ "Camera"
						+ File.separator
						+ getResources().getString(dl.getString("melvinia_wallpaper_s")) + ".jpg");
				stream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				// Reached only after compress and flush return without throwing; any IOException
				// leaves the flag false.
				saved = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the file handle whether or not writing succeeded.
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!saved) {
				Toast.makeText(context, "Save failed", Toast.LENGTH_LONG).show();
				return;
			}

			// Rebuilds the same path as doInBackground; the two must stay in step or the toast and
			// the scan point at the wrong file.
			String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
					.getAbsolutePath()
					+ File.separator
					+ "Camera"
					+ File.separator
					+ getResources().getString(dl.getString("melvinia_wallpaper_s"))
					+ ".jpg";
			Toast.makeText(context,
					getResources().getString(dl.getString("save_successful")) + " " + path,
					Toast.LENGTH_LONG).show();
			File file = new File(path);
			if (file.exists()) {
				// 发送广播，通知刷新图片

				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				context.sendBroadcast(intent);
			}
		}

	}

	@Override
	public void onError(Ad ad, AdError error) {
		// Facebook banner failed: request a Google banner instead and make it visible.
		AdRequest adRequest = new AdRequest.Builder().build();
		google_adView.loadAd(adRequest);
		google_adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Hides the fallback so only the Facebook banner is shown.
		google_adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	protected void onDestroy() {
		// Both ad views are destroyed before super.onDestroy so their resources are released with
		// the activity.
		adView.destroy();
		adView = null;
		google_adView.destroy();
		super.onDestroy();
	}
}
