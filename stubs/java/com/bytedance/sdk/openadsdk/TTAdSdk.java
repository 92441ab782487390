/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served. Only the members
 * that the app calls; every request is filled with one plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static synchronized void init(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    public static void start() {
    }

    /** The manager made by init, or null before it. */
    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
