/*
 * Holds process-wide settings. One lazily created instance carries the user token, power-save time
 * and voice flag, while the debug flag is a static field that the logging helper reads directly.
 */
package com.melvinia.core.utils;

public class GlobalConfig {

    private static GlobalConfig mInstance = null;
    public static boolean mDebugEnable = false;
    private String userToken;
    private String powerSaveTime;
    private boolean voiceEnable;

    private GlobalConfig() {
        userToken = "";
        // "-1" is the power-save value until a caller sets one.
        powerSaveTime = "-1";
        voiceEnable = true;
    }

    /**
     * Creates the instance once, rechecking under the class lock so concurrent first calls share
     * one object. Each setter returns that same instance, so calls can be chained.
     */
    public static GlobalConfig newInstance() {
        if (mInstance == null) {
            synchronized (GlobalConfig.class) {
                if (mInstance == null) {
                    mInstance = new GlobalConfig();
                }
            }
        }
        return mInstance;
    }

    public GlobalConfig setDebugModel(boolean enable) {
        mDebugEnable = enable;
        return mInstance;
    }

    public GlobalConfig setUserToken(String token) {
        userToken = token;
        return mInstance;
    }

    public GlobalConfig setPowerSaveTime(String time) {
        powerSaveTime = time;
        return mInstance;
    }

    public GlobalConfig setVoiveEnable(boolean enable) {
        voiceEnable = enable;
        return mInstance;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getPowerSaveTime() {
        return powerSaveTime;
    }

    public boolean isVoviceEnable() {
        return voiceEnable;
    }
}
