/*
 * Preview activity that points the shared preview at this package's wallpaper service.
 */
package com.xw.lwallpaper.fairyhouse;

import com.facebook.ads.Ad;
import com.xw.wallpaper.free.MainPreviewActivity;

public class ProjectNameMainPreviewActivity extends MainPreviewActivity {

	@Override
	protected void setWallpaperName() {
		// Stores the service's fully qualified class name.
		mClassName = ProjectNameWallpaperService.class.getCanonicalName();
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
}
