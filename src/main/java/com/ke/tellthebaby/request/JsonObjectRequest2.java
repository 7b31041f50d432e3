package com.ke.tellthebaby.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request that sends a fixed parameter map and parses the response body into a JSONObject.
 * Volley calls parseNetworkResponse on its worker thread, then passes the parsed object to
 * deliverResponse, which hands it to the listener through notifyListener. Parse failures go to the
 * error listener given at construction.
 */
public class JsonObjectRequest2 extends Request<JSONObject> {
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;

    public JsonObjectRequest2(int method, String url, Map<String, String> params,
                              Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    /**
     * Protected so a subclass can change how the parsed object reaches the listener.
     */
    protected void notifyListener(JSONObject data) {
        listener.onResponse(data);
    }

    @Override
    protected void deliverResponse(JSONObject data) {
        notifyListener(data);
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the map given at construction; Volley encodes it as the form body for POST and
        // PUT requests.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Decodes the raw bytes with the charset named in the response headers.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cache entry is built from the response headers, so Volley's caching follows the
            // server's cache directives.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both an unknown charset and invalid JSON become a ParseError, which Volley sends to
            // the error listener.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
