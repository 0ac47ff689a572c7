package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's banner view, an ad service that is not rebuilt:
 * an empty banner (no height while it holds no ad) that never shows an ad; every load answers
 * "no fill" through {@link AdListener#onError}, posted to the main thread, so the app's AdMob
 * fallback runs.
 */
public class AdView extends FrameLayout implements Ad {

	private AdListener mAdListener;
	private boolean mDestroyed;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd() {
		NativeAd.answerNoFill(this, new NativeAd.ListenerSource() {
			@Override
			public AdListener listener() {
				return mDestroyed ? null : mAdListener;
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
	}
}
