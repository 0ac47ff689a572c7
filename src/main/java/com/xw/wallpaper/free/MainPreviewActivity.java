/*
 * Abstract main screen that previews the live wallpaper in an embedded GL surface and offers
 * set-wallpaper and diy buttons plus a banner ad. onCreate launches two requests, a version check
 * and an ad switch, whose answers arrive in onResponseSuccessed: the first fills updateInfo for
 * the inherited Update menu entry, the second picks the Facebook banner, the AdMob banner or
 * neither. A Facebook error falls back to AdMob through onError. Subclasses implement
 * setWallpaperName to set mClassName, which setAsWallpaper uses.
 */
package com.xw.wallpaper.free;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.JsonUtils;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.wrapper.LWPWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MainPreviewActivity extends BaseTitleActivity implements AdListener {
	/**
	 * Class name of the wallpaper service inside this package; stays null until setWallpaperName
	 * runs inside setAsWallpaper.
	 */
	protected String mClassName;
	private TextView set_wallpaper;
	private LinearLayout layout;
	private E3dGLSurfaceView surfaceView;
	private LinearLayout mAdViewContainer;
	private com.google.android.gms.ads.AdView google_adView;
	private AdView adView;
	private TextView diy_wallpaper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XWRequestFactory.launchRequestVersionUpdate(context, this);
		XWRequestFactory.launchRequestAdsSwitch(context, this);
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("main_preview_activity"));
	}
	
	private void addFaceBookAdv() {
		adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		adView.loadAd();
	}
	
	private void addGoogleAdv() {
		AdRequest adRequest = new AdRequest.Builder().build();
		google_adView.loadAd(adRequest);
		
		google_adView.setAdListener(new com.google.android.gms.ads.AdListener() {

			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdViewContainer.setVisibility(View.VISIBLE);
				google_adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
	}
	
	@Override
	protected void initView() {
		super.initView();
		surfaceView = (E3dGLSurfaceView) findViewById(dl.getId("main_preview_surfaceview"));
		layout = (LinearLayout) findViewById(dl.getId("rl_main_preview"));
		set_wallpaper = (TextView) findViewById(dl.getId("set_wallpaper"));
		mAdViewContainer = (LinearLayout) findViewById(dl.getId("main_adview"));
		diy_wallpaper = (TextView) findViewById(dl.getId("diy_wallpaper"));
		google_adView = (com.google.android.gms.ads.AdView) findViewById(dl.getId("google_adview"));
		surfaceView.setRendererWrapper(new LWPWrapper(this, new Handler(), ""));
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Keeps the preview at 19/20 of the container height with the screen's aspect
				// ratio: a 1000 px container on a 1080x1920 screen gives 950 px high and
				// 1080*950/1920 = 534 px wide after integer division.
				int height = layout.getHeight() * 19 / 20;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDm.widthPixels * height/mDm.heightPixels, height);
				// Parameters are replaced only when the height differs, since setting them
				// requests another layout and would call this listener again without end.
				if (surfaceView.getLayoutParams().height != height)
					surfaceView.setLayoutParams(params);
			}
		});
	}

	@Override
	protected void initListener() {
		super.initListener();
		set_wallpaper.setOnClickListener(this);
		diy_wallpaper.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		surfaceView.onResume();
		super.onResume();
		// Re-enables the buttons that the click handlers disable, so each can fire once per visit
		// to this screen.
		set_wallpaper.setClickable(true);
		iv_gift.setClickable(true);
		tracker.setScreenName("MainPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	protected void onPause() {
		surfaceView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		surfaceView.onDestroy();
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		google_adView.destroy();
		super.onDestroy();
		// Clearing the saved flag brings the gift icon's red spot back the next time a title
		// screen resumes.
		XWPrefers.saveOPenRecommendApps(context, false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == set_wallpaper) {
			setAsWallpaper();
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory("MainPageEvents")
				.setAction("Click")
				.setLabel("SetWallpaper")
				.build());
			// Disabled so repeated taps don't open the wallpaper picker again; onResume re-enables
			// it.
			set_wallpaper.setClickable(false);
		} else if (v == diy_wallpaper) {
			// An installed companion app is opened directly, otherwise MagicActivity offers its
			// download; the event action records which path ran.
			if (CommUtils.existApp(context, "com.magic.finger.gp")) {
				CommUtils.startApp(context, "com.magic.finger.gp");
				tracker.send(new HitBuilders.EventBuilder()
					.setCategory("MainPageEvents")
					.setAction("Open")
					.setLabel("MagicalFinger")
					.build());
			} else {
				 Intent intent = new Intent(context, MagicActivity.class);
				 startActivity(intent);
				 tracker.send(new HitBuilders.EventBuilder()
					.setCategory("MainPageEvents")
					.setAction("Download")
					.setLabel("MagicalFinger")
					.build());
			}
		}
	}

	@SuppressLint("InlinedApi")
	protected void setAsWallpaper() {
		Intent intent = new Intent();
		// ICE_CREAM_SANDWICH_MR1 is API 15, so the direct change action is tried from API 16;
		// older versions go straight to the chooser.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			setWallpaperName();
			ComponentName component = new ComponentName(getPackageName(), mClassName);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
			// Falls back in steps: the change action with this wallpaper preselected, the same
			// action without a component, then the general chooser.
			if (!CommUtils.isIntentAvailable(this, intent)) {
				intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				if (!CommUtils.isIntentAvailable(this, intent)) {
					intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
			}
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		// If no step resolves, nothing is launched and the button stays disabled until the next
		// onResume.
		if (CommUtils.isIntentAvailable(this, intent)) {
			 startActivity(intent);
		}
	}
	
	protected abstract void setWallpaperName();

	@Override
	public void onResponseSuccessed(String requestUrl, String response) {
		super.onResponseSuccessed(requestUrl, response);
		// Responses are told apart by a substring of the request address.
		if (requestUrl.contains(XWRequestFactory.VERSION_UPDATE)) {
			updateInfo = JsonUtils.getUpdateInfo(response);
		} else if (requestUrl.contains(XWRequestFactory.ADVS_SWITCH)) {
			try {
				JSONObject object = new JSONObject(response);
				// getBoolean throws when a key is missing or not a boolean; the catch below then
				// leaves the ad container as it was and saves nothing.
				boolean fb_show = object.getBoolean("show_fb_ad");
				boolean google_show = object.getBoolean("show_admob_ad");
				// Facebook takes precedence; AdMob is loaded only when Facebook is off, and with
				// both off the container is hidden.
				if (fb_show) {
					addFaceBookAdv();
					adView.setAdListener(this);
				} else {
					if (google_show) {
						addGoogleAdv();
					} else {
						mAdViewContainer.setVisibility(View.GONE);
					}
				}
				XWPrefers.saveShowAdvs(context,fb_show,google_show);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		google_adView.setVisibility(View.GONE);
		mAdViewContainer.setVisibility(View.VISIBLE);
		// A view may have only one parent, so the banner is added once even if an ad loads again.
		if (adView.getParent() == null)
			mAdViewContainer.addView(adView);
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Falls back to AdMob; the container stays hidden until AdMob's own onAdLoaded shows it.
		google_adView.setVisibility(View.VISIBLE);
		mAdViewContainer.setVisibility(View.GONE);
		addGoogleAdv();
		Log.e("<<<<<<<<<-------", ""+google_adView.isShown());
		Log.e("<<<<<<<<<**************", ""+adError.getErrorMessage());
		
	}
}
