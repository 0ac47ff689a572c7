package com.xw.wallpaper.model;

import java.io.Serializable;

/** One recommended app, as the server's "results" list gives it. */
public class AppInfoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String icon_url;
	public String name;
	public String digest;
	public String product_package_name;
	public String download_url;
}
