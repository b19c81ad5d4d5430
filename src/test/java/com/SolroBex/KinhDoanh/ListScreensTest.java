/*
 * Robolectric tests for the seven list screens and the Kỹ Năng detail screen, each opened by
 * tapping a card on a freshly launched main screen. Static helpers find the RecyclerView, scroll a
 * row into view, and read a row's title or heart drawable; others type into the toolbar SearchView
 * or click the toolbar's up button. MainScreenTest reuses assertSlideshowStopped. An unfiltered
 * list holds a five-image ViewFlipper at position 0, a header TextView with the screen title at 1,
 * then one row per item from 2; a non-empty search drops the first two rows.
 */
package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.SolroBex.KinhDoanh.ActiMain.Acti34KeSachLamGiau;
import com.SolroBex.KinhDoanh.ActiMain.ActiBanHangOnlineDetail;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens: their rows, search, the heart and the up arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private MainActivityContext main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // Tests reach every list screen by tapping this main screen's cards, not by starting
        // activities directly.
        main = AppHost.launch(false);
    }

    static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.rvdanhsach);
    }

    /** The row at position, scrolled into view. */
    static View row(Activity screen, int position) {
        RecyclerView rv = rows(screen);
        rv.scrollToPosition(position);
        // The scroll only requests a layout, so the advance comes before the lookup;
        // findViewHolderForAdapterPosition returns null for a position with no bound view, and
        // .itemView would then throw.
        AppHost.advance(0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(Activity screen, int position) {
        // Only item rows have a tieude view, so callers pass 2 or more on an unfiltered list, or 0
        // after a filtering search.
        return ((TextView) row(screen, position).findViewById(R.id.tieude)).getText().toString();
    }

    static void toolbarUp(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolba);
        // Clicks every ImageButton child, not just the first; the toolbar's navigation (up) button
        // is such a child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static void search(Activity screen, String query) {
        // setQuery with submit false fires only the query-text-change listener, so filtering is
        // tested as the user types.
        Toolbar toolbar = screen.findViewById(R.id.toolba);
        ((SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView()).setQuery(query, false);
    }

    /**
     * A search that hides the slideshow row, then an empty one that brings it back: it keeps its
     * five images; when the screen closes, its animations change no more.
     */
    static void searchAgainThenClose(Activity screen) {
        search(screen, "x");
        search(screen, "");
        ViewFlipper flipper = (ViewFlipper) row(screen, 0);
        assertEquals(5, flipper.getChildCount());
        AppHost.destroy(screen);
        assertSlideshowStopped(flipper);
    }

    static void assertSlideshowStopped(ViewFlipper flipper) {
        Animation in = flipper.getInAnimation();
        Animation out = flipper.getOutAnimation();
        // assertSame checks identity, so the check fails when either animation object is replaced
        // during the 100000 ms advance.
        AppHost.advance(100000);
        assertSame(in, flipper.getInAnimation());
        assertSame(out, flipper.getOutAnimation());
    }

    private static int heart(Activity screen, int position) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, compared with
        // R.drawable.love or R.drawable.unlove.
        return shadowOf(((ImageView) row(screen, position).findViewById(R.id.love)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachListScreenShowsTheSlideshowItsHeaderAndItsRows() throws Exception {
        // Columns: card id, screen class, toolbar and header title, item count, first item's
        // title. For example, 34 for the first card means the adapter holds 36 rows once the
        // slideshow and header are added.
        Object[][] screens = {
                {R.id.h1, Acti34KeSachLamGiau.class, "Ba Mươi Tư Kế Sách Làm Giàu", 34, "Kế Thứ 1"},
                {R.id.h2, ActiBinhPhapTrongKinhDoanh.class, "Binh Pháp Trong Kinh Doanh", 4, "Bài 1: Lập Kế Hoạch"},
                {R.id.h3, ActiBiQuyetBanHang.class, "Bí Quyết Bán Hàng", 35, "Chương1"},
                {R.id.h4, ActiBiQuyetKinhDoanh.class, "Bí Quyết Kinh Doanh", 67, "Chương1"},
                {R.id.h5, ActiKinhDoanhBangTamLy.class, "Kinh Doanh Bằng Tâm Lý", 4, "Bài 1: Hiểu Khách Hàng"},
                {R.id.h6, ActiKyNangBanHangOnline.class, "Kỹ Năng Bán Hàng Online", 4, "Kỹ Năng Bán Hàng Trên Zalo"},
                {R.id.h7, ActiTroLuaTrongKinhDoanh.class, "Trò Lừa Trong Kinh Doanh", 5, "Trò Lừa Thứ 1"},
        };
        for (Object[] s : screens) {
            Activity screen = AppHost.tap(main.findViewById((Integer) s[0]), ((Class<?>) s[1]).asSubclass(Activity.class));
            assertEquals(s[2], ((Toolbar) screen.findViewById(R.id.toolba)).getTitle());
            assertEquals(5, ((ViewFlipper) row(screen, 0)).getChildCount());
            assertEquals(s[2], ((TextView) row(screen, 1)).getText().toString());
            assertEquals(s[3], rows(screen).getAdapter().getItemCount() - 2);
            assertEquals(s[4], title(screen, 2));
            searchAgainThenClose(screen);
        }
    }

    @Test
    public void aKyNangTopicListsThatTopicsRowsFromTheDatabase() throws Exception {
        Activity topics = AppHost.tap(main.findViewById(R.id.h6), ActiKyNangBanHangOnline.class);
        // Position 4 is the third topic, after the slideshow and header.
        Activity detail = AppHost.tap(row(topics, 4), ActiBanHangOnlineDetail.class);
        assertEquals("Kỹ Năng Kiếm Tiền Trên FB", ((Toolbar) detail.findViewById(R.id.toolba)).getTitle());
        // This detail list has no header row: its 4 rows are the slideshow and three topics, so
        // titles start at position 1, not 2.
        assertEquals(4, rows(detail).getAdapter().getItemCount());
        assertEquals(5, ((ViewFlipper) row(detail, 0)).getChildCount());
        for (int i = 1; i <= 3; i++) {
            assertEquals("Kiếm Tiền Trên Facebook – Bài " + i, title(detail, i));
        }
        searchAgainThenClose(detail);
    }

    @Test
    public void searchIgnoresCaseAndAccentsAndAnEmptyQueryRestoresEveryRow() throws Exception {
        Activity screen = AppHost.tap(main.findViewById(R.id.h2), ActiBinhPhapTrongKinhDoanh.class);
        // "danh gia" matches "Đánh Giá" only once case and accents are ignored. The single match
        // sits at position 0 because the slideshow and header are gone.
        search(screen, "danh gia");
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertEquals("Bài 2: Đánh Giá Đối Thủ", title(screen, 0));
        search(screen, "");
        assertEquals(6, rows(screen).getAdapter().getItemCount());
        assertEquals("Binh Pháp Trong Kinh Doanh", ((TextView) row(screen, 1)).getText().toString());
    }

    @Test
    public void theHeartTogglesLoveAndKeepsItWhenTheScreenOpensAgain() throws Exception {
        Activity screen = AppHost.tap(main.findViewById(R.id.h5), ActiKinhDoanhBangTamLy.class);
        // Position 3 is the second item. A click flips its drawable and toasts "Đã thích" when
        // loving, "Xóa thích" when removing.
        assertEquals(R.drawable.unlove, heart(screen, 3));
        row(screen, 3).findViewById(R.id.love).performClick();
        assertEquals("Đã thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.love, heart(screen, 3));

        // A new instance of the screen still shows position 3 loved and position 2 unloved, so the
        // love is stored per item.
        Activity again = AppHost.tap(main.findViewById(R.id.h5), ActiKinhDoanhBangTamLy.class);
        assertEquals(R.drawable.love, heart(again, 3));
        assertEquals(R.drawable.unlove, heart(again, 2));
        row(again, 3).findViewById(R.id.love).performClick();
        assertEquals("Xóa thích", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.unlove, heart(again, 3));
    }

    @Test
    public void theHeartOfASearchedRowIsThatRowsLove() throws Exception {
        // Columns: card id, screen class, a query matching exactly one item, and that item's
        // unfiltered position. For example, "ke thu 12" finds the twelfth item, at 2 + 11 = 13.
        Object[][] screens = {
                {R.id.h1, Acti34KeSachLamGiau.class, "ke thu 12", 13},
                {R.id.h2, ActiBinhPhapTrongKinhDoanh.class, "giu vung", 5},
                {R.id.h3, ActiBiQuyetBanHang.class, "chuong12", 13},
                {R.id.h4, ActiBiQuyetKinhDoanh.class, "chuong12", 13},
                {R.id.h5, ActiKinhDoanhBangTamLy.class, "gia ca", 4},
                {R.id.h7, ActiTroLuaTrongKinhDoanh.class, "tro lua thu 3", 4},
        };
        for (Object[] s : screens) {
            Class<? extends Activity> c = ((Class<?>) s[1]).asSubclass(Activity.class);
            int position = (Integer) s[3];
            Activity screen = AppHost.tap(main.findViewById((Integer) s[0]), c);
            search(screen, (String) s[2]);
            assertEquals(1, rows(screen).getAdapter().getItemCount());
            assertEquals(R.drawable.unlove, heart(screen, 0));
            row(screen, 0).findViewById(R.id.love).performClick();
            assertEquals(R.drawable.love, heart(screen, 0));
            search(screen, "");
            // Checking the unfiltered position, with its neighbour still unloved, shows the love
            // set at filtered position 0 went to the matched item.
            assertEquals(R.drawable.love, heart(screen, position));
            assertEquals(R.drawable.unlove, heart(screen, position - 1));

            Activity again = AppHost.tap(main.findViewById((Integer) s[0]), c);
            assertEquals(R.drawable.love, heart(again, position));
        }
    }

    @Test
    public void theUpArrowClosesAListScreen() throws Exception {
        Activity screen = AppHost.tap(main.findViewById(R.id.h7), ActiTroLuaTrongKinhDoanh.class);
        toolbarUp(screen);
        assertTrue(screen.isFinishing());
    }
}
