/*
 * Plain holder for one download: the URL to fetch, the file path to save it to, and an id.
 * DownloadManager reads only the URL and path, and nothing here checks that they are set.
 */
package com.talrodex.download;

/**
 * 一个下载任务：从url下载到保存路径
 */
public class DownloadTask {

    private String id;
    private String url;
    private String downloadSavePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public void setDownloadSavePath(String downloadSavePath) {
        this.downloadSavePath = downloadSavePath;
    }
}
