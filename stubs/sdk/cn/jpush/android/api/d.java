// Stand-in for the JPush Android SDK (obfuscated jar names): the push interface, under the
// exact names the app's jpush/JPushManager and jpush/JPushReceiver use. No push server is
// reached; the registration id is made once per install and kept, with the stopped flag, in the
// app's "jpush" SharedPreferences file.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class d {
    /** Broadcast action: the device got its registration id. */
    public static final String b = "cn.jpush.android.intent.REGISTRATION";
    /** Broadcast action: a custom (in-app) message arrived. */
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Broadcast action: a notification was shown. */
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast action: the user opened a notification. */
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Broadcast action: callback from a rich-push page. */
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    /** Broadcast action: the connection to the push server changed. */
    public static final String a_3 = "cn.jpush.android.intent.CONNECTION";
    /** Intent extra: the JSON extras attached to a push. */
    public static final String w = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";

    private static boolean debug;

    /** Debug logging on or off. */
    public static void a(boolean enable) {
        debug = enable;
    }

    /** Initializes push for this app; registers the device on first use. */
    public static void a(Context context) {
        b(context);
    }

    /** Stops push until c(Context) resumes it. */
    public static void d(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    /** Resumes push after d(Context). */
    public static void c(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
    }

    /** The registration id of this install: made once and then always the same. */
    public static String b(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
