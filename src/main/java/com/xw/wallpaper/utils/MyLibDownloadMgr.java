/*
 * Lazily creates one process-wide holder for a single DownloadManager; instance is synchronized,
 * so racing first calls still build only one.
 */
package com.xw.wallpaper.utils;

import android.content.Context;

import com.talrodex.download.DownloadManager;

/**
 * 应用内唯一的下载管理器
 */
public class MyLibDownloadMgr {

	private static MyLibDownloadMgr instance;
	private final DownloadManager mDownloadManager = new DownloadManager();

	public static synchronized MyLibDownloadMgr instance(Context context) {
		if (instance == null) {
			instance = new MyLibDownloadMgr();
		}
		return instance;
	}

	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}
}
