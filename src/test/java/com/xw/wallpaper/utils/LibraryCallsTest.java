/*
 * Robolectric tests that call the app's helper libraries directly. They cover scene config parsing
 * in ConfigUtils, the live-wallpaper picker in LwpTools, URL and file helpers in FileUtil,
 * LockUtils, the JSON readers in JsonUtils and MD54File. The tests share no state except
 * Build.BRAND, which one test changes and then restores.
 */
package com.xw.wallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.utils.ConfigUtils;
import com.melvinia.core.utils.LwpTools;
import com.talrodex.download.util.FileUtil;
import com.xw.wallpaper.free.ServerSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

	/**
	 * The Robolectric application, used for assets, package name and files dir.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sceneConfigFormsThatConfigUtilsAcceptsAndRefuses() {
		// The SCENE_CONFIG asset holds "Zip . fairyhouse.elt" (see the copy check below), so its
		// "." archive name comes back as the app's own APK path, sourceDir.
		JellyFishNativeWrapper.SettingItem own = ConfigUtils.getTopSettingFromAssets(context, ConfigUtils.SCENE_CONFIG);
		assertEquals("Zip", own.mArchiveType);
		assertEquals(context.getApplicationInfo().sourceDir, own.mArchiveName);
		assertEquals("fairyhouse.elt", own.mSceneFile);
		// An archive named in the file is kept as written.
		assertEquals("com.xw.lwallpaper.snowcastle",
				ConfigUtils.getTopSettingFromAssets(context, "scene_zip_named").mArchiveName);

		// A file-system scene resolves under external storage only while storage is mounted; once
		// it is removed the same asset gives null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory() + "/LiveWallpaper/fairy",
				ConfigUtils.getTopSettingFromAssets(context, "scene_filesystem").mArchiveName);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(ConfigUtils.getTopSettingFromAssets(context, "scene_filesystem"));

		// Each of these assets, like a missing one, gives null instead of a setting.
		assertNull(ConfigUtils.getTopSettingFromAssets(context, "scene_other_type"));
		assertNull(ConfigUtils.getTopSettingFromAssets(context, "scene_short"));
		assertNull(ConfigUtils.getTopSettingFromAssets(context, "no_such_file"));
	}

	@Test
	public void setMyWallpaperOpensThePickerOrWarns() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// While nothing handles the picker intent, both calls return false and the latest toast
		// starts with "Sorry!".
		assertFalse(LwpTools.setMyWallpaper(activity, "", "x"));
		assertFalse(LwpTools.setMyWallpaper(activity, context.getPackageName(), "x"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry!"));

		// Once ACTION_CHANGE_LIVE_WALLPAPER resolves, the call returns true and starts the picker
		// for a result.
		ServerSupport.resolves(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
		assertTrue(LwpTools.setMyWallpaper(activity, context.getPackageName(), "x"));
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void fileUtilNamesExtensionsAndExistence() throws Exception {
		assertEquals("scene.zip", FileUtil.getFileNameByUrl("http://host/a/scene.zip"));
		// The query string is dropped before the name is taken.
		assertEquals("scene.zip", FileUtil.getFileNameByUrl("http://host/a/scene.zip?v=2"));
		// A URL whose path ends without a file name still gets a name, 36 characters long.
		assertEquals(36, FileUtil.getFileNameByUrl("http://host/get?file=a/b").length());
		assertNull(FileUtil.getFileNameByUrl(""));
		assertEquals("zip", FileUtil.getFileExtendName("scene.zip"));
		// A name without a dot gets "unknown" as its extension.
		assertEquals("unknown", FileUtil.getFileExtendName("README"));

		File file = File.createTempFile("scene", ".zip");
		assertTrue(FileUtil.isFileExists(file.getPath()));
		file.delete();
		assertFalse(FileUtil.isFileExists(file.getPath()));
		assertFalse(FileUtil.isFileExists(null));
	}

	@Test
	public void lockUtilsOpensTheBrandsScreensAndCopiesAnAssetOnce() throws Exception {
		String brand = Build.BRAND;
		try {
			// The brand picks which screen opens; BRAND is restored in finally so later tests see
			// the real value even when an assertion fails.
			ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
			LockUtils.autoOpenLock(context);
			assertEquals("com.miui.securitycenter", ServerSupport.nextStarted().getComponent().getPackageName());
			ReflectionHelpers.setStaticField(Build.class, "BRAND", "Pixel");
			// For other brands closeSysLock starts SET_NEW_PASSWORD, made resolvable first so
			// there is something to start.
			ServerSupport.resolves(new Intent("android.app.action.SET_NEW_PASSWORD"));
			LockUtils.closeSysLock(context);
			assertEquals("android.app.action.SET_NEW_PASSWORD", ServerSupport.nextStarted().getAction());
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
		}

		File target = new File(context.getFilesDir(), "copies/scene_config");
		assertTrue(LockUtils.copyAssetsToFiles(context, ConfigUtils.SCENE_CONFIG, target.getPath()));
		assertEquals("Zip . fairyhouse.elt\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
		// The second copy leaves an existing file untouched and still returns true; a missing
		// asset returns false.
		Files.write(target.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		assertTrue(LockUtils.copyAssetsToFiles(context, ConfigUtils.SCENE_CONFIG, target.getPath()));
		assertEquals("kept", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
		assertFalse(LockUtils.copyAssetsToFiles(context, "no_such_file", new File(target.getParent(), "x").getPath()));
	}

	@Test
	public void jsonShapesTheServerAnswersWith() {
		// Apps are read from a "results" array, wallpapers from result.recommend_products, and
		// update info from a "result" object.
		assertEquals("Ocean Clock", JsonUtils.getRecommendApps(
				"{\"results\":[{\"name\":\"Ocean Clock\",\"product_package_name\":\"p\"}]}").get(0).name);
		assertEquals("a1", JsonUtils.getRecommendWallpapers(
				"{\"result\":{\"recommend_products\":[{\"product_name\":\"W\",\"res_md5\":\"a1\"}]}}").get(0).res_md5);
		assertEquals(7, JsonUtils.getUpdateInfo("{\"result\":{\"product_version_code\":7}}").product_version_code);

		// Text that is not JSON, a missing key and an array where an object is expected each give
		// null.
		assertNull(JsonUtils.getRecommendApps("not json"));
		assertNull(JsonUtils.getRecommendWallpapers("{}"));
		assertNull(JsonUtils.getUpdateInfo("{\"result\":[]}"));
	}

	@Test
	public void md5MatchesOnlyTheSameBytes() throws Exception {
		File file = File.createTempFile("scene", ".zip");
		Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
		// "900150983cd24fb0d6963f7d28e17f72" is the MD5 of "abc". Upper case also matches, so the
		// comparison ignores case. A wrong hash, a null hash or a missing file gives false.
		assertTrue(MD54File.checkMD5("900150983cd24fb0d6963f7d28e17f72", file));
		assertTrue(MD54File.checkMD5("900150983CD24FB0D6963F7D28E17F72", file));
		assertFalse(MD54File.checkMD5("00000000000000000000000000000000", file));
		assertFalse(MD54File.checkMD5(null, file));
		file.delete();
		assertFalse(MD54File.checkMD5("900150983cd24fb0d6963f7d28e17f72", file));
	}
}
