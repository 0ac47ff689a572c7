package com.melvinia.core.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melvinia.core.JellyFishNativeWrapper;

/**
 * Stand-in for the maker's native 3D engine's view (JellyFish / E3d), a renderer that is not
 * rebuilt: there is no GL thread. setRendererWrapper hands this view to the wrapper; onResume,
 * onPause and onDestroy drive the wrapper's lifecycle (the first resume sets up its scene:
 * initSettingItem, onSurfaceCreated), and queued events run at once.
 */
public class E3dGLSurfaceView extends GLSurfaceView {

	private JellyFishNativeWrapper mWrapper;
	private boolean mSurfaceCreated;
	private boolean mResumed;

	public E3dGLSurfaceView(Context context) {
		super(context);
	}

	public E3dGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRendererWrapper(JellyFishNativeWrapper wrapper) {
		mWrapper = wrapper;
		wrapper.setGLSurfaceView(this);
	}

	public JellyFishNativeWrapper getRendererWrapper() {
		return mWrapper;
	}

	@Override
	public void onResume() {
		if (mWrapper == null || mResumed) {
			return;
		}
		mResumed = true;
		if (!mSurfaceCreated) {
			mSurfaceCreated = true;
			mWrapper.initSettingItem();
			mWrapper.onSurfaceCreated(null, null);
		}
		mWrapper.onResume();
	}

	@Override
	public void onPause() {
		if (mWrapper == null || !mResumed) {
			return;
		}
		mResumed = false;
		mWrapper.onPause();
	}

	public void onDestroy() {
		if (mWrapper != null && mSurfaceCreated) {
			mSurfaceCreated = false;
			mWrapper.onSurfaceDestroyed();
		}
	}

	@Override
	public void queueEvent(Runnable r) {
		// Runs on the caller's thread; GLSurfaceView runs queued events on its GL thread.
		r.run();
	}
}
