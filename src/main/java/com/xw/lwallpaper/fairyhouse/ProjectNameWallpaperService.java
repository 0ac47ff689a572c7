/*
 * Gives the live wallpaper base service a WallpaperWrapper as its renderer, with a Handler bound
 * to the looper of the thread calling createRendererWrapper.
 */
package com.xw.lwallpaper.fairyhouse;

import android.os.Handler;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.wallpaper.E3dLiveWallpaperService;
import com.xw.wallpaper.wrapper.WallpaperWrapper;

public class ProjectNameWallpaperService extends E3dLiveWallpaperService {

	@Override
	protected JellyFishNativeWrapper createRendererWrapper() {
		return new WallpaperWrapper(this, new Handler());
	}
}
