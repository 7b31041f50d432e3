/*
 * Saves web addresses from a response whose "code" is "10000". It reads result.dataList as a list
 * of WebBean and stores each address in preferences under "web" plus its urlid, so urlid 3 gives
 * key "web3". Other codes write nothing.
 */
package com.ke.tellthebaby.request;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.WebBean;

import java.util.List;

import org.json.JSONObject;

class WebListResponseListener implements Response.Listener<JSONObject>{
    private final SharedPreferences preferences;

    WebListResponseListener(SharedPreferences preferences)
    {
        this.preferences=preferences;
    }
    @Override
    public void onResponse(JSONObject json) {
        saveWebAddresses(json);
    }

    public void saveWebAddresses(JSONObject json)
    {
        Gson gson=new Gson();
        try {
            if(json.getString("code").equals("10000")){
                // dataList is read as a JSON string and parsed by Gson, with the type token
                // supplying the List<WebBean> element type.
                List<WebBean> webResult = gson.fromJson(json.getJSONObject("result").getString("dataList"),new WebListTypeToken(this).getType());
                for(int i=0;i<webResult.size();i++){
                    // Each entry is committed on its own, so an exception part-way keeps the
                    // entries written before it.
                    preferences.edit().putString("web"+String.valueOf(webResult.get(i).getUrlid()),webResult.get(i).getAddress()).commit();
                }
            }
        } catch (Exception e) {
        }
    }
}
