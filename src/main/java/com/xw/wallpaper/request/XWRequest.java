/*
 * Runs one HTTP GET on its own thread and delivers the body as a UTF-8 string, or a failure, to
 * the listener on the main thread. start launches the thread and returns this, so the caller can
 * keep the request and cancel it later; cancel only suppresses the callback and does not stop the
 * network call. A non-200 status or any IOException becomes onResponseFailed.
 */
package com.xw.wallpaper.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一次HTTP GET请求：在后台线程访问，在主线程回调结果
 */
public class XWRequest {

	public interface IResponseListener {
		void onResponseSuccessed(String requestUrl, String response);

		void onResponseFailed(String requestUrl);
	}

	private final String mUrl;
	private final IResponseListener mListener;
	/**
	 * Written by cancel and read on the main thread at delivery; volatile makes a write from any
	 * thread visible there.
	 */
	private volatile boolean mCanceled = false;

	public XWRequest(String url, IResponseListener listener) {
		mUrl = url;
		mListener = listener;
	}

	public XWRequest start() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String response = get();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Checked at delivery time, so a cancel made after the thread started but
						// before this post runs still drops the result.
						if (mCanceled || mListener == null) {
							return;
						}
						if (response != null) {
							mListener.onResponseSuccessed(mUrl, response);
						} else {
							mListener.onResponseFailed(mUrl);
						}
					}
				});
			}
		}).start();
		return this;
	}

	/**
	 * 取消后不再回调
	 */
	public void cancel() {
		mCanceled = true;
	}

	private String get() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				body.write(buffer, 0, len);
			}
			in.close();
			// A 200 with an empty body gives an empty string and still counts as success; only
			// null means failure.
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
