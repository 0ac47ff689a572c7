/*
 * Checks the still wallpaper screen. Save must write a non-empty JPEG named after the app into
 * DCIM/Camera, show its path in a toast and broadcast a media scan for that file. Share must offer
 * text ending in the app's store id.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.xw.lwallpaper.fairyhouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NomalWallpaperActivityTest {

	@Test
	public void saveWritesThePictureToTheCameraFolderAndShareOffersTheStoreLink() throws Exception {
		NomalWallpaperActivity activity = Robolectric.buildActivity(NomalWallpaperActivity.class).setup().get();
		assertNotNull(((ImageView) activity.findViewById(R.id.nomal_wallpaper_imageView1)).getDrawable());
		final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Camera/Fairy House Live Wallpaper.jpg");

		activity.findViewById(R.id.nomal_save).performClick();
		// The main looper runs until a toast appears; the file and its message are checked only
		// after that.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(saved.length() > 0);
		assertTrue(activity.findViewById(R.id.nomal_wallpaper_imageView1).getHeight() > 0);
		assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
		// The last broadcast sent must be the scan request for the saved file's URI.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());

		activity.findViewById(R.id.nomal_share).performClick();
		// Share starts a chooser, and the text is read from the intent it wraps in EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.xw.lwallpaper.fairyhouse"));
	}
}
