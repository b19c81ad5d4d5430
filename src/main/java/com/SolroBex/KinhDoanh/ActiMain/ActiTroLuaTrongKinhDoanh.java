/*
 * Builds a one-column list from five UTF-8 text assets and pairs it with a like table in a local
 * SQLite file. onCreate runs in order: the toolbar, an optional banner, the assets read into
 * mData, Datalove seeded with one row per mData entry on first run, its rows read into mData2,
 * then both lists handed to the adapter. The menu's search box sends each typed or submitted query
 * to that adapter, which onCreate must already have built.
 */
package com.SolroBex.KinhDoanh.ActiMain;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterTroLuaTrongKinhDoanh;
import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.SaveLikeData;
import com.SolroBex.KinhDoanh.DataQCSer.DTLikeApp;
import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;
import com.SolroBex.KinhDoanh.R;
import com.SolroBex.KinhDoanh.ScreenWellcome;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tricks read from the assets folder TroLuaTrongKinhDoanh. Each list row has a like
 * value stored in the local SQLite file troluakinhdoanh.sqlite.
 */
public class ActiTroLuaTrongKinhDoanh extends AppCompatActivity {
    /**
     * The number of texts in assets: TroLuaTrongKinhDoanh/1.txt and on.
     */
    static final int SO_BAI = 5;

    RecyclerView mRecyclerVieww;
    AdapterTroLuaTrongKinhDoanh adapterRecycleKinhPhat;
    /**
     * Rows in display order: the Integer 0 slide row, the header string, then text i at index i +
     * 1. With SO_BAI 5 it holds 7 entries, and position 6 is text 5.
     */
    private List<Object> mData = new ArrayList<>();
    private ArrayList<DTLikeApp> mData2 = new ArrayList<>();
    SaveLikeData database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_tro_lua_trong_kinh_doanh);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Trò Lừa Trong Kinh Doanh");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //HIỆN QUẢNG CÁO
        if (ScreenWellcome.mangquangcao.size() != 0) {
            final LinearLayout adBannerLayout = findViewById(R.id.layoutquangcaomain);
            // Entry 0 of the ad list goes in as the app id and entry 1 as the banner unit. The
            // banner row is made visible only once an ad loads, so without one it keeps the
            // layout's own visibility.
            MobileAds.initialize(getApplicationContext(), ScreenWellcome.mangquangcao.get(0).getIdquangcao());
            AdView banner = new AdView(this);
            banner.setAdUnitId(ScreenWellcome.mangquangcao.get(1).getIdquangcao());
            banner.setAdSize(AdSize.BANNER);
            adBannerLayout.addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
            banner.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //TẠO DATA NẾU ĐƯỢC
        try {
            taodatadulieu();
        } catch (IOException e) {
            // On a failed read, mData keeps the rows read so far and the screen still opens.
            e.printStackTrace();
        }
        //TẠO BẢNG DATA NẾU ĐƯỢC: one row per mData entry, love 0, while the table is empty
        database = new SaveLikeData(this, "troluakinhdoanh.sqlite", null, 1);
        database.Querydata("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        // The row count is fixed on first run: if that run read fewer texts, or SO_BAI later
        // changes, the table keeps its first number of rows.
        if (cursor.getCount() == 0) {
            for (int i = 0; i < mData.size(); i++) {
                database.Querydata("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        cursor.close();
        // Reads after seeding, so a first run sees the new zero rows.
        getdatatubang();
        adapterRecycleKinhPhat = new AdapterTroLuaTrongKinhDoanh(getApplicationContext(), mData, mData2);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
    }

    /**
     * The slide row, the header, then one row per text: its first line is the title and the rest
     * is the text.
     */
    public void taodatadulieu() throws IOException {
        mData.add(0);
        mData.add("Trò Lừa Trong Kinh Doanh");
        for (int i = 1; i <= SO_BAI; i++) {
            // Try-with-resources closes each asset even when a read fails. A missing file throws
            // out of the whole loop, so the later texts are skipped.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(
                    getAssets().open("TroLuaTrongKinhDoanh/" + i + ".txt"), "UTF-8"))) {
                String title = br.readLine();
                StringBuilder description = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // Every body line, the last one too, gets a trailing newline, so a one-line
                    // body X becomes X plus a newline. An empty file gives a null title and an
                    // empty text.
                    description.append(line).append('\n');
                }
                mData.add(new DTUngDungApp(i, title, description.toString(), ""));
            }
        }
    }

    private void getdatatubang() {
        // Clearing first keeps a repeated call from adding the rows twice.
        mData2.clear();
        try (Cursor cursor = database.getdata("SELECT * FROM Datalove")) {
            while (cursor.moveToNext()) {
                // Column 0 is Id and column 1 is love, in the order the table was created.
                mData2.add(new DTLikeApp(cursor.getInt(0), cursor.getInt(1)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //XỬ LÍ SỰ KIỆN KHI NHẤN VÀO NÚT TRỞ VỀ
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        // search_src_text is the support SearchView's own text field, reached here to restyle its
        // text and hint.
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTextColor(Color.WHITE);
        txtSearch.setHint("Tìm Kiếm...");
        txtSearch.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapterRecycleKinhPhat.searchfuntion(query);
                // Both callbacks filter the same way, so results follow each keystroke. Returning
                // false leaves the SearchView's default handling on.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapterRecycleKinhPhat.searchfuntion(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
