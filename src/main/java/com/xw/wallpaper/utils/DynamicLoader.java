/*
 * Resolves Android resource ids by name at runtime, using reflection over the generated nested R
 * classes of one package. getInstance builds a single shared loader on its first call. It takes
 * the package from setPackageName if that was called earlier, and otherwise from the Context. The
 * constructor then looks up each resource-kind class once and keeps it in a static field. Every
 * public getter hands its kind's class and a field name to getResId or getResArrayId, which read
 * the public static field with that name. If a kind's class was not found, any lookup of that kind
 * throws IllegalArgumentException; a missing field only logs and yields -1 or null.
 */
package com.xw.wallpaper.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * This class is response to load the ids of resources(include views.) <br/>
 */
public class DynamicLoader {

    private static final String TAG = DynamicLoader.class.getName();
    /**
     * Set once by getInstance; later calls return it unchanged, so the package used on the first
     * call stays in effect for the rest of the process.
     */
    private static DynamicLoader instance = null;
    /**
     * Read by getInstance only while instance is still null, so setting it after the first
     * getInstance call changes nothing but the text of the error messages below.
     */
    private static String mPackageName = null;

    // ids.xml
    private static Class<?> id = null;
    // drawable/*
    private static Class<?> drawable = null;
    // layout/*
    private static Class<?> layout = null;
    // anim
    private static Class<?> anim = null;
    // style
    private static Class<?> style = null;
    //string
    private static Class<?> string = null;
    //array
    private static Class<?> array = null;
    //styleable
    private static Class<?> styleable = null;
    //dimen
    private static Class<?> dimen = null;
    //color
    private static Class<?> color = null;


    /**
     * Constructer
     * @param packageName the app package name
     */
    private DynamicLoader(String packageName) {
        // Each kind is loaded in its own try, so one missing nested class leaves only that field
        // null and the others still load. The binary name uses '$' because these are nested
        // classes of R: package "com.app" gives "com.app.R$drawable".
        try {
            drawable = Class.forName(packageName + ".R$drawable");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            layout = Class.forName(packageName + ".R$layout");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            id = Class.forName(packageName + ".R$id");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            anim = Class.forName(packageName + ".R$anim");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            style = Class.forName(packageName + ".R$style");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            string = Class.forName(packageName + ".R$string");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            array = Class.forName(packageName + ".R$array");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            styleable = Class.forName(packageName + ".R$styleable");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            dimen = Class.forName(packageName + ".R$dimen");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }


        try {
            color = Class.forName(packageName + ".R$color");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * get the DynamicLoader instance
     * @param context the context
     * @return DynamicLoader return the instance
     */
    public static synchronized DynamicLoader getInstance(Context context) {
        // Being synchronized keeps two threads from each building a loader. Example:
        // setPackageName("a.b") and then getInstance(ctx) loads a.b.R$* and ignores ctx's own
        // package.
        if (instance == null) {
            mPackageName = (mPackageName != null) ? mPackageName : context.getPackageName();
            instance = new DynamicLoader(mPackageName);
        }

        return instance;
    }

    /**
     * set the package name
     * @param packagename the app package name
     */
    public static void setPackageName(String packagename) {
        // Not synchronized, and it has an effect only before the first getInstance call.
        mPackageName = packagename;
    }

    public int getAnim(String name) {
        return getResId(anim, name);
    }

    /**
     * get view resource id
     */
    public int getId(String name) {
        return getResId(id, name);
    }

    public int getDrawable(String name) {
        return getResId(drawable, name);
    }

    public int getLayout(String name) {
        return getResId(layout, name);
    }

    public int getStyle(String name) {
        return getResId(style, name);
    }

    public int getString(String name) {
        return getResId(string, name);
    }

    public int getArray(String name) {
        return getResId(array, name);
    }

    /**
     * R$styleable holds both int[] fields and int fields, so this getter and getStyleable read the
     * same class with different casts.
     */
    public int[] getStyleableArray(String name) {
        return getResArrayId(styleable, name);
    }


    public int getStyleable(String name) {
        return getResId(styleable, name);
    }

    public int getDimen(String name) {
        return getResId(dimen, name);
    }

    public int getColor(String name) {
        return getResId(color, name);
    }

    /**
     * Reads the named public field as int[]. A null class throws with the package name in the
     * message. Any failure in lookup, access or cast is logged and returns null.
     */
    private int[] getResArrayId(Class<?> resClass, String fieldName) {
        int[] i = null;

        if (resClass == null) {
            Log.e(TAG, "getRes(null," + fieldName + ")");
            throw new IllegalArgumentException("ResClass is not initialized. Please make sure you have " +
                    "added neccessary resources. Also make sure you have " + mPackageName + ".R$* configured " +
                    "in obfuscation. field=" + fieldName);
        }

        try {
            Field field = resClass.getField(fieldName);
            // The field is static, so the object passed to get is ignored and the static value is
            // read.
            i = (int[]) field.get(fieldName);
        } catch (Exception e) {
            Log.e(TAG, "getRes(" + resClass.getName() + ", " + fieldName + ")");
            Log.e(TAG, "Error getting resource. Make sure you have copied all resources " +
                    "(res/) from SDK to your project. ");
            Log.e(TAG, e.getMessage());
        }

        return i;
    }

    /**
     * Returns -1 rather than throwing when the field is missing, inaccessible or not an int, so
     * callers must check for -1 themselves.
     */
    private int getResId(Class<?> resClass, String fieldName) {
        int id = -1;

        if (resClass == null) {
            Log.e(TAG, "getRes(null," + fieldName + ")");
            throw new IllegalArgumentException("ResClass is not initialized. Please make sure you have " +
                    "added neccessary resources. Also make sure you have " + mPackageName + ".R$* configured " +
                    "in obfuscation. field=" + fieldName);
        }

        try {
            Field field = resClass.getField(fieldName);
            // getInt ignores the argument for a static field. An int[] field, such as a styleable
            // array, makes getInt throw, and the catch turns that into -1.
            id = field.getInt(fieldName);
        } catch (Exception e) {
            Log.e(TAG, "getRes(" + resClass.getName() + ", " + fieldName + ")");
            Log.e(TAG, "Error getting resource. Make sure you have copied all resources " +
                    "(res/) from SDK to your project. ");
            Log.e(TAG, e.getMessage());
        }

        return id;
    }
}
