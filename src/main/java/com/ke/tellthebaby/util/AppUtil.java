package com.ke.tellthebaby.util;

import android.content.Context;

/**
 * Ids the request envelope and the guest login send.
 */
public class AppUtil {

	/**
	 * The guest's open id: the device id that the splash screen stored as "imei".
	 */
	public static String getOpenId(Context context) {
		return context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE).getString("imei", "");
	}

	/**
	 * Makes each request's msgId unique on one device.
	 */
	public static String getMsgIdSuffix() {
		return UiUtils.currentMillis();
	}
}
