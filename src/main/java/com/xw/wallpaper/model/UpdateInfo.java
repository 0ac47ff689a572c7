package com.xw.wallpaper.model;

/** The newest version of the app that the server knows. */
public class UpdateInfo {

	public int product_version_code;
}
