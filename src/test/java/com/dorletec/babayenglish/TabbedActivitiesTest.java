/*
 * Robolectric tests for the two tabbed word screens, run against the stub server that AppTestBase
 * starts for each test. checkPage drives one pager page and is shared by the animal and object
 * tests, which check the page count and then the first and last pages. The banner test reads and
 * writes the "isad" preference and builds each screen twice, once without and once with an ad. The
 * up test taps the home item on both screens and expects each to finish.
 */
package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class TabbedActivitiesTest extends AppTestBase {

    /** Shows page position and checks its words and picture; a tap on the picture, then on play, plays sound. */
    private static void checkPage(AppCompatActivity activity, int position, int[] ids, String cn, String en,
                                  int picture, int sound, Supplier<MediaPlayer> player) {
        // The pager is moved without smooth scrolling, and the main looper is then idled so the
        // fragment for that page is created and attached before it is looked up.
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup relies on the "android:switcher:<container id>:<position>" tag that the
        // support FragmentPagerAdapter gives its pages. With any other tag, findFragmentByTag
        // returns null and getView() throws.
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
        assertEquals(cn, ((TextView) page.findViewById(ids[0])).getText().toString());
        assertEquals(en, ((TextView) page.findViewById(ids[1])).getText().toString());
        ImageView image = page.findViewById(ids[2]);
        // Only the drawable resource the image was created from is compared, not its pixels.
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());

        image.performClick();
        // player is a Supplier because the screen's static player field is read again after each
        // tap. The play button replaces the object in that field.
        MediaPlayer first = player.get();
        assertEquals(sound, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());
        page.findViewById(R.id.playbutton).performClick();
        // The play button must release the player started by the picture tap, leaving it in END,
        // and start a new player on the same raw resource. Restarting the old player would fail
        // the assertNotSame check.
        assertNotSame(first, player.get());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(sound, shadowOf(player.get()).getSourceResId());
        assertTrue(player.get().isPlaying());
    }

    @Test
    public void animalPagesShowWordsAndPictureAndPlayTheirSound() {
        TabbedActivityAnimals activity = Robolectric.setupActivity(TabbedActivityAnimals.class);
        int[] ids = {R.id.hayvanturkce, R.id.hayvaningilizce, R.id.hayvanfotografi};
        // 45 pages, so the last one, checked below, is at position 44.
        assertEquals(45, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        checkPage(activity, 0, ids, "奶牛", "Cow", R.drawable.cow, R.raw.cow, () -> TabbedActivityAnimals.player);
        checkPage(activity, 44, ids, "公鸡", "Rooster", R.drawable.rooster, R.raw.rooster, () -> TabbedActivityAnimals.player);
    }

    @Test
    public void objectPagesShowWordsAndPictureAndPlayTheirSound() {
        TabbedActivityObjects activity = Robolectric.setupActivity(TabbedActivityObjects.class);
        int[] ids = {R.id.sayiturkce, R.id.sayiingilizce, R.id.sayifotografi};
        // 23 pages, so the last one, checked below, is at position 22.
        assertEquals(23, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        checkPage(activity, 0, ids, "床", "Bed", R.drawable.bed, R.raw.bed, () -> TabbedActivityObjects.player);
        checkPage(activity, 22, ids, "手机", "Phone", R.drawable.phone, R.raw.phone, () -> TabbedActivityObjects.player);
    }

    @Test
    public void bannerShowsOnlyWhenIsadIsOneAndCloseHidesIt() {
        for (Class<? extends Activity> screen : new Class[]{TabbedActivityAnimals.class, TabbedActivityObjects.class}) {
            Activity noAd = Robolectric.setupActivity(screen);
            // The banner load is posted to the main looper, so the looper is idled before the
            // container's children are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.express_container)).getChildCount());

            PreUtils.putString(RuntimeEnvironment.getApplication(), "isad", "1");
            Activity withAd = Robolectric.setupActivity(screen);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup container = withAd.findViewById(R.id.express_container);
            // With "isad" set to "1", exactly one view, the loaded banner, is expected in the
            // container. The close button must then set the container to GONE.
            assertEquals(1, container.getChildCount());
            withAd.findViewById(R.id.btn_close_ad).performClick();
            assertEquals(View.GONE, container.getVisibility());
            PreUtils.putString(RuntimeEnvironment.getApplication(), "isad", "0");
        }
    }

    @Test
    public void upFinishesBothScreens() {
        for (Class<? extends Activity> screen : new Class[]{TabbedActivityAnimals.class, TabbedActivityObjects.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            // android.R.id.home is the action bar's up item.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
