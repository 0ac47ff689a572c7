/*
 * Empty callbacks that DownloadManager calls on the main thread; a subclass overrides only the
 * ones it needs.
 */
package com.talrodex.download;

/**
 * 下载监听，默认什么都不做，按需重写
 */
public class DefaultDownloadListener {

    public void onDownloadUpdated(DownloadTask task, long finishedBytes, long speed) {
    }

    public void onDownloadSuccessed(DownloadTask task) {
    }

    public void onDownloadFailed(DownloadTask task) {
    }
}
