/*
 * Checks a file against an expected MD5 by hashing it in 8 KB chunks and comparing the lowercase
 * hex digest case-insensitively. Null arguments, a missing or non-regular file, and any read or
 * digest error all give false.
 */
package com.xw.wallpaper.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD54File {

	/**
	 * 文件的MD5（十六进制）是否与给定的一致
	 */
	public static boolean checkMD5(String md5, File file) {
		if (md5 == null || file == null || !file.isFile()) {
			return false;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// b & 0xff turns the signed byte into 0..255, so -1 prints "ff" and 10 prints
				// "0a", two digits each.
				hex.append(String.format("%02x", b & 0xff));
			}
			return md5.equalsIgnoreCase(hex.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
