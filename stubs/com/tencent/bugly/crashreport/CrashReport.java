// Stand-in for Tencent Bugly's crash reporter: the served library sends to Tencent's server at init, which no run here may reach; this one keeps the settings and logs.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appVersion;
    private static String appChannel;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reports stay on the device (app " + appId + ")");
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
