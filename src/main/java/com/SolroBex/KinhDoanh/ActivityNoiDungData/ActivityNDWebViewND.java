package com.SolroBex.KinhDoanh.ActivityNoiDungData;

import android.webkit.WebView;

import com.SolroBex.KinhDoanh.R;

/**
 * Shows one article in a WebView: the title (extra "tieude") in the toolbar and the HTML that
 * the extra "noidung" holds.
 */
public class ActivityNDWebViewND extends ActivityNoiDungTextViewKinhDoanh {

    @Override
    protected int layoutnoidung() {
        return R.layout.activity_noi_dung_web;
    }

    @Override
    protected void hienthi(String noidung) {
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, noidung, "text/html", "UTF-8", null);
    }
}
