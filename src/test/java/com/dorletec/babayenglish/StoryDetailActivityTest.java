/*
 * Drives the story detail screen and its audio cache. A first play streams the English track from
 * its URL while the cache downloads a copy on its own thread. Further taps pause and resume the
 * same static player, and destroying the activity clears it. Offline, a cached track plays from
 * its file, while an empty URL or a missing copy gives a toast and creates no player. A failed
 * download leaves nothing cached, the change menu item swaps the English and Chinese blocks, and
 * the banner shows only when isad is "1".
 */
package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailActivityTest extends AppTestBase {
    /**
     * Built after the server has started, because the server's url is known only then.
     */
    private String english;

    @Before
    public void longTracks() {
        // Replaces the base class's 100 ms track length with 600000 ms, so the track is still
        // playing when pause and resume are checked.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        english = server.url() + "/nfc/babyenglish/audio/story_en.wav";
    }

    private ActivityController<StoryDetailActivity> open(String playurl) {
        // playurl_cn is always empty here, which the empty-URL test uses through playbuttoncn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class)
                .putExtra("content", "Once upon a time.").putExtra("contentcn", "从前。").putExtra("title", "从前")
                .putExtra("playurl", playurl).putExtra("playurl_cn", "");
        return Robolectric.buildActivity(StoryDetailActivity.class, intent).setup();
    }

    private static void tap(StoryDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets main-looper work queued by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playStreamsAndCachesPausesResumesAndLaterPlaysTheCopyOffline() throws Exception {
        ActivityController<StoryDetailActivity> controller = open(english);
        StoryDetailActivity activity = controller.get();
        AudioCacheManager cache = new AudioCacheManager(activity);
        assertFalse(cache.isAudioCached(english));

        tap(activity, R.id.playbutton);
        // mPlayer is static, so the test reads the current player through the class rather than
        // the activity.
        MediaPlayer player = StoryDetailActivity.mPlayer;
        assertEquals(DataSource.toDataSource(english), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        long end = System.currentTimeMillis() + 10000;
        // The download runs on a thread of its own and only its final rename makes the file count,
        // so the test sleeps until isAudioCached turns true.
        while (!cache.isAudioCached(english) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(cache.isAudioCached(english));

        tap(activity, R.id.playbutton);
        // Pause and resume must reuse one player object rather than build a new one.
        assertSame(player, StoryDetailActivity.mPlayer);
        assertFalse(player.isPlaying());
        tap(activity, R.id.playbutton);
        assertSame(player, StoryDetailActivity.mPlayer);
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        // Destroying the activity must release the player and clear the static field.
        assertNull(StoryDetailActivity.mPlayer);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StoryDetailActivity offline = open(english).get();
        tap(offline, R.id.playbutton);
        // Offline with a copy on disk, the data source is the cached file's absolute path, not the
        // URL.
        assertEquals(DataSource.toDataSource(cache.getCachedAudioPath(english)),
                shadowOf(StoryDetailActivity.mPlayer).getDataSource());
        assertTrue(StoryDetailActivity.mPlayer.isPlaying());
    }

    @Test
    public void aFailedDownloadLeavesNothingCached() throws Exception {
        AudioCacheManager cache = new AudioCacheManager(RuntimeEnvironment.getApplication());
        String missing = server.url() + "/nfc/babyenglish/audio/missing.wav";
        CountDownLatch done = new CountDownLatch(1);
        String[] error = new String[1];
        // The callback runs on the download thread, so the latch makes the test wait up to 10
        // seconds; the error text carries HttpUtils' "HTTP 404" message.
        cache.downloadAudio(missing, new AudioCacheManager.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                done.countDown();
            }

            @Override
            public void onFailure(String message) {
                error[0] = message;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(error[0], error[0].contains("404"));
        // On failure the partial file is deleted and never renamed, so both cache queries report
        // no copy.
        assertFalse(cache.isAudioCached(missing));
        assertNull(cache.getCachedAudioPath(missing));
    }

    @Test
    public void emptyUrlAndOfflineWithoutCopyGiveTheirToasts() {
        StoryDetailActivity activity = open(english).get();
        // The empty Chinese URL gives its toast before any player is made.
        activity.findViewById(R.id.playbuttoncn).performClick();
        assertEquals("音频链接无效", ShadowToast.getTextOfLatestToast());
        assertNull(StoryDetailActivity.mPlayer);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, and with no copy of this track cached in this test, the tap gives the network
        // toast and still makes no player.
        activity.findViewById(R.id.playbutton).performClick();
        assertEquals("加载失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(StoryDetailActivity.mPlayer);
    }

    @Test
    public void changeSwapsTheEnglishAndChineseBlocks() {
        StoryDetailActivity activity = open(english).get();
        View english = activity.findViewById(R.id.llenglish);
        View chinese = activity.findViewById(R.id.llchinese);
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals(View.GONE, chinese.getVisibility());
        // clickMenuItem returns true only when the item is handled; each click flips which block
        // is visible.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_change));
        assertEquals(View.GONE, english.getVisibility());
        assertEquals(View.VISIBLE, chinese.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_change);
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals(View.GONE, chinese.getVisibility());
    }

    @Test
    public void bannerShowsOnlyWhenIsadIsOneAndCloseHidesIt() {
        // With isad unset the container stays empty; setting it to "1" before the next open gives
        // one banner child, and close hides the container rather than removing the child.
        StoryDetailActivity noAd = open(english).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.express_container)).getChildCount());

        PreUtils.putString(RuntimeEnvironment.getApplication(), "isad", "1");
        StoryDetailActivity withAd = open(english).get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = withAd.findViewById(R.id.express_container);
        assertEquals(1, container.getChildCount());
        withAd.findViewById(R.id.btn_close_ad).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }
}
