// Stand-in for the com.tt speech-scoring engine (SkEgnManager; not served by any registry): only the members this app calls.
package com.tt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speech-evaluation engine. This build contains no engine and records nothing: stopRecord ends
 * the pending evaluation by posting (to the main thread, after the caller's own stop handling) a
 * JSON error result without "result"/"tokenId", i.e. no score.
 */
public class SkEgnManager {
    static final int ERROR_NO_ENGINE = 60000;
    private static SkEgnManager instance;

    private OnRecordListener pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SkEgnManager() {
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        return instance;
    }

    /**
     * Starts an evaluation of refText ("sent.eval", "para.eval"). A still pending evaluation is
     * ended first, as if stopped.
     */
    public void startRecord(String coreType, String refText, int mode, OnRecordListener listener) {
        if (pending != null) {
            stopRecord();
        }
        pending = listener;
    }

    /** Ends the pending evaluation, if any, with an error result (nothing was recorded). */
    public void stopRecord() {
        final OnRecordListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        final String json = errorResult();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecordEnd(json);
            }
        });
    }

    private static String errorResult() {
        try {
            return new JSONObject()
                    .put("eof", 1)
                    .put("errId", ERROR_NO_ENGINE)
                    .put("error", "speech evaluation engine not available in this build; nothing was recorded")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
