/*
 * Drives the splash flow against the stub server. A first launch stores the remote settings and
 * shows the privacy dialog. Enter records the choice and leads through a clickable splash ad to
 * MainActivity, while exit finishes and saves nothing. The dialog's two linked words open the
 * terms and privacy screens. Returning to the splash goes home only once the ad has shown, a later
 * launch skips the dialog even with the server down, and for a set manufacturer a stored counter
 * holds the ad back for two launches.
 */
package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    /**
     * The dialog is shown by work done off the main thread, so this polls with waitFor instead of
     * asserting right after setup.
     */
    private SplashActivity launchToDialog() throws Exception {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    /**
     * Returns null when nothing was started; each call consumes the intent it returns, so a later
     * call sees only a later start.
     */
    private static String started(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the splash ad, taps it and checks that its close leads home. */
    private static void tapSplashAdToHome(SplashActivity activity) throws Exception {
        ViewGroup container = activity.findViewById(R.id.splash_container);
        waitFor(() -> container.getChildCount() > 0);
        // The ad is the container's first child; a click on it must both start MainActivity and
        // finish the splash.
        container.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchStoresSettingsAndEnterLeadsThroughTheAdToHome() throws Exception {
        SplashActivity activity = launchToDialog();
        TextView version = activity.findViewById(R.id.txt_version);
        // These values come from the stub server's settings and are already stored by the time the
        // dialog appears.
        assertEquals("宝宝英语 V1.0", version.getText().toString());
        assertEquals("1", PreUtils.getString(activity, "isad", ""));
        assertEquals("新故事已上线", PreUtils.getString(activity, "gonggao", ""));
        assertEquals(3, PreUtils.getInt(activity, "servercount", 0));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enter).performClick();
        // ischecked reads "1" only after enter; the "0" default tells an unanswered dialog apart.
        assertEquals("1", PreUtils.getString(activity, "ischecked", "0"));
        tapSplashAdToHome(activity);
    }

    @Test
    public void exitFinishesWithoutSavingAndTheNextLaunchAsksAgain() throws Exception {
        SplashActivity activity = launchToDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(started(activity));
        // The choice still reads as the default, which is why the next launch must ask again.
        assertEquals("0", PreUtils.getString(activity, "ischecked", "0"));

        // Without the reset, the first dialog would satisfy launchToDialog's wait and prove
        // nothing about the second launch.
        ShadowDialog.reset();
        launchToDialog();
    }

    @Test
    public void linkedWordsOpenTermsAndPrivacyPolicyWithTheirTexts() throws Exception {
        SplashActivity activity = launchToDialog();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans; each word includes its bracket marks, so a span is
        // identified by its full text.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            boolean terms = word.equals("《用户协议》");
            assertTrue(word, terms || word.equals("《隐私政策》"));
            link.onClick(tips);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Class<? extends Activity> screen = terms ? TermsActivity.class : PrivacyPolicyActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            TextView shown = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.txt_text);
            // For a six-character word, substring(1, 5) drops the opening bracket and takes the
            // four inner characters, which the opened screen's text must begin with.
            assertTrue(shown.getText().toString().startsWith(word.substring(1, 5)));
        }
    }

    @Test
    public void comingBackToTheSplashGoesHomeOnlyOnceTheAdShows() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Back from a linked screen, the dialog still waits for an answer.
        controller.pause().stop().restart().start().resume();
        // Runs any queued main-looper work, so a pending start of the home screen would show up
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(activity));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The second restart comes only after the ad view exists, so the same lifecycle now has to
        // lead home.
        waitFor(() -> container.getChildCount() > 0);
        // Back from the page that the ad opened, the app goes on home.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndADownServerStillReachesHome() throws Exception {
        // A stored "1" skips the dialog; stopping the server makes the settings request fail, and
        // the ad must still appear and lead home.
        PreUtils.putString(RuntimeEnvironment.getApplication(), "ischecked", "1");
        server.stop();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        tapSplashAdToHome(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void makerCounterWithholdsTheAdUntilItReachesZero() throws Exception {
        // With this manufacturer the splash counts launches down in splashadcount: 2 and then 1
        // with no ad view, and 0 on the third launch, when the ad shows.
        ShadowBuild.setManufacturer("HUAWEI");
        SplashActivity first = launchToDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        for (int expected = 2; expected >= 1; expected--) {
            SplashActivity activity = expected == 2 ? first : Robolectric.setupActivity(SplashActivity.class);
            // Without an ad the splash moves on by itself, so the wait accepts either a started
            // screen or a finishing one.
            waitFor(() -> started(activity) != null || activity.isFinishing());
            // 99 cannot be a real counter value, so it exposes a key that was never written.
            assertEquals(expected, PreUtils.getInt(activity, "splashadcount", 99));
            ViewGroup container = activity.findViewById(R.id.splash_container);
            assertEquals(0, container.getChildCount());
        }
        SplashActivity third = Robolectric.setupActivity(SplashActivity.class);
        tapSplashAdToHome(third);
        assertEquals(0, PreUtils.getInt(third, "splashadcount", 99));
    }
}
