/*
 * Shows a single-column searchable list for one topic, backed by a per-screen SQLite table of
 * "love" counters. The list is an Integer 0, the title string, then whatever
 * DBHelperBinhPhapTrongKinhDoanh's getnoidung returns. onCreate builds that list, then seeds one
 * zero counter per entry when the Datalove table is empty. It loads the counters into mData2
 * before building the adapter from both lists. A banner ad is added only when
 * ScreenWellcome.mangquangcao is non-empty, and search text goes straight to the adapter.
 */
package com.SolroBex.KinhDoanh.ActiMain;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterBinhPhapKD;
import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.SaveLikeData;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.DataQCSer.DTLikeApp;
import com.SolroBex.KinhDoanh.R;
import com.SolroBex.KinhDoanh.ScreenWellcome;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ActiBinhPhapTrongKinhDoanh extends AppCompatActivity {

    /**
     * Mixed-type rows for the adapter; its size sets how many counter rows are seeded on first
     * run.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Counter rows read from Datalove, one DTLikeApp per row.
     */
    private ArrayList<DTLikeApp> mData2 = new ArrayList<>();
    RecyclerView mRecyclerVieww;
    AdapterBinhPhapKD adapterRecycleKinhPhat;
    SaveLikeData database;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_binh_phap_trong_kinh_doanh);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Binh Pháp Trong Kinh Doanh");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Entry 0 of mangquangcao initialises MobileAds and entry 1 supplies the banner's ad unit
        // ID.
        if (ScreenWellcome.mangquangcao.size()!=0){
            final LinearLayout adBannerLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(),
                    ScreenWellcome.mangquangcao.get(0).getIdquangcao());
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(ScreenWellcome.mangquangcao.get(1).getIdquangcao());
            mAdView.setAdSize(AdSize.BANNER);
            adBannerLayout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            // The banner container is shown only after a successful load.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Must precede seeding, since the insert loop counts mData entries.
        taodatadulieu();
        database= new SaveLikeData(ActiBinhPhapTrongKinhDoanh.this,"binhphapkinhdoanh.sqlite",null,1);
        database.Querydata("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        int kiemtra = cursor.getCount();
        cursor.close();
        // Existing counters are kept; rows are inserted only on first run. For example, if
        // getnoidung returns 20 items, mData has 22 entries and 22 rows are added with love 0.
        if (kiemtra == 0){
            for (int l =0 ; l<mData.size();l++){
                database.Querydata("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        // This getdatatubang does not touch the adapter, so it can fill mData2 before the adapter
        // is built from it.
        getdatatubang();
        adapterRecycleKinhPhat = new AdapterBinhPhapKD(getApplicationContext(),mData,mData2);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
        // Refreshes the adapter once both lists are filled and attached.
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }

    public void taodatadulieu(){
        mData.add(0);
        mData.add("Binh Pháp Trong Kinh Doanh");
        // Content rows follow the two header items in the order getnoidung returns them.
        mData.addAll(DBHelperBinhPhapTrongKinhDoanh.getInstance(getApplicationContext()).getnoidung());
    }
    private void getdatatubang() {

        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        mData2.clear();
        // The do-while reads a row before checking moveToNext, so it relies on the table holding
        // at least one row. Seeding ensures this, since mData always has at least two entries.
        cursor.moveToFirst();
        do{
            int id = cursor.getInt(0);
            int love = cursor.getInt(1);
            mData2.add(new DTLikeApp(id,love));
        }
        while (cursor.moveToNext());
        cursor.close();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home; finishing returns to the previous
        // screen.
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach,menu);
        MenuItem menuItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // The SearchView's inner text field is fetched by its appcompat ID to restyle its text and
        // hint.
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Each keystroke and each submit filter through the same adapter call. Returning false
        // lets SearchView apply its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                adapterRecycleKinhPhat.searchfuntion(newText);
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
