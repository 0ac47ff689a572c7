/*
 * Builds a native scene setting from the first line of an asset config file. The archive location
 * resolves either to the app's own installed package file or to a path under external storage. Any
 * unreadable, short or unrecognised line gives null.
 */
package com.melvinia.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.melvinia.core.JellyFishNativeWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigUtils {

	public final static String SCENE_CONFIG = "scene_config";

	/**
	 * Returns the installed package file path, so a Zip entry named "." reads scenes from the
	 * app's own package.
	 */
	public static String getSceneZipDir(Context mContext) {
		ApplicationInfo applicationInfo = mContext.getApplicationInfo();
		return applicationInfo.sourceDir;

	}

	/**
	 * example: "Zip packagename sample.elt"
	 */

	public static JellyFishNativeWrapper.SettingItem getTopSettingFromAssets(Context mContext,
			String fileName) {
		JellyFishNativeWrapper.SettingItem settingItem = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			inputStreamReader = new InputStreamReader(mContext.getResources().getAssets().open(fileName));
			bufferedReader = new BufferedReader(inputStreamReader);
			String str = bufferedReader.readLine();// 仅获取第一行构造第一个场景
			if (str == null) {
				return null;
			} else {
				// Splits on single spaces, so two adjacent spaces make an empty token. For
				// example, "Zip . sample.elt" gives type Zip, archive "." and scene file
				// sample.elt, and tokens past the third are ignored.
				String[] items = str.split(" ");
				if (items == null || items.length < 3) {
					return null;
				} else {
					settingItem = new JellyFishNativeWrapper.SettingItem();
					settingItem.mArchiveType = items[0];
					if (items[0].equals("Zip")) {
						if (items[1].equalsIgnoreCase(".")) {
							settingItem.mArchiveName = getSceneZipDir(mContext);
						} else {
							settingItem.mArchiveName = items[1];
						}
					} else if (items[0].equals("FileSystem")) {
						String string = Environment.getExternalStorageState();
						// Only mounted external storage is accepted; for example, archive
						// "scenes/a.zip" becomes "<storage root>/scenes/a.zip".
						if (string.equals(Environment.MEDIA_MOUNTED)) {
							// sd卡可以使用
							String sdRoot = android.os.Environment
									.getExternalStorageDirectory().toString();
							settingItem.mArchiveName = sdRoot + "/" + items[1];
						} else {
							// sd卡已拔出，或不可用
							return null;
						}
					} else {
						return null;
					}
					settingItem.mSceneFile = items[2];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit path, including the early null returns inside the try.
			try {
				if(bufferedReader != null){
					bufferedReader.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return settingItem;
	}
}
