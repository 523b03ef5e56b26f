// Stand-in for the com.tt speech-scoring engine (SkEgnManager; not served by any registry): only the members this app calls.
package com.tt;

/** Receives the engine's JSON result when a recording ends. */
public interface OnRecordListener {
    void onRecordEnd(String result);
}
