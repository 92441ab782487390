/*
 * Shows one story's English and Chinese text, plays its English or Chinese audio, and can show a
 * banner ad. The text, title and audio urls arrive as intent extras, and the menu switches which
 * language panel is visible. playAudio decides between pausing, resuming or starting over, then
 * plays from the local cache through AudioCacheManager or streams from the url while caching it. A
 * single static MediaPlayer together with currentPlayingUrl holds the playback state, and
 * releaseMediaPlayer clears both. The ad path runs only when a stored preference allows it: the
 * SDK is started, one banner is requested and rendered into the container.
 */
package com.dorletec.babayenglish;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.IOException;
import java.util.List;

public class StoryDetailActivity extends AppCompatActivity {
    /**
     * Records which button started the current audio; set each time a new playback begins.
     */
    private boolean isEnglishPlaying = false;
    String content = "";
    String contentcn = "";
    TextView txtcontent;
    TextView txtcontentcn;
    /**
     * Static, so one player is shared by every instance of this activity; null means nothing is
     * loaded.
     */
    static MediaPlayer mPlayer;
    private String playurl = "";
    private String playurlcn = "";
    LinearLayout llenglish, llchinese;

    // ========== 音频缓存管理器 ==========
    private AudioCacheManager cacheManager;
    /**
     * Paired with mPlayer to tell a repeat tap on the same audio, which pauses or resumes, from a
     * tap on other audio, which starts over.
     */
    private String currentPlayingUrl; // 记录当前播放的音频URL

    // 穿山甲广告相关变量
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    private View closeButton;
    private TTNativeExpressAd mTTAd;

    // 加载动画
    private MaterialDialog loading;

    // ========== 生命周期方法 ========== 
    /**
     * 生命周期方法
     */
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        llenglish = findViewById(R.id.llenglish);
        llchinese = findViewById(R.id.llchinese);
        closeButton = findViewById(R.id.btn_close_ad);
        // Only hides the container; the ad object itself lives until onDestroy.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });
        
