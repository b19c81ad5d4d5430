package com.SolroBex.KinhDoanh.ActivityNoiDungData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.SolroBex.KinhDoanh.R;

/**
 * Shows one article in a WebView: the title (extra "tieude") in the toolbar and the HTML that
 * the extra "noidung" holds.
 */
public class ActivityNDWebViewND extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noi_dung_web);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle(getIntent().getStringExtra("tieude"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hienthi((WebView) findViewById(R.id.webview), getIntent().getStringExtra("noidung"));
    }

    protected void hienthi(WebView webView, String noidung) {
        webView.loadDataWithBaseURL(null, noidung, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
