/*
 * Opens the system screen for picking a live wallpaper, preferring one preselected to the given
 * service component. It falls back to broader wallpaper actions when the device cannot resolve
 * them, and shows a localized toast when nothing resolves.
 */
package com.melvinia.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class LwpTools {

	@SuppressLint("NewApi")
	public static boolean setMyWallpaper(Activity parent,String packageName, String className) {
		if (TextUtils.isEmpty(packageName))
			return false;
		Intent intentLwp = new Intent();
		// Above API 15, the change-live-wallpaper action is tried first with the component extra,
		// then without it, then the generic chooser; older versions go straight to the chooser.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intentLwp.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			if (className != null) {
				ComponentName componentName = new ComponentName(packageName, className);
				intentLwp.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
			}
			if (!isIntentAvailable(parent, intentLwp)) {
				intentLwp = new Intent();
				intentLwp.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				if (!isIntentAvailable(parent, intentLwp)) {
					intentLwp = new Intent();
					intentLwp.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
			}
		} else {
			intentLwp.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		if (isIntentAvailable(parent, intentLwp)) {
			// Request code 1 is what the caller's onActivityResult receives for this launch.
			parent.startActivityForResult(intentLwp, 1);
			return true;
		}
		String warnning = "Sorry! Your Phone looks like NOT support Live Wallpaper from The App.";
		String cnWarring = "你的手机貌似不支持程序设置壁纸,去系统设置壁纸";
		Locale locale = Locale.getDefault();
		// The match is exact on language and country, so zh_CN or zh_TW get the Chinese text, but
		// plain zh or zh_HK get the English one.
		if (Locale.SIMPLIFIED_CHINESE.equals(locale) || Locale.PRC.equals(locale)
				|| Locale.TRADITIONAL_CHINESE.equals(locale) || Locale.TAIWAN.equals(locale))
			warnning = cnWarring;
		Toast.makeText(parent, warnning, Toast.LENGTH_LONG).show();
		return false;
	}

	/**
	 * True only when at least one activity matching the default category handles the intent; a
	 * null context or intent gives false.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		boolean result = false;
		if (context != null && intent != null) {
			List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			result = list != null && list.size() > 0;
		}
		return result;
	}

}
