/*
 * Renderer wrapper for the live wallpaper, created with isWallpaper true, so audio changes reach
 * every running engine. Resume and pause are forwarded to the GL surface view when it exists. Each
 * pause also broadcasts a package-prefixed action with extra "action" set to 2.
 */
package com.xw.wallpaper.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperWrapper extends BaseWrapper {
	private static final String TAG = WallpaperWrapper.class.getSimpleName();

	private boolean bFirstEnter = true;
	private String mWallpaperDrPath = "";

	private Handler mHandler;

	public WallpaperWrapper(Context context, Handler handler) {
		super(context, handler,true);

		mHandler = handler;
	}	

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		createScene();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The surface view may be absent, so it is only resumed when present.
		if(getGLSurfaceView()!=null)			
		getGLSurfaceView().onResume();

		setupAudio();
		
		if (bFirstEnter) {
			bFirstEnter = false;
		} 
	}

	@Override
	public void onPause() {
		super.onPause();
		// The action string is this app's package name plus a fixed suffix, so only receivers
		// registered for that exact action get it.
		Intent intent = new Intent(mContext.getPackageName() + ".dynamic_receiver");
		intent.putExtra("action", 2);
		mContext.sendBroadcast(intent);
		
		if(getGLSurfaceView()!=null)			
		getGLSurfaceView().onPause();
	}

	@Override
	public void loadExtraScene() {

		super.loadExtraScene();

 
	}

}
