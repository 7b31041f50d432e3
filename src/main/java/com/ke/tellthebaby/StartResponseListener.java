/*
 * Parses the start page's configuration response and applies it to StartPageActivity and its
 * shared preferences. The outer BaseBean carries an errCode and a msg that is itself a JSON
 * string. Code "0" reads the startView settings plus the news and comment counts, code "2" reads
 * only the news count, and any other code is ignored. From startView it sets the splash action and
 * URL, may download a new splash image, stores a newer start flag and upload address, may cancel
 * the skip timer to show an update dialog, and refreshes a logged-in user's head image URL.
 */
package com.ke.tellthebaby;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StartBean;
import com.ke.tellthebaby.util.UiUtils;

import java.io.File;

import org.json.JSONObject;

class StartResponseListener implements Listener<JSONObject> {
    final StartPageActivity activity;
    private final Context context;

    StartResponseListener(StartPageActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void handleResponse(JSONObject response) {
        Gson startGson = new Gson();
        BaseBean statusCheck = startGson.fromJson(response.toString(),
                BaseBean.class);
        String errCode = statusCheck.getErrCode();
        if (errCode.equals("0")) {
            try {
                // msg holds a nested JSON object as a string. If msg is not valid JSON, a
                // JSONException is thrown and the catch below skips every remaining step of this
                // branch.
                JSONObject jsonObj = new JSONObject(statusCheck.getMsg());
                // Without a startView key, the action, image, flag, update and head image steps
                // are all skipped, but the news and newComment keys are still read.
                if (jsonObj.has("startView")) {
                    String startJson = jsonObj.getString("startView");
                    StartBean startMsg = startGson.fromJson(startJson, StartBean.class);

                    // StartSkipClick later passes startAction and pendingUrl to
                    // AdClickRouter.openAdTarget.
                    activity.startAction = startMsg.getAppShowType();
                    activity.pendingUrl = startMsg.getAppShowInfo();

                                /*
                                download the start image when there is none cached
                                or the server sends a different one
                                */
                    if (startMsg.getStartImg() != null
                            && !startMsg.getStartImg().equals("")
                            && startMsg.getStartImg().length() > 0) {

                        // When no image URL is stored yet, the image is downloaded to
                        // .ttbhelp/start_img.png under the external directory and its URL is
                        // remembered. Later responses then download only when the URL changes.
                        if (!activity.prefs.contains("startImg")) {
                            UiUtils.downloadImage(
                                    startMsg.getStartImg(),
                                    new File(activity.externalDir
                                            + "/.ttbhelp/start_img.png"),
                                    context, activity.splashImage);
                            activity.prefs.edit()
                                    .putString("startImg", startMsg.getStartImg()).commit();
                        } else {
                            // A stored URL that differs from the server's triggers a fresh
                            // download over the same file and replaces the stored URL. An equal
                            // URL does nothing.
                            if (!activity.prefs.getString("startImg", "").equals(
                                    startMsg.getStartImg())) {
                                UiUtils.downloadImage(
                                        startMsg.getStartImg(),
                                        new File(activity.externalDir
                                                + "/.ttbhelp/start_img.png"),
                                        context, activity.splashImage);
                                activity.prefs.edit()
                                        .putString("startImg", startMsg.getStartImg()).commit();
                            }
                        }
                    }

                    // Action codes 6 and -1 leave the splash image as it was; any other code
                    // enables it.
                    if (activity.startAction != 6 && activity.startAction != -1) {
                        activity.splashImage.setEnabled(true);
                    }

                                /*
                                when the server's start flag is newer, store it
                                together with the upload server address
                                */
                    if (activity.prefs.getInt("startFlag", 0) < startMsg.getStartFlag()) {
                        // The server IP is handled inside this block, so it is stored only when
                        // the start flag increases. For example, a stored flag of 3 and a server
                        // flag of 4 stores 4 and then checks the IP, while an equal flag skips
                        // both.
                        activity.prefsEditor = activity.prefs.edit();
                        activity.prefsEditor.putInt("startFlag",
                                startMsg.getStartFlag());
                        activity.prefsEditor.commit();

                        // The trim check rejects blank or whitespace-only IPs and keeps any
                        // address already stored.
                        if (startMsg.getServerIp() != null
                                && !startMsg.getServerIp().trim().equals("")
                                && startMsg.getServerIp().length() > 0) {

                            if (!activity.prefs.contains("uploadIp")) {
                                activity.prefsEditor = activity.prefs
                                        .edit();
                                activity.prefsEditor.putString("uploadIp",
                                        startMsg.getServerIp());
                                activity.prefsEditor.commit();
                            } else {
                                if (!activity.prefs.getString("uploadIp", "")
                                        .equals(startMsg.getServerIp())) {
                                    activity.prefsEditor = activity.prefs
                                            .edit();
                                    activity.prefsEditor.putString("uploadIp",
                                            startMsg.getServerIp());
                                    activity.prefsEditor.commit();
                                }
                            }
                        }
                    }


                    /*
                        a negative version means the update is forced;
                        the dialog shows when the installed version is older
                     */
                    if (startMsg.getVersion() != null
                            && !startMsg.getVersion().equals("")) {

                        // The sign of version picks the update kind, and its absolute value is the
                        // target version code. A value of -12 sets skipped and shows the forced
                        // message when the installed code is below 12; a value of 12 shows the
                        // normal message under the same test.
                        int version = startMsg.getVersion();
                        if (version < 0) {
                            // skipped is set for any negative version, even when no dialog
                            // follows. This makes StartExitDialogClick finish the activity instead
                            // of launching the next page.
                            activity.skipped = true;
                            if (UiUtils.getVersionCode(context) < Math
                                    .abs(version)) {
                                // Cancelling the skip timer keeps its onFinish from launching the
                                // next page while the update dialog is shown.
                                activity.skipTimer.cancel();
                                activity.showUpdateDialog(startMsg.getDownloadPath(),
                                        R.string.dialog_update_forcemessage);
                            }
                        } else {
                            if (UiUtils.getVersionCode(context) < Math
                                    .abs(version)) {
                                activity.skipTimer.cancel();
                                activity.showUpdateDialog(startMsg.getDownloadPath(),
                                        R.string.dialog_update_message);
                            }
                        }
                    }

                    /*
                        update the stored head image url of a logged in user
                     */
                    if (activity.prefs.contains("isLogin")
                            && activity.prefs.contains("userHeadImgUrl")

                            && !activity.prefs.getString("userHeadImgUrl", "")
                            .equals(startMsg.getuHeadImgUrl())) {
                        // The update applies only to users who have both isLogin and a stored head
                        // image URL, and only when the server's URL differs from the stored one.
                        activity.prefs.edit()
                                .putString("userHeadImgUrl",
                                        startMsg.getuHeadImgUrl()).commit();
                    }
                }

                                /*
                                check start notification
                                */
                if (jsonObj.has("news")) {
                    // The first time a news count arrives it is stored. hasNotice is set true only
                    // when the count is positive; zero or a negative value stores 0 and false.
                    if (!activity.prefs.contains("notification")) {
                        activity.prefsEditor = activity.prefs.edit();
                        if (jsonObj.getInt("news") > 0) {
                            activity.prefsEditor.putInt("notification", jsonObj.getInt("news"));
                            activity.prefsEditor.putBoolean("hasNotice", true);
                        } else {
                            activity.prefsEditor.putInt("notification", 0);
                            activity.prefsEditor.putBoolean("hasNotice", false);
                        }

                        activity.prefsEditor.commit();
                    } else {

                        // Later responses can only raise the stored count. A stored 5 with news 7
                        // stores 7 and sets hasNotice, while news 3 leaves both untouched, so
                        // hasNotice is not cleared on this path.
                        if (activity.prefs.getInt("notification", 0) < jsonObj
                                .getInt("news")) {
                            activity.prefsEditor = activity.prefs.edit();
                            activity.prefsEditor.putInt("notification",
                                    jsonObj.getInt("news"));
                            activity.prefsEditor.putBoolean("hasNotice", true);
                            activity.prefsEditor.commit();
                        }
                    }
                }

                                /*
                                store the new comment count
                                */
                if (jsonObj.has("newComment")) {
                    // Unlike news, newComment overwrites the stored count on every response and
                    // clears hasNewComment when the value is zero or less.
                    activity.prefsEditor = activity.prefs.edit();
                    if (jsonObj.getInt("newComment") > 0) {
                        activity.prefsEditor.putInt("comment",
                                jsonObj.getInt("newComment"));
                        activity.prefsEditor.putBoolean("hasNewComment", true);
                    } else {
                        activity.prefsEditor.putInt("comment", 0);
                        activity.prefsEditor.putBoolean("hasNewComment", false);
                    }

                    activity.prefsEditor.commit();
                }
                // This line is reached only if every step above succeeded; an exception earlier
                // skips it.
                activity.splashImage.setClickable(true);
            } catch (Exception e) {
                // Failures are only logged. Preferences committed before the exception stay
                // written.
                e.printStackTrace();
            }
        } else if (errCode.equals("2")) {
            // Code "2" carries only the news count, applied with the same first-time and
            // raise-only rules as the success branch. A missing news key or bad msg throws and is
            // silently dropped.
            try {
                JSONObject jsonObj = new JSONObject(statusCheck.getMsg());
                if (!activity.prefs.contains("notification")) {
                    activity.prefsEditor = activity.prefs.edit();
                    if (jsonObj.getInt("news") > 0) {
                        activity.prefsEditor.putInt("notification", jsonObj.getInt("news"));
                        activity.prefsEditor.putBoolean("hasNotice", true);
                    } else {
                        activity.prefsEditor.putInt("notification", 0);
                        activity.prefsEditor.putBoolean("hasNotice", false);
                    }

                    activity.prefsEditor.commit();
                } else {
                    if (activity.prefs.getInt("notification", 0) < jsonObj
                            .getInt("news")) {
                        activity.prefsEditor = activity.prefs.edit();
                        activity.prefsEditor.putInt("notification",
                                jsonObj.getInt("news"));
                        activity.prefsEditor.putBoolean("hasNotice", true);
                        activity.prefsEditor.commit();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
