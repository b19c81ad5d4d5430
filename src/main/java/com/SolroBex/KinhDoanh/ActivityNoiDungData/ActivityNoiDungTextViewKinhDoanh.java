package com.SolroBex.KinhDoanh.ActivityNoiDungData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.SolroBex.KinhDoanh.R;

/**
 * Shows one text: the title (extra "tieude") in the toolbar and the text (extra "noidung"). The
 * WebView screens build on it, showing "noidung" their own way.
 */
public class ActivityNoiDungTextViewKinhDoanh extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutnoidung());
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle(getIntent().getStringExtra("tieude"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hienthi(getIntent().getStringExtra("noidung"));
    }

    protected int layoutnoidung() {
        return R.layout.activity_noi_dung_text;
    }

    protected void hienthi(String noidung) {
        ((TextView) findViewById(R.id.noidung)).setText(noidung);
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
