/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served. Only the members
 * that the app calls; every request is filled with one plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
