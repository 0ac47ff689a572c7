package com.melvinia.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.melvinia.core.utils.ConfigUtils;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the renderer side of the maker's native 3D engine, JellyFish / E3d, a renderer that
 * is not rebuilt: it draws nothing. It keeps what the app hands it: the scene setting (by default
 * the app's own scene from assets/scene_config), the scene it was asked to create, the view it
 * draws into and the audio switch.
 */
public class JellyFishNativeWrapper {

	/** Where a scene comes from: the archive's type ("Zip" or "FileSystem"), its path and the scene file in it. */
	public static class SettingItem {
		public String mArchiveType;
		public String mArchiveName;
		public String mSceneFile;
	}

	protected Context mContext;
	protected SettingItem mSettingItem;
	private SettingItem mScene;
	private GLSurfaceView mGLSurfaceView;
	private boolean mAudiosEnabled = true;

	public JellyFishNativeWrapper(Context context, Handler handler) {
		mContext = context;
	}

	public void initSettingItem() {
		mSettingItem = ConfigUtils.getTopSettingFromAssets(mContext, ConfigUtils.SCENE_CONFIG);
	}

	public void createScene() {
		mScene = mSettingItem;
	}

	/** The scene that createScene() set up, or null before it and after the surface is gone. */
	public SettingItem getScene() {
		return mScene;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSurfaceDestroyed() {
		mScene = null;
	}

	public void loadExtraScene() {
	}

	public void setGLSurfaceView(GLSurfaceView view) {
		mGLSurfaceView = view;
	}

	public GLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}

	public void enableAudios(boolean enable) {
		mAudiosEnabled = enable;
	}

	public boolean isAudiosEnabled() {
		return mAudiosEnabled;
	}

	/** The archive's file name without its extension: "/sdcard/x/com.a.b.zip" gives "com.a.b". */
	public String getPacknameByPath(String path) {
		String name = new File(path == null ? "" : path).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
