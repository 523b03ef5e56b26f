package com.braralor.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.braralor.http.RxHttpManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley JSON-object request that carries the headers added with addHeader (token, platform,
 * version...). Used by UtilSendRequest; the url goes through RxHttpManager.redirect.
 */
public class CusJsonObjectRequest extends JsonObjectRequest {

    private final Map<String, String> headers = new HashMap<>();

    public CusJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, RxHttpManager.redirect(url), jsonRequest, listener, errorListener);
        // Every call posts to the same address with its own body: Volley must neither answer one
        // from its cache nor hand one call's reply to another call in flight (same cache key).
        setShouldCache(false);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