        // ========== 初始化缓存管理器 ==========
        cacheManager = new AudioCacheManager(this);
        mExpressContainer = findViewById(R.id.express_container);
        // These extras come from the list screen's item click.
        content = getIntent().getStringExtra("content");
        contentcn = getIntent().getStringExtra("contentcn");
        txtcontent = findViewById(R.id.txtcontent);
        txtcontent.setText(content);
        txtcontentcn = findViewById(R.id.txtcontentcn);
        txtcontentcn.setText(contentcn);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }

        playurl = getIntent().getStringExtra("playurl");
        System.out.println("playurl==" + playurl);
        playurlcn = getIntent().getStringExtra("playurl_cn");
        System.out.println("playurlcn==" + playurlcn);
        // Ads load only when the stored value is "1"; the default "0" skips starting the SDK
        // altogether.
        String isad = PreUtils.getString(StoryDetailActivity.this, "isad", "0");
        if (isad.equals("1")) {
            TTAdManagerHolder.init(StoryDetailActivity.this);
            TTAdManagerHolder.start(StoryDetailActivity.this);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(StoryDetailActivity.this);
            //加载广告
            loadExpressAd("YOUR_AD_CODE_ID", 600, 90);
        }
        //处理音频播放
        setupPlayButtons();
    }

    // ========== 音频播放控制 ========== 
    /**
     * 设置播放按钮
     */
    private void setupPlayButtons () {
        ImageButton btnplay = findViewById(R.id.playbutton);
        ImageButton btnplaycn = findViewById(R.id.playbuttoncn);
        
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                // Both buttons go through playAudio, so tapping the same one again toggles pause
                // and resume, while the other one stops the current audio and starts its own.
                playAudio(playurl, true);
            }
        });
        
        btnplaycn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                playAudio(playurlcn, false);
            }
        });
    }

    /**
     * 播放音频（支持缓存）
     */
    private void playAudio(String url, boolean isEnglish) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "音频链接无效", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查网络 + 缓存
        if (!SystemUtils.isNetworkConnected(this) && !cacheManager.isAudioCached(url)) {
            Toast.makeText(this, "加载失败,请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果正在播放同一音频，则暂停
        if (mPlayer != null && mPlayer.isPlaying() && url.equals(currentPlayingUrl)) {
            // Example: English is playing and its button is tapped, so it pauses; a second tap
            // finds the player present but not playing with the same url, so it resumes.
            pauseAudio();
            return;
        }

        // 如果音频已暂停但未释放，继续播放
        if (mPlayer != null && !mPlayer.isPlaying() && url.equals(currentPlayingUrl)) {
            resumeAudio();
            return;
        }

        // 停止当前播放
        stopAudio();

        // 记录当前播放信息
        currentPlayingUrl = url;
        isEnglishPlaying = isEnglish;

        // 检查本地缓存
        String localPath = cacheManager.getCachedAudioPath(url);
        // A cache hit plays the local file; a miss streams from the url.
        if (localPath != null) {
            // 播放本地缓存
            playLocalAudio(localPath);
        } else {
            // 下载并播放
            downloadAndPlayAudio(url);
        }
    }

    /**
     * 播放本地音频
     */
    private void playLocalAudio(String filePath) {
        try {
            // The dialog stays up until the prepared or error listener dismisses it.
            showLoading("准备播放...");
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(filePath);
            setupMediaPlayerListeners();
            // Returns at once; playback actually begins in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            dismissLoading();
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 下载并播放音频
     */
    private void downloadAndPlayAudio(final String url) {
        showLoading("加载中...");
        try {
            // Streams straight from the url, so playback does not wait for the download below.
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(url);
            setupMediaPlayerListeners();
            mPlayer.prepareAsync();
        } catch (IOException e) {
            dismissLoading();
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }

        // The same url is downloaded into the cache alongside the stream; results are only logged,
        // and a later play of this url finds the local copy through getCachedAudioPath.
        cacheManager.downloadAudio(url, new AudioCacheManager.DownloadCallback() {
            @Override
            public void onSuccess(String localPath) {
                System.out.println("音频下载成功: " + localPath);
            }

            @Override
            public void onFailure(String error) {
                System.out.println("音频下载失败: " + error);
            }
        });
    }

    /**
     * 设置MediaPlayer监听器
     */
    private void setupMediaPlayerListeners() {
        // Called after setDataSource and before prepareAsync, so the prepared callback is in place
        // when preparation ends.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissLoading();
                mp.start();
            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing here also clears currentPlayingUrl, so the next tap replays from the
                // start instead of resuming.
                releaseMediaPlayer();
            }
        });

        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismissLoading();
                Toast.makeText(StoryDetailActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                releaseMediaPlayer();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    /**
     * 暂停音频
     */
    private void pauseAudio() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    private void resumeAudio() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    /**
     * 停止播放并释放资源
     */
    private void stopAudio() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                // Stops only if playing, but releases in every case, including a player still
                // preparing or paused.
                mPlayer.stop();
            }
            releaseMediaPlayer();
        }
    }

    /**
     * 释放MediaPlayer资源
     */
    private void releaseMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            // Clearing the url makes playAudio treat the next tap as a fresh start.
            currentPlayingUrl = null;
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoading(String message) {
        // 避免重复显示
        if (loading != null && loading.isShowing()) {
            // A dialog still showing is closed before the field is replaced, so it is not left on
            // screen with no reference.
            loading.dismiss();
        }
        loading = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .cancelable(false)
                .build();
        // Being non-cancelable, it closes only through the player callbacks or the IOException
        // paths.
        loading.show();
    }

    /**
     * 隐藏加载对话框
     */
    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * 销毁Activity时的处理
     */
    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Releases the shared static player so audio does not keep playing after this screen
        // closes.
        stopAudio();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // mTTAd is set only once an ad has loaded, so this is null when ads are off or none
        // arrived.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    private void loadExpressAd ( String codeId, int expressViewWidth, int expressViewHeight ) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).build();
        //请求横幅广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError ( int code, String message ) {
                // A failed ad request clears any views left in the container.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad ( List<TTNativeExpressAd> ads ) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the count of 1 in the request.
                mTTAd = ads.get(0);
                // 30 * 1000 ms gives a 30-second interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener ( TTNativeExpressAd ad ) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked ( View view, int type ) {
            }

            @Override
            public void onAdShow ( View view, int type ) {
            }

            @Override
            public void onRenderFail ( View view, String msg, int code ) {
            }

            @Override
            public void onRenderSuccess ( View view, float width, float height ) {
                // The rendered ad goes into the container, and the close button is raised above it
                // so it stays on top and clickable.
                mExpressContainer.addView(view);
                closeButton.bringToFront();
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告(交互类型4)设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle () {
            }

            @Override
            public void onDownloadActive ( long totalBytes, long currBytes, String fileName, String appName ) {
            }

            @Override
            public void onDownloadPaused ( long totalBytes, long currBytes, String fileName, String appName ) {
            }

            @Override
            public void onDownloadFailed ( long totalBytes, long currBytes, String fileName, String appName ) {

            }

            @Override
            public void onDownloadFinished ( long totalBytes, String fileName, String appName ) {
            }

            @Override
            public void onInstalled ( String fileName, String appName ) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     **/
    private void bindDislike ( TTNativeExpressAd ad, boolean customStyle ) {
        // A true value would skip setting any dislike callback.
        if (customStyle) {
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(StoryDetailActivity.this, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onShow () {

            }

            @Override
            public void onSelected ( int position, String value, boolean enforce ) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel () {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu ( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Closes this screen and returns to the story list.
            finish();
        }
        if (id == R.id.action_change) {
            // Shows exactly one language panel at a time: if English is visible the Chinese panel
            // replaces it, otherwise English is shown again.
            if (llenglish.getVisibility() == View.VISIBLE) {
                llenglish.setVisibility(View.GONE);
                llchinese.setVisibility(View.VISIBLE);
            } else {
                llenglish.setVisibility(View.VISIBLE);
                llchinese.setVisibility(View.GONE);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
