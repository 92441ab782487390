/*
 * Stand-in for the Android device that hosts the app: runs it under Robolectric with the stub
 * server, starts each activity the app asks for, performs the taps it is given and, after each
 * step, prints the screen's visible texts and saves a PNG screenshot under target/host/.
 * Not part of the test run; see the README for the command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorletec.babayenglish.HttpUtils;
import com.dorletec.babayenglish.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File shots = new File("target/host");
    private int step;

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(new File("stubs/server/data"), 0);
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shots.mkdirs();
        try {
            stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
            settle();
            show("start");
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (!tap.trim().isEmpty()) {
                    perform(tap.trim());
                    settle();
                    show(tap.trim());
                }
            }
        } finally {
            server.stop();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The top activity's showing dialog, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == top() ? dialog : null;
    }

    /** Lets time pass, starting and finishing activities as Android would, until the screen stays the same. */
    private void settle() throws Exception {
        String last = "";
        // On a device time runs on and nothing stops. Here the loop advances main-looper time by
        // 100 ms per round and quits after 30 unchanged rounds (3 s of screen staying the same) or
        // after 600 rounds (60 s).
        for (int same = 0, round = 0; same < 30 && round < 600 && !stack.isEmpty(); round++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                stack.get(stack.size() - 1).pause().stop();
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(screen, next).setup());
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                }
            }
            String now = stack.isEmpty() ? "" : top().getClass().getName() + texts(root());
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Taps the view showing text (or with that id name), a linked word, or: back, up, swipe, scroll. */
    private void perform(String tap) {
        Activity activity = top();
        switch (tap) {
            case "back":
                Dialog dialog = dialog();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        activity.dispatchKeyEvent(key);
                    }
                }
                return;
            case "up":
                shadowOf(activity).clickMenuItem(android.R.id.home);
                return;
            case "swipe":
                ViewPager pager = (ViewPager) find(activity.getWindow().getDecorView(), ViewPager.class::isInstance);
                // On a device, a finger swipe drags the page across. Here the pager jumps straight
                // to the next page with no drag or animation, and ViewPager clamps a move past the
                // last page to the last page.
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                return;
            case "scroll":
                AbsListView list = (AbsListView) find(activity.getWindow().getDecorView(), AbsListView.class::isInstance);
                list.setSelection(list.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                // On a device, the list reports the idle scroll state by itself when a fling ends.
                // Here the list jumps to its last row, and the idle state is then sent to its
                // scroll listener by hand.
                shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                return;
        }
        View view = find(root(), v -> shows(v, tap));
        if (view == null && dialog() == null) {
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            if (id != 0 && shadowOf(activity).clickMenuItem(id)) {
                return;
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap shows \"" + tap + "\" on " + activity.getClass().getSimpleName());
        }
        ClickableSpan link = view instanceof TextView ? link((TextView) view, tap) : null;
        if (link != null) {
            link.onClick(view);
            return;
        }
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** Whether the view is on screen and its text equals, or its linked word is, tap, or its id is named tap. */
    private static boolean shows(View view, String tap) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().toString().equals(tap) || link((TextView) view, tap) != null)) {
            return true;
        }
        try {
            return view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(tap);
        } catch (RuntimeException e) {
            return false; // an id with no resource name
        }
    }

    /** The linked word tap in the view's text, or null. */
    private static ClickableSpan link(TextView view, String tap) {
        if (view.getText() instanceof Spanned) {
            Spanned text = (Spanned) view.getText();
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals(tap)) {
                    return link;
                }
            }
        }
        return null;
    }

    /** The first view, in drawing order, that matches. */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views, in drawing order. */
    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Prints the screen and saves its screenshot, the dialog drawn over the activity. */
    private void show(String what) throws Exception {
        step++;
        if (stack.isEmpty()) {
            System.out.println("== " + step + " after \"" + what + "\": the app has closed");
            return;
        }
        Activity activity = top();
        Dialog dialog = dialog();
        String title = activity.getTitle() == null ? "" : activity.getTitle().toString();
        System.out.println("== " + step + " after \"" + what + "\": " + activity.getClass().getSimpleName()
                + (dialog != null ? " with a dialog" : "") + " [" + title + "]" + texts(activity.getWindow().getDecorView())
                + (dialog != null ? "\n  -- dialog --" + texts(dialog.getWindow().getDecorView()) : ""));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("  toast: " + toast);
            ShadowToast.reset();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File(shots, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
