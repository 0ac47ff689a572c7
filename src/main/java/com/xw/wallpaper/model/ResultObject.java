package com.xw.wallpaper.model;

import java.util.ArrayList;

/** The server's answer to the recommended apps ("results") and wallpapers ("result") requests. */
public class ResultObject {

	public ArrayList<AppInfoItem> results;
	public RecommendResult result;

	public static class RecommendResult {
		public ArrayList<WallpaperInfoItem> recommend_products;
	}
}
