/*
 * Drives the story list against the stub server. The first page fills 10 rows, and a scroll to the
 * bottom appends the next page. A short page ends paging with a toast, and later scrolls load and
 * toast nothing. The fab reloads from the first page and paging starts over. Failed requests, a
 * bad signature, an unparseable reply and no network each give their own toast. Tapping a row
 * opens the detail screen with the story's texts and audio URLs.
 */
package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest extends AppTestBase {

    private static ListView list(StoryActivity activity) {
        return activity.findViewById(R.id.menu_list);
    }

    /**
     * Reads 0 before any adapter is set, so waitFor can start polling right after setup.
     */
    private static int rows(StoryActivity activity) {
        return list(activity).getAdapter() == null ? 0 : list(activity).getAdapter().getCount();
    }

    /** Scrolls the list to its last row and lets it come to rest, as a finger would. */
    private static void scrollToBottom(StoryActivity activity) {
        ListView list = list(activity);
        // setSelection and idle lay the list out at its end, then the listener is called directly;
        // with 10 rows that is onScroll(list, 5, 5, 10), where first visible plus visible count
        // equals the total, followed by an idle state, as when a fling stops.
        list.setSelection(rows(activity) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, rows(activity) - 5, 5, rows(activity));
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listLoadsSignedPagesAppendsOnScrollEndsOnAShortPageAndFabReloads() throws Exception {
        StoryActivity activity = Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> rows(activity) == 10);
        // A null convertView makes the adapter build a fresh row, whose texts are then read.
        View row = list(activity).getAdapter().getView(0, null, list(activity));
        assertEquals("The Little Red Hen", text(row, R.id.story_title));
        assertEquals("小红母鸡", text(row, R.id.story_description));
        assertEquals("Fable", text(row, R.id.story_type));
        assertEquals("Working hard", text(row, R.id.story_theme));
        assertEquals("2026-02-02", text(row, R.id.story_duration));

        scrollToBottom(activity);
        // A refresh tapped while the next page loads is dropped, and that page is still appended.
        activity.findViewById(R.id.fab).performClick();
        // The page that the scroll requested still lands after the dropped refresh: 10 plus 10
        // gives 20, with the first page kept ahead of the second.
        waitFor(() -> rows(activity) == 20);
        assertEquals("The Little Red Hen", ((Story) list(activity).getAdapter().getItem(0)).getTitle());
        assertEquals("The Big Turnip", ((Story) list(activity).getAdapter().getItem(19)).getTitle());
        shadowOf(Looper.getMainLooper()).idle();
        // Appending must keep the scroll position rather than jump back to the top.
        assertTrue("the list stays where it was scrolled", list(activity).getFirstVisiblePosition() > 0);
        scrollToBottom(activity);
        // The third page holds 3 stories, 20 plus 3 gives 23, and a page that short ends the
        // paging with the all-loaded toast.
        waitFor(() -> rows(activity) == 23);
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scrollToBottom(activity);
        // Once paging has ended, a further scroll to the bottom neither loads anything nor shows a
        // toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // The fab clears the list back to the first page, and the next scroll appends again, so
        // the ended state is reset too.
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> rows(activity) == 10);
        assertEquals("The Little Red Hen", ((Story) list(activity).getAdapter().getItem(0)).getTitle());
        scrollToBottom(activity);
        waitFor(() -> rows(activity) == 20);
    }

    @Test
    public void errorsGiveTheirToasts() throws Exception {
        StoryActivity loaded = Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> rows(loaded) == 10);
        // HttpUtils puts the property in front of each request path, so this prefix makes every
        // request miss; the failed page adds no rows.
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.url() + "/missing");
        scrollToBottom(loaded);
        waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a failed page appends nothing", 10, rows(loaded));
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.url());

        // With a different salt the server's signature no longer matches what the app checks,
        // which gives the signature toast.
        server.salt = "another salt";
        Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));

        // HttpUtils appends the app's own path after this value's trailing "?", so the request
        // reaches the list endpoint with that path folded into its query, and the reply fails to
        // parse.
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.url() + "/nfc/babyenglish/getbabyenglishinfo.php?");
        Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));

        server.stop();
        ShadowToast.reset();
        Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes SystemUtils report no connection; the toast is checked right
        // after setup without waitFor, and no rows appear, so nothing is fetched.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StoryActivity offline = Robolectric.setupActivity(StoryActivity.class);
        assertEquals("加载失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(offline));
    }

    @Test
    public void tappingARowOpensTheStoryWithItsTextsAndAudio() throws Exception {
        StoryActivity activity = Robolectric.setupActivity(StoryActivity.class);
        waitFor(() -> rows(activity) == 10);
        // Position 2 is the third story; its Chinese title becomes the detail screen's action bar
        // title.
        list(activity).performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("龟兔赛跑", detail.getSupportActionBar().getTitle().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txtcontent)).getText().toString().startsWith("The hare ran fast"));
        assertTrue(((TextView) detail.findViewById(R.id.txtcontentcn)).getText().toString().startsWith("兔子跑得很快"));
        assertTrue(intent.getStringExtra("playurl").endsWith("/nfc/babyenglish/audio/story_en.wav"));
        assertFalse(intent.getStringExtra("playurl_cn").isEmpty());
    }
}
