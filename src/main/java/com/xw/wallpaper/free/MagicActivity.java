/*
 * Promotion screen for a companion app: the download image opens its store listing when some app
 * can handle the link, the back image closes the screen, and each of those actions and each resume
 * sends an analytics event.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.DynamicLoader;

public class MagicActivity extends Activity {
	DynamicLoader dl;
	ImageView iv_download, iv_back;
	Tracker tracker;
	GoogleAnalytics analytics;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView below, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dl = DynamicLoader.getInstance(this);
		analytics = GoogleAnalytics.getInstance(this);
		// The tracker exists before any listener or onResume can use it.
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		setContentView(dl.getLayout("download_magic_finger"));
		iv_download = (ImageView) findViewById(dl.getId("magic_imageView"));
		iv_back = (ImageView) findViewById(dl.getId("back_imageView"));
		iv_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.magic.finger.gp&referrer=utm_source%3DDIY%2520Wallpaper%26utm_medium%3D100001");
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				// The click is logged only when the store link resolves and the activity is
				// started; otherwise the tap does nothing.
				if (CommUtils.isIntentAvailable(MagicActivity.this, it)) {
					startActivity(it);
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MagicFingerEvents")
						.setAction("Click")
						.setLabel("MagicalFinger")
						.build());
				}
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				tracker.send(new HitBuilders.EventBuilder()
					.setCategory("MagicFingerEvents")
					.setAction("Click")
					.setLabel("Back")
					.build());
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume, including a return from the store, records another view of this screen.
		tracker.setScreenName("MagicFingerPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
