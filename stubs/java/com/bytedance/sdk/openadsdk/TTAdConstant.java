/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served. Only the members
 * that the app calls; every request is filled with one plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
