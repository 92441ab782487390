/*
 * Runs the launch screen: it shows the app version, fetches a JSON settings record from a server
 * on a background thread, and stores its fields in preferences. It then either asks for privacy
 * consent or decides whether to show a full-screen ad before opening MainActivity. The background
 * thread and the ad callbacks never move between screens themselves; they post numbered messages
 * to mHandler, which runs on the main thread. The codes form a small state machine: 200, 404 and
 * 405 report the fetch, 0 makes the consent-or-ad decision, and 555 opens MainActivity and
 * finishes this screen. The ad path also ends in MainActivity, through the ad listener's close
 * callback, an ad failure posting 555, or onResume after the user returns from a tapped ad.
 */
package com.dorletec.babayenglish;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Assigned only in onSplashRenderSuccess, so a non-null value means an ad was actually
     * rendered on screen; onResume relies on that.
     */
    private CSJSplashAd mSplashAd;
    FrameLayout mSplashContainer;
    LinearLayout splash_holder;
    private TTAdNative mTTAdNative;
    /**
     * Milliseconds passed as the timeout argument of loadSplashAd; the ad load callbacks are
     * expected within this window.
     */
    private static final int AD_TIME_OUT = 4000;
    /**
     * Set by onStop and never cleared, so once the screen has been hidden, the next onResume can
     * go straight to MainActivity if an ad is showing.
     */
    private boolean mForceGoMain;
    TextView txt_version;
    String appVersion = "";
    /**
     * Ads are on by default; only a successful fetch (case 200) replaces this with the stored
     * "isad" value, so a failed or empty fetch still leads to the ad path.
     */
    String isTOUTIAOAD = "1";
    /**
     * Written by the loadinfo thread before it posts 200, and read by the handler when it parses
     * that message.
     */
    String jsoninfo = "";
    /**
     * Runs off the main thread because it does a blocking HTTP read. It reports back only through
     * mHandler codes: 200 for a non-empty reply, 405 for the empty array "[]", and 404 for no
     * text.
     */
    Runnable loadinfo=new Runnable() {
        @Override
        public void run() {
            try {
                // An exception leaves jsoninfo as "", which falls through to the 404 branch below,
                // so a network failure still moves the screen forward.
                jsoninfo = HttpUtils.getText("https://app.example/nfc/babyenglish/getbabyenglishinfo.php?version=" + appVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("jsoninfo==" + jsoninfo);
            if (!TextUtils.isEmpty(jsoninfo)) {
                // The server signals "no record" with an empty JSON array; the handler treats 405
                // exactly like 404.
                if(jsoninfo.equals("[]")) {
                    mHandler.sendEmptyMessage(405);
                }
                else {
                    mHandler.sendEmptyMessage(200);
                }
            }
            else{
                mHandler.sendEmptyMessage(404);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        splash_holder = findViewById(R.id.splash_holder);
        mSplashContainer = findViewById(R.id.splash_container);
        txt_version = findViewById(R.id.txt_version);
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
                appVersion = info.versionName;
                // The info thread starts only after versionName is read, because the request URL
                // carries appVersion as a query parameter.
                txt_version.setText("宝宝英语 V" + appVersion);
                //获取信息
                new Thread(loadinfo).start();

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only failures outside the package lookup land here; they skip the fetch and the
            // consent step and open MainActivity after 2 seconds.
            mHandler.sendEmptyMessageDelayed(555, 2000);
        }
    }

    /**
     * Called only from the case 0 decision and from the consent OK button. The SDK must be
     * initialised and started before createAdNative, so the order of the first three calls
     * matters.
     */
    private void loadSplashAd() {
        //step1:初始化sdk
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        System.out.println("加载--mTTAdNative-");
        // Success is split into load and render. Only onSplashRenderSuccess shows anything, while
        // each failure callback posts 555 so the user is never stuck on the splash.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Nothing is shown at this point; display waits for onSplashRenderSuccess.
                System.out.println("onSplashLoadSuccess---");
            }
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                System.out.println("CSJAdError---"+csjAdError.getMsg());
                // A 500 ms delay before 555 gives the failure a short pause before the jump to
                // MainActivity.
                mHandler.sendEmptyMessageDelayed(555, 500);
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // With a null ad nothing is shown and no 555 is posted from here.
                if (csjSplashAd == null) {
                    return;
                }
                //显示SplashView
                mSplashAd = csjSplashAd;
                // The ad draws into mSplashContainer. Its listener closes this screen when the ad
                // ends, and the weak reference inside it means a destroyed activity is simply
                // skipped.
                mSplashAd.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                mSplashAd.setSplashAdListener(new SplashAdListener(SplashActivity.this, false));
                // 下载类广告
                if (csjSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Only ads whose interaction type is download get the download listener; other
                    // ads run without one.
                    mSplashAd.setDownloadListener(new SplashDownloadListener());
                }

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                System.out.println("csjAdError---"+csjAdError.getMsg());
                // Same fallback as a load failure: MainActivity opens after 500 ms.
                mHandler.sendEmptyMessageDelayed(555, 500);
            }
        }, AD_TIME_OUT);
    }

    /**
     * Created as a field while the activity is being built on the main thread, so it uses the main
     * looper. That lets the info thread post to it and have the JSON parsing and UI work run on
     * the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // A result that the info thread or an ad callback sends after onDestroy is dropped.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            // Codes in use: 200, 404 and 405 come from loadinfo, 0 is the consent-or-ad decision,
            // and 555 opens MainActivity.
            switch (msg.what) {
                case 404:
                case 405:
                    // Whether the fetch failed or returned nothing, the flow waits 500 ms and then
                    // makes the same decision as after a successful fetch, using whatever values
                    // are already stored.
                    mHandler.sendEmptyMessageDelayed(0, 500);
                    break;
                case 200:
                    try {
                        // Only the first array element is read. A reply that is not an array, or
                        // an empty one, throws and goes to the catch below, which still posts 0.
                        JSONArray json = new JSONArray(jsoninfo);
                        JSONObject item = json.getJSONObject(0);
                        String title = item.optString("title");
                        PreUtils.putString(SplashActivity.this, "title", title);
                        String content = item.optString("content");
                        PreUtils.putString(SplashActivity.this, "content", content);
                        String downUrl = item.optString("downurl");
                        PreUtils.putString(SplashActivity.this, "downurl", downUrl);
                        String isUp = item.optString("isup");
                        PreUtils.putString(SplashActivity.this, "isup", isUp);
                        String rectitle = item.optString("rectitle");
                        PreUtils.putString(SplashActivity.this, "rectitle", rectitle);
                        String recontent = item.optString("recontent");
                        PreUtils.putString(SplashActivity.this, "recontent", recontent);
                        String redownurl = item.optString("redownurl");
                        PreUtils.putString(SplashActivity.this, "redownurl", redownurl);
                        String reisup = item.optString("reisup");
                        PreUtils.putString(SplashActivity.this, "reisup", reisup);
                        String isAd = item.optString("isad");
                        PreUtils.putString(SplashActivity.this, "isad", isAd);
                        String gonggaotitle = item.optString("gonggaotitle");
                        PreUtils.putString(SplashActivity.this, "gonggaotitle", gonggaotitle);
                        String gonggao = item.optString("gonggao");
                        PreUtils.putString(SplashActivity.this, "gonggao", gonggao);
                        String isgonggao = item.optString("isgonggao");
                        PreUtils.putString(SplashActivity.this, "isgonggao", isgonggao);
                        String qqgroup = item.optString("qqgroup");
                        PreUtils.putString(SplashActivity.this, "qqgroup", qqgroup);
                        String authorization = item.optString("authorization");
                        PreUtils.putString(SplashActivity.this, "authorization", authorization);
                        String taokouling = item.optString("taokouling");
                        PreUtils.putString(SplashActivity.this, "taokouling", taokouling);
                        String iskouling = item.optString("iskouling");
                        PreUtils.putString(SplashActivity.this, "iskouling", iskouling);
                        String repkg = item.optString("repkg");
                        PreUtils.putString(SplashActivity.this, "repkg", repkg);
                        String istoutiao = item.optString("istoutiao");
                        PreUtils.putString(SplashActivity.this, "istoutiao", istoutiao);
                        String ismeiju = item.optString("ismeiju");
                        PreUtils.putString(SplashActivity.this, "ismeiju", ismeiju);
                        String ispinjia = item.optString("ispinjia");
                        PreUtils.putString(SplashActivity.this, "ispinjia", ispinjia);
                        String nasahttp = item.optString("nasahttp");
                        PreUtils.putString(SplashActivity.this, "nasahttp", nasahttp);
                        String isxiaomi = item.optString("isxiaomi");
                        PreUtils.putString(SplashActivity.this, "isxiaomi", isxiaomi);
                        // optInt gives 0 when the key is missing or not numeric, and that 0 is
                        // stored. It later seeds the splash ad countdown.
                        int servercount = item.optInt("servercount");
                        PreUtils.putInt(SplashActivity.this, "servercount", servercount);
                        String money1 = item.optString("money1");
                        PreUtils.putString(SplashActivity.this, "money1", money1);
                        String money12 = item.optString("money12");
                        PreUtils.putString(SplashActivity.this, "money12", money12);
                        String money99 = item.optString("money99");
                        PreUtils.putString(SplashActivity.this, "money99", money99);
                        // Read back from preferences rather than from the local isAd, so this
                        // field mirrors whatever was just stored under "isad".
                        isTOUTIAOAD = PreUtils.getString(SplashActivity.this, "isad", "1");
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    } catch (Exception ex) {
                        System.out.println("error==" + ex.toString());
                        // A parse error keeps isTOUTIAOAD at its previous value (default "1") and
                        // continues exactly like a successful parse.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                case 0:
                    // "0", the default when the key was never written, means the user has not
                    // accepted the privacy dialog yet. Accepting it writes "1", so the dialog
                    // appears only until it is accepted.
                    String ischecked = PreUtils.getString(SplashActivity.this, "ischecked", "0");
                    if (ischecked.equals("0")) {
                        showPrivacy();
                    }
                    else {
                        // When the server disabled ads, or on devices whose countdown has not
                        // reached zero, MainActivity opens after a 2 second pause instead of an
                        // ad.
                        if (isTOUTIAOAD.equals("1")) {
                            String model = Build.MANUFACTURER;
                            System.out.println("MANUFACTURER==" + model);
                            // Three manufacturer names are matched case-insensitively as
                            // substrings of Build.MANUFACTURER; only those devices go through the
                            // launch countdown, and all others load the ad every time.
                            if (model.toLowerCase().contains("huawei")
                                || model.toLowerCase().contains("oppo")
                                    || model.toLowerCase().contains("vivo")
                            ) {
                                int servercount = PreUtils.getInt(SplashActivity.this, "servercount", 1);
                                // Example: with servercount 3 and no saved count, launches give 2,
                                // 1 and then 0; the third launch is the first to load an ad. The
                                // count keeps falling below zero afterwards, so every later launch
                                // loads one.
                                int splashadcount = PreUtils.getInt(SplashActivity.this, "splashadcount", servercount);
                                splashadcount -= 1;
                                System.out.println("splashadcount==" + splashadcount);
                                PreUtils.putInt(SplashActivity.this, "splashadcount", splashadcount);
                                if (splashadcount <= 0) {
                                    loadSplashAd();
                                }
                                else
                                    mHandler.sendEmptyMessageDelayed(555, 2000);
                            } else
                                loadSplashAd();
                        } else
                            mHandler.sendEmptyMessageDelayed(555, 2000);
                    }
                    break;
                case 555:
                    // Every path out of the splash that this handler controls ends here; finish()
                    // keeps the splash out of the back stack.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * onStop sets mForceGoMain on any hide, but this check acts only when an ad has been rendered.
     * An ordinary pause before the ad appears does not skip it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Back from the page that a tap on the shown splash ad opened, the app goes on home.
        if (mForceGoMain && mSplashAd != null) {
            mHandler.sendEmptyMessage(555);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // This drops any pending 0 or 555 message, and dispatchMessage drops later ones, so
            // MainActivity is not started after this screen has been destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the back key cannot leave the splash while a fetch
        // or an ad is pending.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static with a weak reference to the activity, so an ad SDK that keeps the listener does not
     * keep a finished activity alive.
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {

        public WeakReference<Activity> mContextRef;
        private boolean mIsSplashClickEye;

        public SplashAdListener(Activity activity, boolean splashClickEye) {
            mContextRef = new WeakReference<>(activity);
            this.mIsSplashClickEye = splashClickEye;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        }
        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        }
        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            // Any close type, whether skipped, timed out or finished, leads to MainActivity.
            goToMainActivity(mIsSplashClickEye);
        }

        private void showToast(Context context, String msg) {
            if (context != null && TextUtils.isEmpty(msg)) {
            }
        }
        /**
         * 开屏广告关闭后跳转到主页面
         */
        private void goToMainActivity(boolean isSplashClickEye) {
            // If the activity has already been collected, nothing is started.
            if (mContextRef.get() == null) {
                return;
            }
            Intent intent = new Intent(mContextRef.get(), MainActivity.class);
            mContextRef.get().startActivity(intent);
            mContextRef.get().finish();
        }

    }

    /**
     * Attached only to download-type ads. Besides flipping hasShow on the first active-download
     * report, its callbacks take no action.
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        private boolean hasShow = false;

        public SplashDownloadListener() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // hasShow can only go from false to true, and only on the first onDownloadActive call.
            if (!hasShow) {
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }

        @Override
        public void onIdle() {
        }
    }


    /**
     * Shows the consent dialog with two tappable phrases inside the tips text, one opening the
     * terms screen and the other the privacy policy screen. Its OK button repeats the ad decision
     * from handler case 0.
     */
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tipsView = dialog.findViewById(R.id.tv_privacy_tips);
        TextView cancelView = dialog.findViewById(R.id.btn_exit);
        TextView okView = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tipsText = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must appear in tipsText. indexOf returns -1 otherwise, and setSpan
        // rejects a negative start.
        int index1 = tipsText.indexOf(key1);
        int index2 = tipsText.indexOf(key2);
        SpannableString spannableString = new SpannableString(tipsText);
        // Each phrase gets three spans over the same range: blue colour, 18dp text (the true flag
        // means density-independent pixels), and a ClickableSpan.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // updateDrawState turns off the default underline so the links show only as blue text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index1, index1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index2, index2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpan receives taps only with LinkMovementMethod set; the transparent highlight
        // hides the tap flash on the phrase.
        tipsView.setHighlightColor(Color.TRANSPARENT);
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView.setText(spannableString);

