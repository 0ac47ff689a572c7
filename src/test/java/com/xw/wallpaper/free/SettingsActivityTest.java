/*
 * Checks the settings screen. The audio and notification switches start on and off, and each click
 * is saved through XWPrefers at once. A main preview opened afterwards picks up the audio setting,
 * and reset to defaults puts both switches and their saved values back with a toast. The links
 * open the still wallpaper, similar wallpapers and About screens, and the Magic Finger store page
 * with its own referrer.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.resolves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.xw.lwallpaper.fairyhouse.ProjectNameMainPreviewActivity;
import com.xw.lwallpaper.fairyhouse.R;
import com.xw.wallpaper.utils.XWPrefers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Before
	public void setUp() throws Exception {
		// Points the app at the stub, since the main preview opened below asks the server for its
		// version.
		ServerSupport.start();
	}

	@Test
	public void switchesAreSavedAudioReachesThePreviewAndResetRestoresDefaults() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox audio = (CheckBox) settings.findViewById(R.id.checkBox_audio);
		CheckBox notification = (CheckBox) settings.findViewById(R.id.checkBox_notification);
		assertTrue(audio.isChecked());
		assertFalse(notification.isChecked());

		audio.performClick();
		notification.performClick();
		assertFalse(XWPrefers.getWallpaperAudio(settings));
		assertTrue(XWPrefers.getNotificationState(settings));
		// A main preview built after the clicks reads the saved value, so its renderer's audio is
		// off.
		ProjectNameMainPreviewActivity main = Robolectric.buildActivity(ProjectNameMainPreviewActivity.class).setup().get();
		E3dGLSurfaceView preview = (E3dGLSurfaceView) main.findViewById(R.id.main_preview_surfaceview);
		assertFalse(preview.getRendererWrapper().isAudiosEnabled());

		// Reset must change the switches on screen as well as the saved values.
		settings.findViewById(R.id.textView_reset_to_defaults).performClick();
		assertTrue(audio.isChecked() && XWPrefers.getWallpaperAudio(settings));
		assertFalse(notification.isChecked() || XWPrefers.getNotificationState(settings));
		assertEquals("Restored to defaults", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenStillWallpaperMagicFingerSimilarWallpapersAndAbout() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.textView_normal_wallpaper).performClick();
		assertEquals(NomalWallpaperActivity.class.getName(), nextStarted().getComponent().getClassName());
		settings.findViewById(R.id.textView_similar_wallpapers).performClick();
		assertEquals(RecommendWallpapersActivity.class.getName(), nextStarted().getComponent().getClassName());
		settings.findViewById(R.id.textView_about).performClick();
		assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

		// This store URL, with the Singlewallpaper referrer, differs from the one the DIY button
		// uses, and only this one is made resolvable.
		Uri store = Uri.parse("https://play.google.com/store/apps/details?id=com.magic.finger.gp"
				+ "&referrer=utm_source%3DSinglewallpaper%26utm_medium%3D100001");
		resolves(new Intent(Intent.ACTION_VIEW, store));
		settings.findViewById(R.id.textView_magical_finger).performClick();
		assertEquals(store, nextStarted().getData());
	}
}
