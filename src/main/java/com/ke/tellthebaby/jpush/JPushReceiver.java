/*
 * Handles broadcast Intents by comparing their action with constants on d. The d.g branch reads a
 * JSON string from the extras under key d.w and hands its type and info to
 * AdClickRouter.openAdTarget.
 */
package com.ke.tellthebaby.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.d;

import com.ke.tellthebaby.util.AdClickRouter;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(d.b.equals(intent.getAction()) || d.e.equals(intent.getAction()) || d.f.equals(intent.getAction())){

        }else if(d.g.equals(intent.getAction())){
            // The push extras carry a JSON payload with the target type and its info
            try{
                Bundle bundle = intent.getExtras();
                // If the bundle or this extra is missing, an exception is thrown and the catch
                // below ignores it, so no target is opened.
                JSONObject jObj = new JSONObject(bundle.getString(d.w));
                // getString gives the type as text, for example "3", and Integer.valueOf turns
                // that into 3; text that is not a number throws and lands in the same catch.
                Integer type = Integer.valueOf(jObj.getString("type"));
                String info = jObj.getString("info");
                AdClickRouter.openAdTarget(type, context, info);
            }catch (Exception e){}
        }else if(d.E.equals(intent.getAction())){
        }else if(d.a_3.equals(intent.getAction())){
        }
    }
}
