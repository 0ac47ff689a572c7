/*
 * Settings screen with two preference checkboxes (wallpaper audio, notification) and tappable rows
 * that open other screens or reset the preferences. Checkbox state is loaded from XWPrefers in
 * onCreate, and every change is written back to XWPrefers by the listeners attached in
 * initListener. The audio and notification values therefore live in XWPrefers, and the checkboxes
 * only mirror them. Row clicks arrive in onClick, which sends an analytics event for each handled
 * row and then starts an activity, opens an app or store page, or resets the preferences.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.XWPrefers;

public class SettingsActivity extends BaseTitleActivity {

	private CheckBox checkBox_audio;
	private CheckBox checkBox_notification;

	private TextView tv_normal_wallpaper;
	private TextView tv_magical_finger;
	private TextView tv_similar_wallpapers;
	private TextView tv_reset_to_defaults;
	private TextView tv_about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(dl.getString("settings"));
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
		setBackButton();
		// The checkbox fields are assigned in initView, so they must already be set by the time
		// super.onCreate returns, or these calls fail.
		checkBox_audio.setChecked(XWPrefers.getWallpaperAudio(context));
		checkBox_notification.setChecked(XWPrefers
				.getNotificationState(context));
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("settings_activity"));
	}

	@Override
	protected void initView() {
		super.initView();
		checkBox_audio = (CheckBox) findViewById(dl.getId("checkBox_audio"));
		checkBox_notification = (CheckBox) findViewById(dl
				.getId("checkBox_notification"));

		tv_normal_wallpaper = (TextView) findViewById(dl
				.getId("textView_normal_wallpaper"));
		tv_magical_finger = (TextView) findViewById(dl
				.getId("textView_magical_finger"));
		tv_similar_wallpapers = (TextView) findViewById(dl
				.getId("textView_similar_wallpapers"));
		tv_reset_to_defaults = (TextView) findViewById(dl
				.getId("textView_reset_to_defaults"));
		tv_about = (TextView) findViewById(dl.getId("textView_about"));
	}

	@Override
	protected void initListener() {
		super.initListener();
		tv_normal_wallpaper.setOnClickListener(this);
		tv_magical_finger.setOnClickListener(this);
		tv_similar_wallpapers.setOnClickListener(this);
		tv_reset_to_defaults.setOnClickListener(this);
		tv_about.setOnClickListener(this);

		checkBox_audio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean check) {
						// setChecked() with the saved state (on opening, on reset) is no toggle
						if (check == XWPrefers.getWallpaperAudio(context))
							return;
						// The value is persisted before the event is sent, so the stored state
						// matches the checkbox even if tracking fails.
						XWPrefers.saveWallpaperAudio(context, check);
						if (check) {
							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("SettingsEvents")
									.setAction("On").setLabel("Audio").build());
						} else {
							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("SettingsEvents")
									.setAction("Off").setLabel("Audio").build());
						}
					}
				});

		checkBox_notification
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean check) {
						// Unlike the audio listener there is no guard, so programmatic setChecked
						// calls also rewrite the stored value; since they pass the stored value
						// back, the write is a no-op in effect.
						XWPrefers.saveNotificationState(context, check);
					}
				});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == tv_normal_wallpaper) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("CreateStillWallpaper").build());
			Intent intent = new Intent(context, NomalWallpaperActivity.class);
			startActivity(intent);
		} else if (view == tv_similar_wallpapers) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("SimilarWallpapers").build());
			Intent intent = new Intent(context,
					RecommendWallpapersActivity.class);
			startActivity(intent);
		} else if (view == tv_magical_finger) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("MagicalFinger").build());
			// If the app is installed it is launched directly; otherwise its store page is opened
			// with a campaign referrer in the query.
			if (CommUtils.existApp(context, "com.magic.finger.gp")) {
				CommUtils.startApp(context, "com.magic.finger.gp");
			} else {
				final String url = "https://play.google.com/store/apps/details?id=com.magic.finger.gp&referrer=utm_source%3DSinglewallpaper%26utm_medium%3D100001";
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// Only started when some activity can handle the view intent; otherwise the tap
				// does nothing beyond the click event.
				if (CommUtils.isIntentAvailable(context, it))
					startActivity(it);
			}
		} else if (view == tv_reset_to_defaults) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("Reset").build());
			// Preferences are saved before the checkboxes change, so the audio listener sees a
			// matching stored value and returns without sending an On/Off event for the reset.
			XWPrefers.saveNotificationState(context, false);
			XWPrefers.saveWallpaperAudio(context, true);
			checkBox_audio.setChecked(true);
			checkBox_notification.setChecked(false);
			Toast.makeText(context, dl.getString("defaults_success"),
					Toast.LENGTH_SHORT).show();
		} else if (view == tv_about) {
			Intent intent = new Intent(context, AboutActivity.class);
			startActivity(intent);
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("About us").build());
		} else if (view == iv_back) {
			// This branch only sends the click event; it does not finish the activity itself.
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SettingsEvents").setAction("Click")
					.setLabel("Back").build());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen name is set first so the screen-view hit sent next is recorded under it.
		tracker.setScreenName("SettingsPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
