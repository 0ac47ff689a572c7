/*
 * Static Android helpers with no state: device and app queries (status bar height, version code,
 * installed check, memory, network, ANDROID_ID) and intents that open or share a Play Store page
 * or launch an app. The three helpers that start an activity add FLAG_ACTIVITY_NEW_TASK, so they
 * work from a context that is not an Activity.
 */
package com.xw.wallpaper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;

import com.melvinia.core.utils.LwpTools;
import com.xw.wallpaper.view.RedSpotImageView;

public class CommUtils {

	public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";

	public static boolean isIntentAvailable(Context context, Intent intent) {
		return LwpTools.isIntentAvailable(context, intent);
	}

	public static int dip2px(Context context, float dpValue) {
		return RedSpotImageView.dip2px(context, dpValue);
	}

	/**
	 * 状态栏高度
	 */
	public static int getStatusHeight() {
		Resources res = Resources.getSystem();
		// Looked up by name in the framework's own resources; an id of 0 means not found, and the
		// height is then reported as 0.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static int getVersionCode(Context context) {
		try {
			// versionCode of this app's own package, or 0 if the package manager can't find it.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 打开应用在Google Play的页面，没有Play商店时用网页
	 */
	public static void go2GooglePlay(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		if (!isIntentAvailable(context, intent)) {
			intent.setData(Uri.parse(GOOGLE_PLAY_URL + packageName));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (isIntentAvailable(context, intent)) {
			context.startActivity(intent);
		}
	}

	/**
	 * 分享应用的商店链接
	 */
	public static void shareFunction(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, GOOGLE_PLAY_URL + packageName);
		Intent chooser = Intent.createChooser(intent, "Share");
		// The chooser, not the inner share intent, gets NEW_TASK because the chooser is what is
		// started.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
		// A new MemoryInfo is filled in place on each call, so the figures are current when read.
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	public static String getTotalMemory(Context context) {
		// totalMem is in bytes; formatFileSize turns it into short text such as "3.7 GB".
		return Formatter.formatFileSize(context, getMemoryInfo(context).totalMem);
	}

	public static String getAvailMemory(Context context) {
		return Formatter.formatFileSize(context, getMemoryInfo(context).availMem);
	}

	public static boolean existApp(Context context, String packageName) {
		try {
			// Any exception, not only NameNotFoundException, is taken to mean the app is not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void startApp(Context context, String packageName) {
		// Null when the package is missing or has no launcher activity, and then nothing is
		// started.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager, no active network, or a network that is present but not connected all
		// give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
