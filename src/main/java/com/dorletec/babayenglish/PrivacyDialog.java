package com.dorletec.babayenglish;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The first-launch privacy dialog. Its layout is set here, so SplashActivity can look up
 * tv_privacy_tips, btn_exit and btn_enter before show(). It closes only through those buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
