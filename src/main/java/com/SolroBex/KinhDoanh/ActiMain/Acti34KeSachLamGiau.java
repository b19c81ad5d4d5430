/*
 * Shows a single-column list of 34 text entries read from app assets, each with a like value kept
 * in a local SQLite table, plus an optional banner ad and a search box. onCreate runs its steps in
 * a fixed order. First it fills mData from the asset files. Next it seeds the Datalove table with
 * one zero row per list entry if the table is empty. Then it reads every row into mData2 and
 * builds the adapter over both lists. Search text goes straight to the adapter on each change and
 * on submit.
 */
package com.SolroBex.KinhDoanh.ActiMain;

import android.content.Context;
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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.Adapter34KeSachLamGiau;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Acti34KeSachLamGiau extends AppCompatActivity {
    RecyclerView mRecyclerVieww;
    Adapter34KeSachLamGiau adapterRecycleKinhPhat;
    /**
     * Adapter input: an Integer 0 at index 0, the header title String at index 1, then one
     * DTUngDungApp per asset file, so 36 entries when all 34 files load.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * One DTLikeApp per Datalove row, holding the row id and its love value.
     */
    private ArrayList<DTLikeApp> mData2=new ArrayList<>();
    SaveLikeData database;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti34_ke_sach_lam_giau);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Ba Mươi Tư Kế Sách Làm Giàu");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //HIỆN QUẢNG CÁO
        if (ScreenWellcome.mangquangcao.size() != 0) {
            final LinearLayout adBannerLayout =  findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ScreenWellcome.mangquangcao.get(0).getIdquangcao());
            AdView banner = new AdView(this);
            banner.setAdUnitId(ScreenWellcome.mangquangcao.get(1).getIdquangcao());
            banner.setAdSize(AdSize.BANNER);
            adBannerLayout.addView(banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            banner.loadAd(adRequest);
            // The container is made visible only once an ad has loaded.
            banner.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //TẠO DATA NẾU ĐƯỢC
        try {
            // If an asset read throws partway, the exception is only printed and mData keeps the
            // entries added so far, which also sets how many like rows get seeded below.
            taodatadulieu();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //TẠO BẢNG DATA NẾU ĐƯỢC
        database = new SaveLikeData(this, "34kesach.sqlite", null, 1);
        database.Querydata("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        // Rows are inserted only into an empty table, so love values stored on earlier launches
        // survive; a first run inserts one row with love 0 per mData entry, 36 when all files
        // load.
        if (cursor.getCount() == 0) {
            for (int i = 0; i < mData.size(); i++) {
                database.Querydata("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        cursor.close();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        // Must follow the seeding, since getdatatubang reads the first row without checking one
        // exists, and precede the adapter, which receives mData2 already filled.
        getdatatubang();
        adapterRecycleKinhPhat = new Adapter34KeSachLamGiau(getApplicationContext(), mData, mData2);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }

    /**
     * In each file 34KeSachLamGiau/1.txt to 34.txt the first line is the title and every later
     * line is appended with a newline, so lines "A", "B", "C" give title "A" and description
     * "B\nC\n"; the file number becomes the entry id.
     */
    public void taodatadulieu() throws IOException {
       mData.add(0);
        mData.add("Ba Mươi Tư Kế Sách Làm Giàu");
        for (int i = 1; i <= 34; i++) {
            BufferedReader br = ReadFileTextFromfile("34KeSachLamGiau/"+i+".txt", getApplicationContext());
            String title = br.readLine();
            StringBuilder description = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                description.append(line);
                description.append('\n');
            }
            br.close();
            mData.add(new DTUngDungApp(i,title, description.toString(),""));
        }
    }
    /**
     * Rebuilds mData2 from every Datalove row in cursor order, column 0 as id and column 1 as
     * love.
     */
    private void getdatatubang() {
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        mData2.clear();
        cursor.moveToFirst();
        do {
            int ID = cursor.getInt(0);
            int love = cursor.getInt(1);
            mData2.add(new DTLikeApp(ID,love));
        } while (cursor.moveToNext());
        cursor.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //XỬ LÍ SỰ KIỆN KHI NHẤN VÀO NÚT TRỞ VỀ
        switch (item.getItemId()) {
            // The home item is the up arrow enabled in onCreate; pressing it closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //HIỆN MENU
        getMenuInflater().inflate(R.menu.seach, menu);
        //Hiện search
        final MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTextColor(Color.WHITE);
        txtSearch.setHint("Tìm Kiếm...");
        txtSearch.setHintTextColor(Color.LTGRAY);
        // Typing and submitting both pass the text to the adapter's searchfuntion; returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapterRecycleKinhPhat.searchfuntion(query);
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

    /**
     * Wraps an asset in a reader that uses the platform default charset; the caller must close it,
     * as taodatadulieu does.
     */
    public BufferedReader ReadFileTextFromfile(String linkfile, Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(linkfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        return bufferedReader;
    }
}
