package com.xw.wallpaper.free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xw.stubserver.StubServer;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.utils.JsonUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Starts the vendor server's stub and points the app at it; helpers the tests share. */
public class ServerSupport {

	private static StubServer server;

	/**
	 * One stub per JVM, on a free port (0). The property is set on every call, which also undoes
	 * serverDown.
	 */
	public static synchronized String start() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("xw.server", server.getUrl());
		return server.getUrl();
	}

	/** Points the app at a port where nothing answers. */
	public static void serverDown() {
		// Port 1 on loopback has no listener, so every request fails.
		System.setProperty("xw.server", "http://127.0.0.1:1");
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms sleep give about ten seconds.
		for (int i = 0; i < 500; i++) {
			// Idling first runs posted callbacks, such as network answers, before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The first wallpaper the server recommends. */
	public static WallpaperInfoItem firstWallpaper() throws Exception {
		InputStream in = new URL(start() + "/api?method=recommend_wallpapers&package_name=x&page=1").openStream();
		// "\\A" as delimiter reads the whole stream as one token.
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return JsonUtils.getRecommendWallpapers(json).get(0);
	}

	/** Lets an intent like this one resolve, as another app on the device would (a browser, the Play Store). */
	public static void resolves(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.isDefault = true;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.other";
		info.activityInfo.name = "com.example.other.Target";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** Installs another app with a launcher activity. */
	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		// The launcher resolver lets getLaunchIntentForPackage find the installed app.
		resolves(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName));
	}

	/** A person's downward drag from near the top of the view. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// Down near the top (y 10), then two moves to y 300 over 150 ms, then up.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** How many of the list's rows hold a view with that id. */
	public static int rowsWith(ViewGroup list, int id) {
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows without the id, such as headers or footers, are not counted.
			rows += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
		}
		return rows;
	}

	/**
	 * Each call takes one started intent off the queue, so calls must follow the clicks in order.
	 */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
