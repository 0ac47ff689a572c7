/*
 * Helpers that open device settings screens chosen by Build.BRAND, check the overlay-window
 * permission through AppOpsManager by reflection, read a system property through a shell command,
 * and copy an asset file to disk. The methods share no state; each stands alone and takes its
 * Context per call. Brand-specific screens are targeted by explicit package and class names. On a
 * device without them, the calls are either skipped through CommUtils.isIntentAvailable or fail
 * inside a catch.
 */
package com.xw.wallpaper.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public final class LockUtils {

    private static final String TAG = LockUtils.class.getSimpleName();

    /**
     * 小米浮窗打开
     *
     * @param context
     */
    public static void openFloatWindow(Context context) {
        // Does nothing for a null context or for any brand but the one compared; the brand test is
        // case-sensitive through equals.
        if (context != null) {
            String brand = Build.BRAND;
            if ("Xiaomi".equals(brand)) {//小米
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
                // starting an activity from a non-Activity context without it throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (CommUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    // The centered toast appears only after the settings screen was actually
                    // launched, and tells the user which entries to tap to allow the window.
                    Toast toast = Toast.makeText(context, "点击“权限管理”->“显示悬浮窗”->“允许”", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }

    /**
     * 自启动设置（小米，OPPO,华为）
     *
     * @param context
     */
    public static void autoOpenLock(Context context) {
        String brand = Build.BRAND;
        // There is no availability check here. If the named activity is absent or not exported,
        // startActivity throws and the catch below prints it. Brands other than the three matched
        // do nothing.
        try {
            if ("Xiaomi".equals(brand)) {
                Intent intent = new Intent();
                intent.setClassName("com.miui.securitycenter", "com.miui.securitycenter.MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("OPPO".equals(brand)) {
                Intent intent = new Intent();
                intent.setClassName("com.oppo.purebackground", "com.oppo.purebackground.PurebackgroundTopActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("Huawei".equals(brand)) {
                Intent intent = new Intent();
                intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统锁屏关闭
     *
     * @param context
     */
    public static void closeSysLock(Context context) {
        String brand = Build.BRAND;
        // One brand opens a developer-settings component, and every other brand opens the standard
        // set-new-password action. Both launch only when CommUtils reports a handler, so otherwise
        // nothing happens.
        if ("Xiaomi".equals(brand)) {//小米
            Intent intent = new Intent();
            intent.setAction("android.intent.action.View");
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (CommUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (CommUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 判断系统版本
     *
     * @return
     */
    public static String getSystemProperty() {

        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Runs getprop as a child process and returns the first line it prints, or null if it
            // prints nothing. "UNKNOWN" is returned only on IOException. The finally block closes
            // the reader and destroys the process on every path, including after a normal return.
            p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return input.readLine();
        } catch (IOException e) {
            return "UNKNOWN";
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (null != p) {
                p.destroy();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        // Below KitKat this tests bit 27 of the application's flags; from KitKat on it asks
        // AppOpsManager through checkOp.
        return version < Build.VERSION_CODES.KITKAT ? (context.getApplicationInfo().flags & 1 << 27) != 0 : checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * The op code that isMiuiFloatWindowOpAllowed passes to checkOp.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                return AppOpsManager.MODE_ALLOWED == (Integer) invokeMethod(manager, "checkOp", op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * getMethod finds only public methods with exactly the signature (int, int, String) on the
     * object's runtime class or its supertypes. Lookup and invoke exceptions propagate to the
     * caller.
     */
    public static Object invokeMethod(Object object, String methodName, int i, int callingUid, String packageName) throws Exception {
        Class ownerClass = object.getClass();
        Class[] argsClass = new Class[3];
        argsClass[0] = int.class;
        argsClass[1] = int.class;
        argsClass[2] = String.class;
        Method method = ownerClass.getMethod(methodName, argsClass);
        return method.invoke(object, i, callingUid, packageName);
    }

    /**
     * @param ctx
     * @param sourcesFilePath 源文件路径
     * @param targetFilePath  目标文件路径
     * @return
     * @Description: 将assets中的文件复制到目标路径
     */
    public static boolean copyAssetsToFiles(Context ctx,
                                            String sourcesFilePath, String targetFilePath) {
        // Returns true if the target already exists, in which case nothing is copied and the
        // content is not compared, or if the copy completes. Returns false for a null context,
        // empty paths or an IOException.
        boolean result = false;
        if (null != ctx && !TextUtils.isEmpty(sourcesFilePath) && !TextUtils.isEmpty(targetFilePath)) {
            File lockFile = new File(targetFilePath);
            File parent = lockFile.getParentFile();
            // Parent directories are created first so that FileOutputStream can create the target
            // file.
            if(!parent.exists()){
                parent.mkdirs();
            }
            if (lockFile.exists()) {
                result = true;
                Log.e("devlog", TAG + "->native lockFile已经存在");
            } else {
                Log.e("devlog", TAG + "->native lockFile不存在");
                File zip = new File("com.xw.nativelock.zip");
                if(zip.exists()){
                    zip.delete();
                }

                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    is = ctx.getResources().getAssets().open(sourcesFilePath);
                    fos = new FileOutputStream(lockFile);
                    // Copies in 7 KB chunks until read returns -1. Writing only len bytes keeps
                    // the last short chunk from being padded.
                    byte[] buff = new byte[7 * 1024];
                    int len = 0;
                    while ((len = is.read(buff)) > 0) {
                        fos.write(buff, 0, len);
                    }
                    result = true;
                    Log.e("devlog", TAG + "->native lockFile拷贝完成");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the partly written file so that a later call does not find it and
                    // report success.
                    lockFile.delete();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
