/*
 * Turns server JSON text into model lists and update data with Gson. Each method parses the whole
 * response into a wrapper type and returns one member of it. Malformed JSON, a parse exception, or
 * a missing wrapper or member all end in a null return after the stack trace is printed, so
 * callers must handle null.
 */
package com.xw.wallpaper.utils;

import com.google.gson.Gson;
import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.model.ResultObject;
import com.xw.wallpaper.model.UpdateInfo;
import com.xw.wallpaper.model.UpdateResult;
import com.xw.wallpaper.model.WallpaperInfoItem;

import java.util.ArrayList;

public class JsonUtils {
    public static ArrayList<AppInfoItem> getRecommendApps(String response) {
        ArrayList<AppInfoItem> apps = null;

        try {
            Gson gson = new Gson();
            ResultObject result = gson.fromJson(response, ResultObject.class);
            if (result!=null) {
                apps = result.results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apps;
    }

    /**
     * Both list methods parse into ResultObject: apps come from its top-level results, while
     * wallpapers come from result.recommend_products one level deeper, which is why result is also
     * null-checked here.
     */
    public static ArrayList<WallpaperInfoItem> getRecommendWallpapers(String response) {
        ArrayList<WallpaperInfoItem> wallpapers = null;

        try {
            Gson gson = new Gson();
            ResultObject result = gson.fromJson(response, ResultObject.class);
            if (result!=null && result.result!=null) {
                wallpapers = result.result.recommend_products;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wallpapers;
    }

    public static UpdateInfo getUpdateInfo(String response) {
        UpdateInfo info = null;

        try {
            Gson gson = new Gson();
            UpdateResult result = gson.fromJson(response, UpdateResult.class);
            if (result!=null && result.result!=null) {
                info = result.result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
