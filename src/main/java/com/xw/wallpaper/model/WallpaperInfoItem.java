/*
 * Serializable data for one recommended wallpaper: public string fields and no logic.
 */
package com.xw.wallpaper.model;

import java.io.Serializable;

/** One recommended wallpaper, as the server's "recommend_products" list gives it. */
public class WallpaperInfoItem implements Serializable {

	/**
	 * Fixed so serialized copies stay readable while the field set stays compatible; change it
	 * only on an incompatible change.
	 */
	private static final long serialVersionUID = 1L;

	public String package_name;
	public String product_name;
	public String product_desc;
	public String register_nickname;
	public String designer_avatar_url;
	public String promote_img_url;
	public String promote_big_img_url;
	public String res_url;
	public String res_md5;
	public String apk_url;
}