//        获取屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The dialog width is 80% of the display width; for example, 1080 px gives (int)(864.0) =
        // 864 px.
        lp.width = (int) (display.getWidth() * .8);

        dialog.getWindow().setAttributes(lp);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash without saving consent, so the dialog shows again on
                // the next launch.
                dialog.dismiss();
                finish();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Consent is saved before the ad decision, so case 0 skips the dialog from now on.
                PreUtils.putString(SplashActivity.this, "ischecked", "1");
                // A copy of the case 0 else-branch in mHandler, including the countdown, so a
                // change to either must be made in both places.
                if (isTOUTIAOAD.equals("1")) {
                    String model = Build.MANUFACTURER;
                    System.out.println("MANUFACTURER==" + model);
                    if (model.toLowerCase().contains("huawei")
                            || model.toLowerCase().contains("oppo")
                            || model.toLowerCase().contains("vivo")
                    ) {
                        int servercount = PreUtils.getInt(SplashActivity.this, "servercount", 1);
                        int splashadcount = PreUtils.getInt(SplashActivity.this, "splashadcount", servercount);
                        splashadcount -= 1;
                        System.out.println("splashadcount==" + splashadcount);
                        PreUtils.putInt(SplashActivity.this, "splashadcount", splashadcount);
                        if (splashadcount <= 0) {
                            loadSplashAd();
                        }
                        else
                            mHandler.sendEmptyMessageDelayed(555, 2000);
                    } else
                        loadSplashAd();
                } else
                    mHandler.sendEmptyMessageDelayed(555, 2000);
            }
        });
    }
}
