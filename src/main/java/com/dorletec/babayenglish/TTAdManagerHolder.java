package com.dorletec.babayenglish;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises and starts the ad SDK once, and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext());
    }

    public static void start(Context context) {
        TTAdSdk.start();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
