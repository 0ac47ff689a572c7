/*
 * Keeps the app's settings and cached lists in one private SharedPreferences file. Each saver
 * returns without writing when the context is null, and writes with commit. Each getter returns a
 * fixed default when the context is null or the key is missing. The app and wallpaper lists are
 * turned into Base64 text of Java-serialized objects by encodeObject, and getAppList and
 * getRecommendWallpapers rebuild them with decodeObject. A missing or unreadable entry therefore
 * comes back as null, not as an empty list.
 */
package com.xw.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.model.WallpaperInfoItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class XWPrefers {

    /**
     * Every method reads and writes this one file, so all keys share one namespace, including the
     * package names used as keys by the like-state methods.
     */
    private static final String PREFERENCES_USER = "preferences_user";

    private static final String KEY_RECOMMEND_APPS = "recommend_apps";
    private static final String KEY_SHOW_ADS = "show_advs";

    /**
     * 保存应用中心列表
     *
     * @param context
     * @param apps
     */
    public static void saveAppList(Context context, ArrayList<AppInfoItem> apps) {
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // encodeObject returns "" for a null list or when writing fails, and getAppList reads ""
        // back as null.
        editor.putString(KEY_RECOMMEND_APPS, encodeObject(apps));
        // commit writes to disk before returning; its boolean result is not checked.
        editor.commit();
    }

    public static void saveShowAdvs(Context context, boolean faceBookIsOpen,
            boolean googleIsOpen) {

        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The two flags are stored under separate keys, each formed by appending a suffix to the
        // shared ad prefix.
        editor.putBoolean(KEY_SHOW_ADS + "_facebook", faceBookIsOpen);
        editor.putBoolean(KEY_SHOW_ADS + "_google", googleIsOpen);
        editor.commit();
    }

    public static ArrayList<AppInfoItem> getAppList(Context context) {
        if (context == null)
            return null;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        // A key that was never saved yields "", which decodeObject maps to null, so callers cannot
        // tell "never saved" from "failed to decode".
        String apps = sp.getString(KEY_RECOMMEND_APPS, "");
        // Only the outer ArrayList type is checked at runtime; the element type is not, so a list
        // saved with other element classes is returned without error here.
        return (ArrayList<AppInfoItem>) decodeObject(apps);
    }

    private static final String KEY_RECOMMEND_WALLPAPERS = "recommend_wallpapers";

    /**
     * 保存壁纸加载列表
     *
     * @param context
     * @param wallpaperItem
     */
    public static void saveRecommendWallpapers(Context context,
            ArrayList<WallpaperInfoItem> wallpaperItem) {
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_RECOMMEND_WALLPAPERS, encodeObject(wallpaperItem));
        editor.commit();
    }

    public static ArrayList<WallpaperInfoItem> getRecommendWallpapers(Context context) {
        if (context == null)
            return null;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        String wallpapers = sp.getString(KEY_RECOMMEND_WALLPAPERS, "");
        // Same null rules as getAppList apply: a missing, empty or undecodable entry gives null.
        return (ArrayList<WallpaperInfoItem>) decodeObject(wallpapers);
    }

    private static final String KEY_AUDIO_CHECK = "audio_check";

    /**
     * 保存声音属性 开/关
     *
     * @param context
     * @param isVoice
     */
    public static void saveWallpaperAudio(Context context, boolean isVoice) {

        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_AUDIO_CHECK, isVoice);
        editor.commit();
    }

    public static boolean getWallpaperAudio(Context context) {
        // Audio defaults to on: a null context or an unsaved key both give true.
        if (context == null)
            return true;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_AUDIO_CHECK, true);
    }

    private static final String KEY_NOTIFICATION_CHECK = "notification_check";

    /**
     * 保存状态栏下载更新状态 开/关
     *
     * @param context
     * @param isOpen
     */
    public static void saveNotificationState(Context context, boolean isOpen) {

        if (context == null)
            return;

        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_NOTIFICATION_CHECK, isOpen);
        editor.commit();

    }

    public static boolean getNotificationState(Context context) {

        // Unlike audio, this setting defaults to off when unset or when the context is null.
        if (context == null)
            return false;

        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_NOTIFICATION_CHECK, false);
    }

    /**
     * 保存壁纸是否喜欢
     *
     * @param context
     * @param pkgName
     * @param isLike
     */
    public static void saveWallpaperLikeState(Context context, String pkgName, boolean isLike) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The package name itself is the key, in the same file as the setting keys above.
            editor.putBoolean(pkgName, isLike);
            editor.commit();
        }
    }

    /**
     * 获取壁纸是否喜欢
     *
     * @param context
     * @param pkgName
     */
    public static boolean getWallpaperLikeState(Context context, String pkgName) {
        boolean isLike = false;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER,
                    Context.MODE_PRIVATE);
            // An unsaved package reads as not liked.
            isLike = sp.getBoolean(pkgName, false);
        }
        return isLike;
    }

    private static final String KEY_OPEN_APPS = "open_recommend_apps";

    /**
     * @param context
     * @param isOpen  set whether enter recommedn apps page
     */
    public static void saveOPenRecommendApps(Context context, boolean isOpen) {

        if (context == null)
            return;

        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_OPEN_APPS, isOpen);
        editor.commit();
    }

    public static boolean getOPenRecommendApps(Context context) {

        if (context == null)
            return false;

        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_OPEN_APPS, false);
    }

    /**
     * 将对象序列化为字符串
     */
    public static String encodeObject(Object object) {

        // "" is the result for null input and for any failure before encoding finishes.
        String objectStr = "";

        if (object != null) {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream out = null;

            try {
                baos = new ByteArrayOutputStream();
                // The ObjectOutputStream constructor writes the stream header into baos, so the
                // byte array holds a complete serialization stream.
                out = new ObjectOutputStream(baos);

                out.writeObject(object);

                byte[] material = baos.toByteArray();

                // Base64.DEFAULT inserts line breaks into long output, and decodeObject decodes
                // with the same flag, so the two stay compatible.
                objectStr = new String(Base64.encode(material, Base64.DEFAULT));

                out.flush();
            } catch (Exception e) {
                // Any exception, including a class that cannot be serialized, is only logged; the
                // caller gets "" unless encoding already finished.
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return objectStr;

    }

    /**
     * 将字符串解析为对象
     */
    public static Object decodeObject(String objectStr) {
        Object object = null;
        // TextUtils.isEmpty treats both null and "" as empty, so both return null without touching
        // a stream.
        if (!TextUtils.isEmpty(objectStr)) {

            ByteArrayInputStream bais = null;
            ObjectInputStream in = null;

            try {
                // Malformed Base64 throws an exception that the catch below turns into a null
                // result.
                byte[] data = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);
                bais = new ByteArrayInputStream(data);

                in = new ObjectInputStream(bais);

                // readObject rebuilds whichever class the stream names; the callers cast the
                // result.
                object = in.readObject();
            } catch (Exception e) {
                // Any read or class-lookup failure is logged and leaves object as null.
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
}
