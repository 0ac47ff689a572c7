package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishNativeWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the maker's native 3D engine's live wallpaper service (JellyFish / E3d), a
 * renderer that is not rebuilt. Each engine runs the wrapper that the subclass makes on an
 * {@link E3dGLSurfaceView}, resumed while the wallpaper is visible and paused while it is not, and
 * sits in {@link #engines} until it is destroyed.
 */
public abstract class E3dLiveWallpaperService extends WallpaperService {

	public static final List<WeakReference<E3dGLEngine>> engines = new ArrayList<WeakReference<E3dGLEngine>>();

	protected abstract JellyFishNativeWrapper createRendererWrapper();

	@Override
	public Engine onCreateEngine() {
		return new E3dGLEngine();
	}

	public class E3dGLEngine extends Engine {

		private E3dGLSurfaceView mGLSurfaceView;
		private JellyFishNativeWrapper mWrapper;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			mWrapper = createRendererWrapper();
			mGLSurfaceView = new E3dGLSurfaceView(E3dLiveWallpaperService.this);
			mGLSurfaceView.setRendererWrapper(mWrapper);
			synchronized (engines) {
				engines.add(new WeakReference<E3dGLEngine>(this));
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				mGLSurfaceView.onResume();
			} else {
				mGLSurfaceView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			mGLSurfaceView.onPause();
			mGLSurfaceView.onDestroy();
			synchronized (engines) {
				for (Iterator<WeakReference<E3dGLEngine>> it = engines.iterator(); it.hasNext();) {
					E3dGLEngine engine = it.next().get();
					if (engine == null || engine == this) {
						it.remove();
					}
				}
			}
			super.onDestroy();
		}

		public GLSurfaceView getGLSurfaceView() {
			return mGLSurfaceView;
		}

		public JellyFishNativeWrapper getJellyFishWrapper() {
			return mWrapper;
		}
	}
}
