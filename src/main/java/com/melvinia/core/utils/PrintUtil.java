/*
 * Logs only in debug mode. Each call writes under one fixed tag with a fixed prefix, and does
 * nothing unless GlobalConfig's static debug flag is on.
 */
package com.melvinia.core.utils;

import android.util.Log;

public class PrintUtil {

	private static final String TAG = "myth_wind";
	
	private static final String TAG_PREFIX = "myth ****** ";
	
	public static void i(String message){
		if(GlobalConfig.mDebugEnable){
			Log.i(TAG, TAG_PREFIX+message);
		}
	}
	
	public static void w(String message){
		if(GlobalConfig.mDebugEnable){
			Log.w(TAG, TAG_PREFIX+message);
		}
	}
	
	public static void e(String message){
		if(GlobalConfig.mDebugEnable){
			Log.e(TAG, TAG_PREFIX+message);
		}
	}
}
