/*
 * Turns an ad click, given as a numeric type and a string payload, into an activity launch.
 * openAdTarget picks one private opener per type. Each opener packs the payload into a Bundle or
 * Intent extras, adding a fromAd flag where the code sets one, and starts the target screen. Type
 * 4 does nothing, and type 6 or any unlisted type opens the start page. The event type also writes
 * parsed values into NetworkHelper's static fields before launching.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ke.tellthebaby.AlbumActivity;
import com.ke.tellthebaby.ClassifyActivity;
import com.ke.tellthebaby.EventApplyActivity;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.SignSuccessActivity;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.StartPageActivity;
import com.ke.tellthebaby.WebPageActivity;

public class AdClickRouter {

    /**
     * Types 0 to 7 map to web page, record page, classify, album, nothing, user page, start page
     * and event apply. Type 6 shares the default branch, so a value such as 9 also opens the start
     * page.
     */
    public static void openAdTarget(int type, Context context, String data) {
        switch (type) {
            case 0:
                openWebPage(context, data);
                break;
            case 1:
                openNewRecordPage(context, data);
                break;
            case 2:
                openClassify(context, data);
                break;
            case 3:
                openAlbum(context, data);
                break;
            case 4:
                openNothing(context, data);
                break;
            case 5:
                openSomeonePage(context, data);
                break;
            case 6:
            default:
                openStartPage(context);
                break;
            // A case placed after default is still matched by value, so 7 reaches the event opener
            // and not the start page.
            case 7:
                openEventApply(context, data);
        }

    }

    /**
     * 广告界面点击其它
     */
    private static void openStartPage(Context context) {
        Intent intent = new Intent(context, StartPageActivity.class);
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openNothing(Context context, String data) {
        //nothing happens
    }

    private static void openNewRecordPage(Context context, String data) {
        Intent intent = new Intent(context, NewRecordPageActivity.class);
        Bundle bundle = new Bundle();
        // data must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // For example, "42" gives storyId 42, and storyname is left empty.
        bundle.putInt("storyId", Integer.valueOf(data));
        bundle.putString("storyname", "");
        bundle.putBoolean("fromAd", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openAlbum(Context context, String data) {
        Intent intent = new Intent(context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("albId", Integer.valueOf(data));
        bundle.putBoolean("fromAd", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openSomeonePage(Context context, String data) {
        Intent intent = new Intent(context, SomeonePageActivity.class);
        Bundle bundle = new Bundle();
        // The user id is passed as given, without numeric parsing.
        bundle.putString("userId", data);
        bundle.putBoolean("fromAd", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openWebPage(Context context, String data) {
        Intent i = new Intent(context, WebPageActivity.class);
        Bundle b = new Bundle();
        // data is passed through unchanged as the URL.
        b.putString("url", data);
        b.putBoolean("fromAd", true);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static void openClassify(Context context, String data) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        Bundle bundle = new Bundle();
        // The key here is albtId, not the albId used in openAlbum.
        bundle.putInt("albtId", Integer.valueOf(data));
        bundle.putBoolean("fromAd", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openEventApply(Context context, String data) {
        // data 格式：<活动信息>&acId=<活动id>&joinStatus=<参与状态>
        String[] array = data.split("&acId=");
        String[] paraArray = array[1].split("&joinStatus=");

        // These static fields are set before any branch runs, so they change even when joinStatus
        // matches neither branch.
        NetworkHelper.eventId = String.valueOf(paraArray[0]);
        NetworkHelper.userHeadImgUrl = array[0];
        NetworkHelper.userNickName = String.valueOf(paraArray[1]);
        NetworkHelper.userId = "0";

        // A joinStatus of "0" opens the apply screen with the parsed info and id, with isEnd fixed
        // to "0". A value of "1" opens the sign-success screen, and any other value starts
        // nothing.
        if (paraArray[1].equals("0")) {
            //参与活动
            Intent intent = new Intent();
            intent.putExtra("AcInfo", array[0]);
            intent.putExtra("AcId", paraArray[0]);
            intent.putExtra("joinStatus", paraArray[1]);
            intent.putExtra("isEnd", "0");
            intent.setClass(context, EventApplyActivity.class);
            context.startActivity(intent);
        } else if (paraArray[1].equals("1")) {
            Intent intent = new Intent();
            intent.setClass(context, SignSuccessActivity.class);
            context.startActivity(intent);
        }
    }
}
