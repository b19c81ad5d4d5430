package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperKinhDoanhBangTamLy;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperKyNangBanHangOnline;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android does it: starts the launcher activity of the manifest, runs the
 * main looper's clock, and starts each activity that the app starts.
 */
final class AppHost {
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private AppHost() {
    }

    /**
     * Clears what an earlier test in this JVM left in the app's statics: the ad list and the
     * singletons, which hold that test's Application.
     */
    static void reset() throws Exception {
        controllers.clear();
        ScreenWellcome.mangquangcao = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{InterstitialQC.class, DBHelperBinhPhapTrongKinhDoanh.class,
                DBHelperKinhDoanhBangTamLy.class, DBHelperKyNangBanHangOnline.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Moves the main looper's clock on, running what falls due. */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the manifest's launcher activity. */
    static Activity startLauncher() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", launch);
        return build(launch);
    }

    /** Waits, in real time, for the ad server's answer that GetDataQC asked for. */
    static void waitForAdList() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ScreenWellcome.mangquangcao.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("no ad list", !ScreenWellcome.mangquangcao.isEmpty());
    }

    /**
     * Runs the clock, and lets background work finish, until the app starts an activity, then
     * starts it: it must be of the class given.
     */
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(5);
                advance(50);
            }
        }
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(build(intent));
    }

    /** Taps the view, and starts the activity that the tap starts. */
    static <T extends Activity> T tap(View view, Class<T> expected) throws Exception {
        assertTrue(view.performClick());
        return next(expected);
    }

    /** A whole launch, from the launcher activity to the main screen. */
    static MainActivityContext launch(boolean adList) throws Exception {
        startLauncher();
        advance(200);
        if (adList) {
            waitForAdList();
        }
        return next(MainActivityContext.class);
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the activity as Android does when it leaves: pause, stop, destroy. */
    static void destroy(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }
}
