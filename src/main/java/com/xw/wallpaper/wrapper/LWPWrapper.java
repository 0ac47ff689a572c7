/*
 * Renderer wrapper for a scene given by an archive path, created with isWallpaper false, so audio
 * changes affect only this renderer. With a non-empty path, initSettingItem builds a Zip setting
 * item for that path instead of the parent's default. The scene is created on every surface
 * creation, and the audio setting is reapplied on every resume.
 */
package com.xw.wallpaper.wrapper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melvinia.core.JellyFishNativeWrapper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LWPWrapper extends BaseWrapper {

	private static final String TAG = LWPWrapper.class.getSimpleName();

	private Object mLoadLockObj = new Object();

	private boolean bFirstEnter = true;
	private String mPreviewDrPath = "";
	private String path;
	private Handler mHandler;

	public LWPWrapper(Context context, Handler handler,String path) {
		super(context, handler,false);
		this.path = path;
		mHandler = handler;
	}	

	@Override
	public void initSettingItem(){

		// An empty or null path falls back to the parent's default setting item.
		if (TextUtils.isEmpty(path)) {
			super.initSettingItem();
		}else{
			JellyFishNativeWrapper.SettingItem si = new JellyFishNativeWrapper.SettingItem();
			si.mArchiveType = "Zip";
			si.mArchiveName = path;
			si.mSceneFile = "";
			mSettingItem = si;
		}
		// Runs after both branches, so mSettingItem is set and the package name always matches the
		// archive in use.
		mCurrentLWPPackname = getPacknameByPath(mSettingItem.mArchiveName);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		super.onSurfaceCreated(gl, config);

		createScene();
	}
	@Override
	public void onResume() {
		super.onResume();
		setupAudio();

		// The first resume only clears the flag; each later resume posts work through the handler
		// onto the GL thread.
		if (bFirstEnter) {
			bFirstEnter = false;
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					if (getGLSurfaceView() != null) {
						getGLSurfaceView().queueEvent(new Runnable() {
						
							@Override
							public void run() {
							}
						});
					}
				}
			});
		}

	}



	@Override
	public void loadExtraScene() {
		super.loadExtraScene();
	}



}
