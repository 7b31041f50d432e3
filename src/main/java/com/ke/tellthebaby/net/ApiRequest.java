package com.ke.tellthebaby.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Volley request that sends params through getParams and hands the response body to the listener as a String.
 */
public class ApiRequest extends StringRequest {
    private Map<String, String> params;

    public ApiRequest(int method, String url, Map<String, String> params,
                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
