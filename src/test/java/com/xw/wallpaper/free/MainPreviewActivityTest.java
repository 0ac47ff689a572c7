/*
 * Launches the main preview as the launcher would and checks each thing it offers against the stub
 * server that ServerSupport starts before every test. The tests cover the default scene and the
 * server's version, the title bar's labels over its buttons, the wallpaper picker and its
 * fallback, and the switch between Facebook and AdMob ads. They also cover the six entries of the
 * more menu, the gift button's red spot and the DIY button. Each started activity is read through
 * nextStarted, and any outside app a click targets is first made resolvable with resolves or
 * install.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.install;
import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.resolves;
import static com.xw.wallpaper.free.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.xw.lwallpaper.fairyhouse.ProjectNameMainPreviewActivity;
import com.xw.lwallpaper.fairyhouse.ProjectNameWallpaperService;
import com.xw.lwallpaper.fairyhouse.R;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.XWPrefers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainPreviewActivityTest {

	/**
	 * The app's own package, used for the service component and for the store and share links.
	 */
	private static final String PACKAGE = "com.xw.lwallpaper.fairyhouse";

	@Before
	public void setUp() throws Exception {
		// Points the app at the stub again before each test, undoing any serverDown left by an
		// earlier test.
		ServerSupport.start();
	}

	private ProjectNameMainPreviewActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry no longer resolves to the main preview.
		assertEquals(ProjectNameMainPreviewActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(ProjectNameMainPreviewActivity.class, launch).setup().get();
	}

	@Test
	public void launcherOpensMainPreviewWithDefaultSceneAndServerVersion() throws Exception {
		final ProjectNameMainPreviewActivity activity = launch();

		assertEquals("Set Wallpaper", ((TextView) activity.findViewById(R.id.set_wallpaper)).getText().toString());
		assertEquals("DIY Wallpaper", ((TextView) activity.findViewById(R.id.diy_wallpaper)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_more).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_gift).getVisibility());
		E3dGLSurfaceView preview = (E3dGLSurfaceView) activity.findViewById(R.id.main_preview_surfaceview);
		assertEquals("fairyhouse.elt", preview.getRendererWrapper().getScene().mSceneFile);

		// Waits for the stub's version answer and for the AdMob view to be shown, idling the main
		// looper between checks.
		waitFor(() -> activity.updateInfo != null && activity.findViewById(R.id.google_adview).isShown());
		// The stub server reports version 2.
		assertEquals(2, activity.updateInfo.product_version_code);
		// Idles the main looper once more before the preview's height is read.
		waitFor(() -> true);
		assertTrue(preview.getHeight() > 0);
	}

	/** The title bar's word over one of its buttons. */
	private static View word(View titleBar, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matches views whose text contains the word, ignoring case, and takes the first in tree
		// order, so each word must occur once in the bar; get(0) throws if none matches.
		titleBar.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void titleBarWordsCoverTheirButtonsAndGoWithThem() throws Exception {
		View main = launch().findViewById(R.id.title_layout);
		View settings = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.title_layout);
		// Sizes stay zero until layout has run on the main looper, so both bars are awaited before
		// any size is compared.
		waitFor(() -> main.getWidth() > 0 && settings.getWidth() > 0);

		for (int button : new int[] { R.id.navigation_gift, R.id.navigation_more, R.id.title_back }) {
			assertNotNull(((ImageView) main.findViewById(button)).getDrawable());
		}
		View gift = main.findViewById(R.id.navigation_gift);
		// On the main screen the More Apps label has the gift button's width and top, the Menu
		// label ends where the more button ends, and the Back label has no width.
		assertEquals(gift.getWidth(), word(main, "More Apps").getWidth());
		assertEquals(gift.getTop(), word(main, "More Apps").getTop());
		assertEquals(main.findViewById(R.id.navigation_more).getRight(), word(main, "Menu").getRight());
		assertEquals(0, word(main, "Back").getWidth());

		// On the settings screen it is the other way round: the Back label is as tall as the back
		// button and not empty, while Menu and More Apps take no space.
		assertEquals(settings.findViewById(R.id.title_back).getHeight(), word(settings, "Back").getHeight());
		assertTrue(word(settings, "Back").getHeight() > 0);
		assertEquals(0, word(settings, "Menu").getWidth());
		assertEquals(0, word(settings, "More Apps").getHeight());
	}

	@Test
	public void setWallpaperOpensLivePickerForTheServiceElseTheChooser() {
		// Makes the live wallpaper picker resolvable, so the click must open it with this app's
		// service as the chosen component.
		resolves(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
		launch().findViewById(R.id.set_wallpaper).performClick();
		Intent picker = nextStarted();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(PACKAGE, ProjectNameWallpaperService.class.getName()),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// Takes away the picker that resolves registered under com.example.other, so the second
		// click must fall back to the chooser.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.removeResolveInfosForIntent(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), "com.example.other");
		resolves(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		launch().findViewById(R.id.set_wallpaper).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
	}

	@Test
	public void adsSwitchFallsBackToAdMobWhenFacebookHasNoFillAndHidesWhenBothAreOff() throws Exception {
		final ProjectNameMainPreviewActivity activity = launch();
		final View adMob = activity.findViewById(R.id.google_adview);
		View container = activity.findViewById(R.id.main_adview);

		// With both ad switches on, AdMob shows first while the Facebook container stays gone.
		waitFor(() -> adMob.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, container.getVisibility());
		// Both switches are stored under these keys in the preferences_user file.
		SharedPreferences prefs = activity.getSharedPreferences("preferences_user", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("show_advs_facebook", false) && prefs.getBoolean("show_advs_google", false));

		// Calling onAdLoaded directly, twice and with no ad, must show the container and hide
		// AdMob.
		activity.onAdLoaded(null);
		activity.onAdLoaded(null);
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(View.GONE, adMob.getVisibility());

		// Only the ADVS_SWITCH part of the URL and the JSON body are fed in; with both flags false
		// the container goes.
		activity.onResponseSuccessed("/api?" + XWRequestFactory.ADVS_SWITCH,
				"{\"show_fb_ad\":false,\"show_admob_ad\":false}");
		assertEquals(View.GONE, container.getVisibility());
	}

	@Test
	public void moreMenuOpensSettingsUpdateLikeShareRateAndFeedback() throws Exception {
		final ProjectNameMainPreviewActivity activity = launch();
		// The popup's content view is the menu list; performItemClick below takes a null view, the
		// position and the id.
		ListView menu = (ListView) activity.popupWindow.getContentView();
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
		// Makes the store page and the feedback mail resolvable before the entries that open them
		// are clicked.
		resolves(store);
		resolves(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com")));
		// Entries in order: settings, update, like, share, rate and feedback.
		assertEquals(6, menu.getAdapter().getCount());

		menu.performItemClick(null, 0, 0);
		assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

		// The update entry's result depends on the server's version, so it is clicked only once
		// that has arrived.
		waitFor(() -> activity.updateInfo != null);
		// With the stub's version 2 the entry opens the store page; lowered to 1 it only shows the
		// toast.
		menu.performItemClick(null, 1, 1);
		assertEquals(store.getData(), nextStarted().getData());
		activity.updateInfo.product_version_code = 1;
		menu.performItemClick(null, 1, 1);
		assertEquals("The latest version", ShadowToast.getTextOfLatestToast());

		menu.performItemClick(null, 2, 2);
		assertTrue(nextStarted().getDataString().startsWith("https://www.facebook.com/"));

		menu.performItemClick(null, 3, 3);
		// Share starts a chooser; the intent being shared sits in its EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + PACKAGE));

		menu.performItemClick(null, 4, 4);
		assertEquals(store.getData(), nextStarted().getData());

		menu.performItemClick(null, 5, 5);
		Intent mail = nextStarted();
		// The subject is the app name followed by a tab and Feedback, and the body begins with the
		// package name.
		assertEquals("Fairy House Live Wallpaper\t Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("package_name:" + PACKAGE + ","));
	}

	@Test
	public void giftOpensMoreAppsAndItsRedSpotGoesOnceVisited() {
		ProjectNameMainPreviewActivity activity = launch();
		View gift = activity.findViewById(R.id.navigation_gift);
		// drawtip is a private field of the gift view, read by reflection; true means the red spot
		// is drawn.
		assertTrue((Boolean) ReflectionHelpers.getField(gift, "drawtip"));

		gift.performClick();
		assertEquals(RecommendAppsActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(XWPrefers.getOPenRecommendApps(activity));
		// The visit is stored with XWPrefers, so a newly launched screen no longer draws the spot.
		assertFalse((Boolean) ReflectionHelpers.getField(launch().findViewById(R.id.navigation_gift), "drawtip"));
	}

	@Test
	public void diyOpensMagicFingerWhenInstalledElseItsStorePage() {
		// Magic Finger is not installed yet, so DIY opens MagicActivity, whose button leads to the
		// store page with its referrer.
		launch().findViewById(R.id.diy_wallpaper).performClick();
		Intent magic = nextStarted();
		assertEquals(MagicActivity.class.getName(), magic.getComponent().getClassName());

		MagicActivity page = Robolectric.buildActivity(MagicActivity.class, magic).setup().get();
		// Only this exact store URL, referrer included, is made resolvable.
		resolves(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details"
				+ "?id=com.magic.finger.gp&referrer=utm_source%3DDIY%2520Wallpaper%26utm_medium%3D100001")));
		page.findViewById(R.id.magic_imageView).performClick();
		assertEquals("play.google.com", nextStarted().getData().getHost());
		page.findViewById(R.id.back_imageView).performClick();
		assertTrue(page.isFinishing());

		// install adds the package with a launcher activity, after which DIY starts an intent
		// aimed at that package instead.
		install("com.magic.finger.gp");
		launch().findViewById(R.id.diy_wallpaper).performClick();
		assertEquals("com.magic.finger.gp", nextStarted().getPackage());
	}
}
