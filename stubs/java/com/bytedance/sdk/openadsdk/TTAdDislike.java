/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served. Only the members
 * that the app calls; every request is filled with one plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
