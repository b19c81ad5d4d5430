/*
 * Robolectric tests that walk from the main screen through each list to an article and check what
 * it shows. setUp launches afresh without waiting for an ad list. list opens a list screen from a
 * main-screen card and open taps a row in it, both through AppHost, which starts whatever activity
 * the tap launches and fails unless it is the class named. Titles come from the toolbar, text from
 * the noidung view and pages from the WebView's shadow.
 */
package com.SolroBex.KinhDoanh;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.SolroBex.KinhDoanh.ActiMain.Acti34KeSachLamGiau;
import com.SolroBex.KinhDoanh.ActiMain.ActiBanHangOnlineDetail;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetBanHang;
import com.SolroBex.KinhDoanh.ActiMain.ActiBiQuyetKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.ActiMain.ActiKinhDoanhBangTamLy;
import com.SolroBex.KinhDoanh.ActiMain.ActiKyNangBanHangOnline;
import com.SolroBex.KinhDoanh.ActiMain.ActiTroLuaTrongKinhDoanh;
import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebViewBanHang;
import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebViewND;
import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNDWebviewKinhDoanh;
import com.SolroBex.KinhDoanh.ActivityNoiDungData.ActivityNoiDungTextViewKinhDoanh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped row opens its article; the up arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    private MainActivityContext main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // No ad server is started in this class, so launch is told not to wait for one.
        main = AppHost.launch(false);
    }

    private Activity list(int card, Class<? extends Activity> screen) throws Exception {
        return AppHost.tap(main.findViewById(card), screen);
    }

    private static <T extends Activity> T open(Activity list, int position, Class<T> article) throws Exception {
        return AppHost.tap(ListScreensTest.row(list, position), article);
    }

    private static String title(Activity article) {
        return ((Toolbar) article.findViewById(R.id.toolba)).getTitle().toString();
    }

    private static WebView web(Activity article) {
        return article.findViewById(R.id.webview);
    }

    private static void assertText(Activity article, String title, String text) {
        assertEquals(title, title(article));
        assertEquals(text, ((TextView) article.findViewById(R.id.noidung)).getText().toString());
    }

    @Test
    public void textRowsOpenTheirTitleAndText() throws Exception {
        Activity keSach = list(R.id.h1, Acti34KeSachLamGiau.class);
        // Position 3 is the second text row, after the slide and header rows. Asset-read texts end
        // in a newline, while the database rows checked below have none.
        assertText(open(keSach, 3, ActivityNoiDungTextViewKinhDoanh.class), "Kế Thứ 2",
                "Nội dung kế thứ 2 trong Ba Mươi Tư Kế Sách Làm Giàu.\n");
        Activity binhPhap = list(R.id.h2, ActiBinhPhapTrongKinhDoanh.class);
        assertText(open(binhPhap, 3, ActivityNoiDungTextViewKinhDoanh.class), "Bài 2: Đánh Giá Đối Thủ",
                "Nội dung bài 2 của Binh Pháp Trong Kinh Doanh: Đánh Giá Đối Thủ.");
        Activity troLua = list(R.id.h7, ActiTroLuaTrongKinhDoanh.class);
        // Position 6 is text 5: there are two leading rows, then text i at position i + 1.
        assertText(open(troLua, 6, ActivityNoiDungTextViewKinhDoanh.class), "Trò Lừa Thứ 5",
                "Nội dung trò lừa thứ 5 trong kinh doanh.\n");
        // Kỹ Năng Bán Hàng Online passes through a topic screen, ActiBanHangOnlineDetail, before
        // the article.
        Activity detail = open(list(R.id.h6, ActiKyNangBanHangOnline.class), 2, ActiBanHangOnlineDetail.class);
        assertText(open(detail, 2, ActivityNoiDungTextViewKinhDoanh.class), "Bán Hàng Trên Zalo – Bài 2",
                "Nội dung bài 2 của chủ đề Bán Hàng Trên Zalo.");
    }

    @Test
    public void chapterRowsLoadTheirPageFromAssets() throws Exception {
        // By the same two-row offset, position 36 is chapter 35 and position 68 is chapter 67, the
        // last of each book. The title is written with no space.
        Activity banHang = open(list(R.id.h3, ActiBiQuyetBanHang.class), 36, ActivityNDWebViewBanHang.class);
        assertEquals("Chương35", title(banHang));
        assertPage("BiQuyetBanHang/35.html", "Chương 35", shadowOf(web(banHang)).getLastLoadedUrl());
        Activity kinhDoanh = open(list(R.id.h4, ActiBiQuyetKinhDoanh.class), 68, ActivityNDWebviewKinhDoanh.class);
        assertEquals("Chương67", title(kinhDoanh));
        assertPage("BiQuyetKinhDoanh/67.html", "Chương 67", shadowOf(web(kinhDoanh)).getLastLoadedUrl());
    }

    private void assertPage(String asset, String heading, String url) throws Exception {
        // The WebView must be pointed at the asset URL rather than fed the HTML. The asset is then
        // read to check that it is the matching chapter.
        assertEquals("file:///android_asset/" + asset, url);
        try (InputStream in = main.getAssets().open(asset); Scanner page = new Scanner(in, "UTF-8")) {
            // The delimiter for the start of input makes next return the whole stream as one
            // token.
            assertTrue(page.useDelimiter("\\A").next().contains(heading));
        }
    }

    @Test
    public void aTamLyRowShowsItsHtml() throws Exception {
        Activity article = open(list(R.id.h5, ActiKinhDoanhBangTamLy.class), 2, ActivityNDWebViewND.class);
        assertEquals("Bài 1: Hiểu Khách Hàng", title(article));
        // Tâm Lý rows carry their HTML, so the check is on the data given to loadDataWithBaseURL,
        // not on a URL.
        assertEquals("<h3>Hiểu Khách Hàng</h3><p>Nội dung bài 1 của Kinh Doanh Bằng Tâm Lý.</p>",
                shadowOf(web(article)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theUpArrowClosesAnArticle() throws Exception {
        Activity article = open(list(R.id.h5, ActiKinhDoanhBangTamLy.class), 2, ActivityNDWebViewND.class);
        ListScreensTest.toolbarUp(article);
        assertTrue(article.isFinishing());
    }
}
