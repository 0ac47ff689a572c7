/*
 * Builds each request URL as the server, then "/api?", then a method query with the package name
 * and, for lists, the page, then starts an XWRequest and returns it so the caller can cancel it.
 * The server is read from a system property on every call, so changing isTestUrl or the property
 * affects only requests launched afterwards.
 */
package com.xw.wallpaper.request;

import android.content.Context;

/**
 * 服务器请求。服务器地址是设置项：系统属性 xw.server（测试服务器为 xw.test.server），未设置时指向本机。
 */
public class XWRequestFactory {

	public static boolean isTestUrl = false;

	public static final String VERSION_UPDATE = "method=version_update";
	public static final String ADVS_SWITCH = "method=advs_switch";
	public static final String RECOMMEND_APPS_URL = "method=recommend_apps";
	public static final String RECOMMEND_WALLPAPERS_URL = "method=recommend_wallpapers";

	private static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

	public static String getServer() {
		return System.getProperty(isTestUrl ? "xw.test.server" : "xw.server", DEFAULT_SERVER);
	}

	private static XWRequest launch(String query, XWRequest.IResponseListener listener) {
		return new XWRequest(getServer() + "/api?" + query, listener).start();
	}

	public static XWRequest launchRequestVersionUpdate(Context context, XWRequest.IResponseListener listener) {
		return launch(VERSION_UPDATE + "&package_name=" + context.getPackageName(), listener);
	}

	public static XWRequest launchRequestAdsSwitch(Context context, XWRequest.IResponseListener listener) {
		return launch(ADVS_SWITCH + "&package_name=" + context.getPackageName(), listener);
	}

	public static XWRequest launchRequestRecommendApps(Context context, int page,
			XWRequest.IResponseListener listener) {
		return launch(RECOMMEND_APPS_URL + "&package_name=" + context.getPackageName() + "&page=" + page,
				listener);
	}

	public static XWRequest launchRequestRecommendWallpapers(Context context, int page,
			XWRequest.IResponseListener listener, String packageName) {
		// Here the package name comes from the argument rather than from context, so it can name
		// another app.
		return launch(RECOMMEND_WALLPAPERS_URL + "&package_name=" + packageName + "&page=" + page, listener);
	}
}
