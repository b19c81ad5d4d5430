/*
 * Robolectric tests of the main screen, each starting from one launched after AppHost.reset().
 * Card taps are checked by the activity they open. Rate, more apps and share are checked by the
 * intents recorded as started, read back in order through nextStarted(). Back is checked by the
 * dialog it shows. The rate test changes the package manager state midway, so the market intent no
 * longer resolves and the fallback runs.
 */
package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ViewFlipper;

import com.SolroBex.KinhDoanh.ActiMain.Acti34KeSachLamGiau;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetBanHang;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiKinhDoanhBangTamLy;
import com.SolroBex.KinhDoanh.ActiMain.ActiKyNangBanHangOnline;
import com.SolroBex.KinhDoanh.ActiMain.ActiTroLuaTrongKinhDoanh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its seven cards, rate, more apps and share, and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Rate and Back's positive answer open MARKET first, and share sends STORE as its text.
     */
    private static final String MARKET = "market://details?id=com.SolroBex.KinhDoanh";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.SolroBex.KinhDoanh";

    private MainActivityContext main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch(false);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls yield the starts
     * in order.
     */
    private Intent nextStarted() {
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void eachCardOpensItsListScreen() throws Exception {
        // The arrays are parallel: cards[i] must open screens[i].
        int[] cards = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7};
        Class<?>[] screens = {Acti34KeSachLamGiau.class, ActiBinhPhapTrongKinhDoanh.class, ActiBiQuyetBanHang.class,
                ActiBiQuyetKinhDoanh.class, ActiKinhDoanhBangTamLy.class, ActiKyNangBanHangOnline.class,
                ActiTroLuaTrongKinhDoanh.class};
        for (int i = 0; i < cards.length; i++) {
            Activity screen = AppHost.tap(main.findViewById(cards[i]), screens[i].asSubclass(Activity.class));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void theSlideshowStopsWhenTheMainScreenCloses() {
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppHost.destroy(main);
        // The main flipper must keep the same animation instances across a long advance once the
        // screen is destroyed.
        ListScreensTest.assertSlideshowStopped(flipper);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        main.findViewById(R.id.btndanhgia).performClick();
        // While activities are not checked, the market intent is recorded even though nothing
        // resolves it.
        assertEquals(Uri.parse(MARKET), nextStarted().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(store, browser);
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException. Only the store page resolves, to the browser registered
        // above, so this click passes only by falling back to STORE.
        shadowOf(AppHost.app()).checkActivities(true);
        main.findViewById(R.id.btndanhgia).performClick();
        assertEquals(Uri.parse(STORE), nextStarted().getData());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageAndShareSendsTheStoreLink() {
        main.findViewById(R.id.btnthemud).performClick();
        assertEquals(Uri.parse(main.getString(R.string.LinkGoogleDeveloper)), nextStarted().getData());

        main.findViewById(R.id.btnchiase).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksFirstThenRatesOrCloses() {
        main.onBackPressed();
        // Back only shows the dialog. The positive button starts the rating intent and leaves the
        // screen open; the negative button finishes it.
        assertFalse(main.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(0);
        assertEquals(Uri.parse(MARKET), nextStarted().getData());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.advance(0);
        assertTrue(main.isFinishing());
    }
}
