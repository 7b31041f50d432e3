// Stand-in for the Tencent MTA statistics SDK: starts the service and notes page resumes and
// pauses, but sends nothing anywhere. Written from the app's caller (StartPageActivity, which
// wraps startStatService in try/catch (Exception), so no checked exception is declared).
package com.tencent.stat;

import android.content.Context;

public class StatService {
    private static boolean started;
    private static String resumedPage;

    /** Returns true when the service is started: enabled, with a context and an app key. */
    public static boolean startStatService(Context context, String appKey, String requiredSdkVersion) {
        started = StatConfig.isEnableStatService() && context != null
                && appKey != null && appKey.length() > 0;
        return started;
    }

    public static void onResume(Context context) {
        if (started && StatConfig.isEnableStatService() && context != null) {
            resumedPage = context.getClass().getName();
        }
    }

    public static void onPause(Context context) {
        resumedPage = null;
    }
}
