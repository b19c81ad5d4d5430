/*
 * Robolectric tests of the launch path: the splash copying the databases and opening the main
 * screen, the ad list fetched from a local HTTP server, the banner, and the interstitial interval.
 * setUp clears the app's statics through AppHost.reset, and tearDown stops any server a test
 * started. Tests of a later launch run one full launch first, then start the launcher again and
 * check that second pass.
 */
package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.SolroBex.KinhDoanh.ActiMain.Acti34KeSachLamGiau;
import com.SolroBex.KinhDoanh.ActiMain.ActiBinhPhapTrongKinhDoanh;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import adserver.AdListServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash, the ad list and the interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer adServer;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        if (adServer != null) {
            // Delay 0 stops the server at once, releasing its port for the next test.
            adServer.stop(0);
        }
    }

    private long lastTimeShown() {
        // A default of -1 tells a missing key apart from a stored time.
        return AppHost.app().getSharedPreferences("MyData", Context.MODE_PRIVATE).getLong("lastTimeShowInterstitial", -1);
    }

    @Test
    public void firstLaunchCopiesTheDatabasesAndOpensTheMainScreen() throws Exception {
        Activity splash = AppHost.startLauncher();
        assertTrue(splash instanceof ScreenWellcome);
        AppHost.advance(200);
        AppHost.next(MainActivityContext.class);
        assertTrue(splash.isFinishing());
        for (String db : new String[]{"dbbinhphap.sqlite", "dbtamly.sqlite", "dbkynangonline.sqlite"}) {
            assertTrue(db, AppHost.app().getDatabasePath(db).isFile());
        }
    }

    @Test
    public void laterLaunchWithANetworkGoesThroughTheInterstitial() throws Exception {
        adServer = AdListServer.start();
        AppHost.launch(true);
        Activity splash = AppHost.startLauncher();
        AppHost.advance(200);
        AppHost.waitForAdList();
        // No activity may start within 5200 ms of clock after the splash starts. next then runs
        // the clock on until the main screen starts.
        AppHost.advance(5000);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        AppHost.advance(3000);
        AppHost.next(MainActivityContext.class);
        assertTrue(splash.isFinishing());
        // InterstitialQC stores the time only when it shows the ad, so a positive value shows this
        // launch passed through it.
        assertTrue(lastTimeShown() > 0);
    }

    /** A later launch with no connected network: the splash opens the main screen at once. */
    private static void assertTheSplashOpensTheMainScreenAtOnce() throws Exception {
        Activity splash = AppHost.startLauncher();
        AppHost.advance(5200);
        // The started activity is read straight from the shadow, with no further clock, unlike
        // AppHost.next.
        assertEquals(MainActivityContext.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithNoNetworkOpensTheMainScreenAtOnce() throws Exception {
        AppHost.launch(false);
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and wifi both report disconnected, so no network type reads as connected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        assertTheSplashOpensTheMainScreenAtOnce();
    }

    @Test
    public void laterLaunchOnADeviceWithNoMobileRadioOpensTheMainScreen() throws Exception {
        AppHost.launch(false);
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This leaves no mobile NetworkInfo at all, as on a device without that radio, and the
        // splash must still open the main screen.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertTheSplashOpensTheMainScreenAtOnce();
    }

    @Test
    public void theAdListFromTheServerGivesEachScreenItsBanner() throws Exception {
        adServer = AdListServer.start();
        MainActivityContext main = AppHost.launch(true);
        // The server's list has three entries, and index 1 is the banner unit given to each
        // screen's AdView.
        assertEquals(3, ScreenWellcome.mangquangcao.size());
        assertEquals("banner-mau", ScreenWellcome.mangquangcao.get(1).getIdquangcao());
        Activity list = AppHost.tap(main.findViewById(R.id.h2), ActiBinhPhapTrongKinhDoanh.class);
        LinearLayout banner = list.findViewById(R.id.layoutquangcaomain);
        // VISIBLE is set only in onAdLoaded, so this shows that callback ran.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void withNoAdServerTheMainScreenOpensWithNoBanner() throws Exception {
        MainActivityContext main = AppHost.launch(false);
        LinearLayout banner = main.findViewById(R.id.layoutquangcaomain);
        // With an empty ad list the banner block is skipped: there is no child view, and the
        // layout keeps GONE.
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theInterstitialShowsOnceWithinItsInterval() throws Exception {
        adServer = AdListServer.start();
        MainActivityContext main = AppHost.launch(true);
        assertEquals(0, lastTimeShown());
        AppHost.tap(main.findViewById(R.id.h1), Acti34KeSachLamGiau.class);
        long shown = lastTimeShown();
        assertTrue(shown > 0);
        AppHost.tap(main.findViewById(R.id.h2), ActiBinhPhapTrongKinhDoanh.class);
        // The second tap falls within THOI_GIAN_GIUA_QC, 60 s, of the first show, so its screen
        // opens without the ad and the stored time is unchanged.
        assertEquals(shown, lastTimeShown());
    }
}
