// Stand-in for the Tencent MTA statistics SDK: its on/off switch.
// Written from the app's caller (StartPageActivity).
package com.tencent.stat;

public class StatConfig {
    private static boolean enableStatService = true;

    public static void setEnableStatService(boolean enable) {
        enableStatService = enable;
    }

    public static boolean isEnableStatService() {
        return enableStatService;
    }
}
