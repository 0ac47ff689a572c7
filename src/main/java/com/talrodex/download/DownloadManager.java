/*
 * Downloads a task's URL to its save path on a new background thread for each call, and reports to
 * the listener on the main thread through a Handler bound to the main looper. The worker streams
 * the body into a sibling ".tmp" file, posting progress at most about once per 200 ms, then
 * renames the temp file onto the target. The success or failure callback is posted after download
 * returns, so it reaches the main queue after every progress post from that run.
 */
package com.talrodex.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载管理：在后台线程下载任务，在主线程回调进度、成功或失败
 */
public class DownloadManager {

    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Minimum gap between progress posts, so a fast link does not flood the main thread with
     * callbacks.
     */
    private static final long UPDATE_INTERVAL_MS = 200;

    public void addDownloadTask(final DownloadTask task, final DefaultDownloadListener listener) {
        // Made on the calling thread but bound to the main looper, so every callback runs on the
        // main thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network and file work stays on this worker; only the boolean result
                // crosses to the main thread.
                final boolean success = download(task, listener, handler);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onDownloadSuccessed(task);
                        } else {
                            listener.onDownloadFailed(task);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 先写到临时文件，完整下载后才改名为保存路径，失败时不留下文件
     */
    private boolean download(final DownloadTask task, final DefaultDownloadListener listener, Handler handler) {
        File target = new File(task.getDownloadSavePath());
        // The temp file sits beside the target in the same folder; e.g. /sdcard/a.zip is first
        // written as /sdcard/a.zip.tmp.
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean success = false;
        try {
            conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200, 206 included, counts as failure; the IOException is
            // caught below, so the listener gets onDownloadFailed.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + task.getUrl());
            }
            File parent = target.getParentFile();
            // The mkdirs result is not checked; if the folder can't be made, the FileOutputStream
            // below throws and the download fails.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[BUFFER_SIZE];
            long start = SystemClock.elapsedRealtime();
            // Starting one interval back makes the first chunk post a progress update at once.
            long lastUpdate = start - UPDATE_INTERVAL_MS;
            long finished = 0;
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                finished += len;
                long now = SystemClock.elapsedRealtime();
                if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                    lastUpdate = now;
                    // Copied into finals because the posted Runnable runs later on the main thread
                    // while finished keeps growing.
                    final long bytes = finished;
                    // Average bytes per second since start, not the current rate; e.g. 400,000
                    // bytes after 2,000 ms gives 200,000. Math.max keeps the divisor at least 1 ms
                    // on a first read at the start instant.
                    final long speed = bytes * 1000 / Math.max(1, now - start);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadUpdated(task, bytes, speed);
                        }
                    });
                }
            }
            // Closed before the rename so every byte is written out; nulling out keeps the finally
            // block from closing it again.
            out.close();
            out = null;
            // A false from renameTo counts as failure just like an exception, and the finally
            // block then deletes the temp file.
            success = temp.renameTo(target);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            // On any failure only the partial temp file is removed; the target path is written
            // solely by a successful rename.
            if (!success) {
                temp.delete();
            }
        }
        return success;
    }
}
