package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's native ad, an ad service that is not rebuilt:
 * it never loads an ad; every load answers "no fill" through {@link AdListener#onError},
 * posted to the main thread.
 */
public class NativeAd implements Ad {

	/** Stand-in for a native ad's picture. */
	public static class Image {
	}

	interface ListenerSource {
		AdListener listener();
	}

	private AdListener mAdListener;
	private boolean mDestroyed;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd() {
		answerNoFill(this, new ListenerSource() {
			@Override
			public AdListener listener() {
				return mDestroyed ? null : mAdListener;
			}
		});
	}

	static void answerNoFill(final Ad ad, final ListenerSource source) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = source.listener();
				if (listener != null) {
					listener.onError(ad, AdError.NO_FILL);
				}
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
	}

	public void unregisterView() {
	}

	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}
}
