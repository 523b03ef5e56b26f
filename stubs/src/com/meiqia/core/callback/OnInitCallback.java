// Stand-in for Meiqia 3.x (not served by any registry): only the members this app calls.
package com.meiqia.core.callback;

/** Result of MQConfig.init. */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
