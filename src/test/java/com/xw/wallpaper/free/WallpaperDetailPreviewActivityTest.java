/*
 * Robolectric tests of the wallpaper detail screen, run against the wallpaper that
 * ServerSupport.firstWallpaper() hands out. They check three paths for the scene zip: it is
 * downloaded, it is already on disk, or there is none to get. setUp deletes that zip before every
 * test, so a download happens unless a test puts the file back itself. Each test builds the screen
 * through open(). Checks that depend on background work poll with waitFor instead of asserting at
 * once.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.resolves;
import static com.xw.wallpaper.free.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.xw.lwallpaper.fairyhouse.R;
import com.xw.stubserver.StubServer;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.utils.MD54File;
import com.xw.wallpaper.utils.StoreConfig;
import com.xw.wallpaper.view.LoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailPreviewActivityTest {

	/**
	 * Fresh for each test; the failure test changes its res_url before each open(), so the screen
	 * sees a different scene source.
	 */
	private WallpaperInfoItem wallpaper;
	private File zip;

	@Before
	public void setUp() throws Exception {
		wallpaper = ServerSupport.firstWallpaper();
		// The path the screen is expected to save the scene to: the wallpaper folder, then the
		// package name, then ".zip". Tests check its MD5, whether it exists, and the renderer's
		// archive name against it.
		zip = new File(StoreConfig.FOLDER_LIVE_WALLPAPER_NAME + wallpaper.package_name + ".zip");
		// delete() on a missing file only returns false, so this is harmless on the first run.
		zip.delete();
	}

	private WallpaperDetailPreviewActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailPreviewActivity.class);
		intent.putExtra(StoreConfig.WALLPAPER_DETAIL_APP, wallpaper);
		// setup() takes the screen through create, start and resume and makes it visible, so its
		// views and any work started on resume exist before the test looks.
		return Robolectric.buildActivity(WallpaperDetailPreviewActivity.class, intent).setup().get();
	}

	/**
	 * Related-wallpaper rows are counted through ServerSupport.rowsWith as the list's rows that
	 * carry a detail_name1 view.
	 */
	private static int relatedRows(LoadMoreRecyclerView list) {
		return ServerSupport.rowsWith(list, R.id.detail_name1);
	}

	@Test
	public void downloadsTheSceneZipThenShowsLivePreviewAndRelatedWallpapers() throws Exception {
		final WallpaperDetailPreviewActivity activity = open();
		assertEquals("Snow Castle", activity.wallpaper_name.getText().toString());
		assertEquals("Mira", activity.wallpaper_author.getText().toString());
		assertEquals("Snow Castle as a live wallpaper", activity.wallpaper_desc.getText().toString());

		// The hidden progress bar marks the end of the download; only then are the preview and the
		// hidden image checked.
		waitFor(() -> activity.bar.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());
		assertEquals(View.GONE, activity.preview_img.getVisibility());
		assertTrue(MD54File.checkMD5(wallpaper.res_md5, zip));
		// The renderer's scene archive is the downloaded zip itself, not the app's own scene.
		assertEquals(zip.getPath(), activity.surfaceView.getRendererWrapper().getScene().mArchiveName);

		final LoadMoreRecyclerView list = activity.mRecycleView;
		waitFor(() -> relatedRows(list) == 3);
		assertEquals(View.VISIBLE, activity.relative_wallpaper.getVisibility());
		// Scrolling far past the end asks for the next page; the count going from 3 to 4 shows it
		// was appended.
		list.scrollBy(0, 100000);
		waitFor(() -> relatedRows(list) == 4);
		assertEquals("Tea House", ((TextView) list.getChildAt(4).findViewById(R.id.detail_name2)).getText().toString());

		activity.share.performClick();
		// The share click starts a chooser, and the intent being shared rides in its EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + wallpaper.package_name));
		// Makes an ACTION_VIEW for apk_url resolvable before the download click, which is expected
		// to open that URL.
		resolves(new Intent(Intent.ACTION_VIEW, Uri.parse(wallpaper.apk_url)));
		activity.download.performClick();
		assertEquals(wallpaper.apk_url, nextStarted().getDataString());
	}

	@Test
	public void aZipAlreadyThereWithMatchingMd5ShowsThePreviewAtOnce() throws Exception {
		// With a matching zip already in place, the checks follow open() without waitFor: the
		// preview must show with no download.
		zip.getParentFile().mkdirs();
		Files.copy(new File(StubServer.DIR, "content/scene.zip").toPath(), zip.toPath());

		WallpaperDetailPreviewActivity activity = open();
		assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());
		assertEquals(View.GONE, activity.bar.getVisibility());
	}

	@Test
	public void aFailedDownloadOrNoSceneNeverShowsThePreviewAndLeavesNoFile() throws Exception {
		// The server answers 404 for a file it does not hold, so the download fails.
		wallpaper.res_url = ServerSupport.start() + "/content/missing.zip";
		final WallpaperDetailPreviewActivity activity = open();
		// Related wallpapers still load when the scene download fails.
		waitFor(() -> relatedRows(activity.mRecycleView) == 3);
		waitFor(() -> "Network unavailable".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, activity.bar.getVisibility());
		assertEquals(View.GONE, activity.surfaceView.getVisibility());
		assertFalse(zip.exists());
		// Neither the zip nor a partial ".tmp" file may be left behind.
		assertFalse(new File(zip.getPath() + ".tmp").exists());

		// With no scene address nothing is fetched, so the bar is already gone right after open().
		wallpaper.res_url = null;
		WallpaperDetailPreviewActivity noScene = open();
		assertEquals(View.GONE, noScene.bar.getVisibility());
		assertEquals(View.GONE, noScene.surfaceView.getVisibility());
	}
}
