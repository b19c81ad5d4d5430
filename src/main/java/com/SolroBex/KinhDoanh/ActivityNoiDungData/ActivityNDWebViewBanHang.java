package com.SolroBex.KinhDoanh.ActivityNoiDungData;

import android.webkit.WebView;

import com.SolroBex.KinhDoanh.R;

/**
 * Shows one chapter of Bí Quyết Bán Hàng: the extra "noidung" ("1".."35") names its page in the
 * assets folder BiQuyetBanHang.
 */
public class ActivityNDWebViewBanHang extends ActivityNDWebViewND {

    protected String thumuc() {
        return "BiQuyetBanHang";
    }

    @Override
    protected void hienthi(String noidung) {
        ((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/" + thumuc() + "/" + noidung + ".html");
    }
}
