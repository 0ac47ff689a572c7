package com.xw.wallpaper.model;

/** The server's answer to the version request. */
public class UpdateResult {

	public UpdateInfo result;
}
