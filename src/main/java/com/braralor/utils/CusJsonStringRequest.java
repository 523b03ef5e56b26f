package com.braralor.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.braralor.http.RxHttpManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request that carries the headers added with addHeader; UtilSendStringRequest
 * overrides getBody to send its JSON. The reply is read as UTF-8 unless the server names another
 * charset, and the url goes through RxHttpManager.redirect.
 */
public class CusJsonStringRequest extends StringRequest {

    private final Map<String, String> headers = new HashMap<>();

    public CusJsonStringRequest(int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, RxHttpManager.redirect(url), listener, errorListener);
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

    /**
     * The Content-Type header when one was added, so the JSON body is announced as JSON.
     */
    @Override
    public String getBodyContentType() {
        String type = headers.get("Content-Type");
        return type != null ? type : super.getBodyContentType();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
