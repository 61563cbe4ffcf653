/*
 * Gives the app's Robolectric tests one shared backend server, inline request handling and helpers
 * that act on screens and read them the way a user would. Each test class restarts the server and
 * publishes its base URL as a system property. Before each test, RxJava io work is rerouted to the
 * trampoline, so requests finish on the calling thread while their answers wait on the main looper
 * until idle() drains it. The acting helpers (start, click, clickRow, tap) call idle() after
 * acting, so assertions see the settled UI. laidOut measures a tree first, so RecyclerView rows
 * exist for rows(), clickRow() and assertShown().
 */
package com.zaldavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.contract.IUserContract;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: the app runs under Robolectric (BaseApplication from the manifest) against the backend
 * stand-in on a free loopback port. Requests run on the calling thread; answers are delivered on the
 * main looper, which {@link #idle()} runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it outlives a single test class in the same JVM; startBackend reads its port
     * before replacing it.
     */
    protected static BackendServer server;

    /** Each test class gets an empty backend, on the same port as the first (the app builds its client once). */
    @BeforeClass
    public static void startBackend() throws IOException {
        // Zero for the first class. Later classes take the previous server's port, so the base URL
        // the app already holds stays valid.
        int port = 0;
        if (server != null) {
            port = server.port();
            // The old server must stop before the new one starts, or the new one could not take
            // the same port.
            server.stop();
        }
        server = BackendServer.start(port);
        // Code that reads the zaldavik.baseUrl property gets this server.
        System.setProperty("zaldavik.baseUrl", server.baseUrl());
    }

    @Before
    public void runRequestsInline() {
        // The trampoline runs io work at once on the current thread, which makes each request
        // synchronous inside the call that makes it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Runs what is queued on the main looper (answers, RxBus events, posted UI work). */
    protected static void idle() {
        // Runs only tasks due at the looper's current time; delayed posts stay queued.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume. The idle() that follows
        // delivers answers to requests made in those callbacks.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** The intent the screen started last (and removes it from the queue). */
    protected static Intent nextStarted(Activity from) {
        // Gives null when the screen started nothing.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    protected static void click(Activity screen, int id) {
        // performClick runs the listener synchronously, and idle() then delivers whatever it
        // posted. A missing id gives a NullPointerException here.
        screen.findViewById(id).performClick();
        idle();
    }

    /** A finger can tap the view: it is shown and, on the laid-out screen, has a size. */
    public static void assertShown(View view) {
        // A view that was never laid out has width and height 0, so without this layout pass the
        // assertion would always fail.
        laidOut(view.getRootView());
        // isShown is false if the view or any ancestor is not VISIBLE, or if it is not attached.
        assertTrue(view + " cannot be tapped", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /**
     * No idle() here, so work posted by text watchers waits for the next idle.
     */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Measures and lays out a view on a 1080-pixel-wide screen, so that lists bind their rows. */
    public static <T extends View> T laidOut(T view) {
        // The width is fixed at 1080 px, while the height may grow up to 4000 px. For example,
        // with 200 px rows, at most 20 rows get bound and laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    public static String rows(RecyclerView list) {
        return screenText(laidOut(list));
    }

    public static void clickRow(RecyclerView list, int position) {
        // Rows beyond the laid-out height have no holder, so the lookup gives null and this line
        // throws.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The record the backend stand-in stored last under a resource. */
    public static Map<String, Object> last(String resource) {
        // With no record stored, get(-1) fails.
        List<Map<String, Object>> all = server.records(resource);
        return all.get(all.size() - 1);
    }

    /**
     * Taps what shows the label (its text, or its hint while empty), as a finger does: the view itself or the nearest
     * clickable one around it.
     */
    public static void tap(View root, String label) {
        View v = shown(root, label);
        if (v == null) throw new AssertionError("no " + label + " in\n" + screenText(root));
        // Climbs the parents until it reaches a clickable view. It fails at the root, whose parent
        // is not a View.
        while (!v.isClickable()) {
            if (!(v.getParent() instanceof View)) throw new AssertionError("tapping " + label + " does nothing");
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static View shown(View view, String label) {
        // A view that is not VISIBLE hides its whole subtree. The search is depth first, and the
        // first match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The match is exact, with no trimming. A view with text compares its text, and an
            // empty view compares its hint.
            if (label.contentEquals(text.length() > 0 ? text.getText() : String.valueOf(text.getHint()))) return view;
        }
        // The instanceof test in the loop condition stops at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** All the text a view tree shows, one piece per line, as the start command prints it. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, and hints are never collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What a presenter hands its view. */
    public static class Answers implements IUserContract.View {
        /**
         * Keyed by tag, so a later answer with the same tag replaces the earlier one.
         */
        public final Map<String, Object> success = new HashMap<>();
        /**
         * Keeps only the last message; the code is dropped, and a success never clears it.
         */
        public String failure;

        @Override
        public void onSuccess(String tag, Object obj) {
            success.put(tag, obj);
        }

        @Override
        public void onFail(String code, String msg) {
            failure = msg;
        }
    }

    /**
     * Registers a user of the given type through the app's own calls (SMS code, register) and logs in, so that the
     * token and profile are stored as after LoginNormalActivity. Returns the phone.
     */
    protected static String registerAndLogin(String userType) {
        // "13" plus nine zero-padded digits always gives 11 digits. For example, a random value of
        // 0.0421 gives 42100000, which becomes "13042100000".
        String phone = "13" + String.format("%09d", (long) (Math.random() * 1e9));
        Answers answers = new Answers();
        UserPresenter users = new UserPresenter(answers);
        // idle() must run before register, so that the server has issued the code that smsCode
        // reads back.
        users.getValidateCode(phone, "1");
        idle();
        users.register(userType, "1", "危运公司" + phone, "张三", phone, "abc12345", server.smsCode(phone), "");
        idle();
        users.login(phone, "abc12345");
        idle();
        // A failure at any of the three steps leaves failure set, because the later successes do
        // not clear it.
        assertEquals(null, answers.failure);
        return phone;
    }
}
