/*
 * Shows a single-column list of 35 sales chapters, each with a like value kept in a local SQLite
 * table, plus an optional banner ad and a search box. The entries are generated in code. On a
 * first run the Datalove table in biquyetbanhang.sqlite gets one zero row per list entry. The
 * adapter is created over mData and a still empty mData2. getdatatubang then fills mData2 from the
 * table and notifies the adapter, so it has to run after the adapter is assigned.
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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterBiQuyetBanHang;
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

import java.util.ArrayList;
import java.util.List;

public class ActiBiQuyetBanHang extends AppCompatActivity {
    RecyclerView mRecyclerVieww;
    AdapterBiQuyetBanHang adapterRecycleKinhPhat;
    /**
     * Holds an Integer 0, the header "Bí Quyết Bán Hàng", then 35 chapter entries, 37 in all.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Like rows as (id, love), filled by getdatatubang after the adapter already holds this list.
     */
    private ArrayList<DTLikeApp> mData2=new ArrayList<>();
    SaveLikeData database;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_bi_quet_ban_hang);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Bí Quyết Bán Hàng");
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
            // The container becomes visible only when the banner reports a loaded ad.
            banner.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //TẠO DATA NẾU ĐƯỢC
        taodatadulieu();
        //TẠO BẢNG DATA NẾU ĐƯỢC
        database = new SaveLikeData(this, "biquyetbanhang.sqlite", null, 1);
        database.Querydata("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        // Only an empty table is seeded, giving 37 rows with love 0 on a first run; later launches
        // keep the stored love values.
        if (cursor.getCount() == 0) {
            for (int i = 0; i < mData.size(); i++) {
                database.Querydata("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        cursor.close();



        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapterRecycleKinhPhat = new AdapterBiQuyetBanHang(getApplicationContext(), mData, mData2);

        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
        // Called last because it ends with adapterRecycleKinhPhat.notifyDataSetChanged(), and that
        // field is null until the adapter is assigned just above.
        getdatatubang();
    }

    /**
     * Chapter entries all carry id 0, a title built by plain concatenation with no space, and the
     * chapter number as text, so i = 7 gives title "Chương7" and description "7".
     */
    public void taodatadulieu() {
        mData.add(0);
        mData.add("Bí Quyết Bán Hàng");
        for (int i = 1; i <= 35; i++) {
            mData.add(new DTUngDungApp(0, "Chương" + i,i+"",""));
        }
    }
    /**
     * Reads every Datalove row into mData2 as (id, love) and refreshes the adapter; it reads the
     * first row without a check, relying on the seeding in onCreate having inserted rows.
     */
    private void getdatatubang() {
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        mData2.clear();
        cursor.moveToFirst();
        do {
            int Id = cursor.getInt(0);
            int love = cursor.getInt(1);
            mData2.add(new DTLikeApp(Id,love));
        } while (cursor.moveToNext());
        cursor.close();
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //XỬ LÍ SỰ KIỆN KHI NHẤN VÀO NÚT TRỞ VỀ
        switch (item.getItemId()) {
            // The up arrow arrives as android.R.id.home and finishes the activity.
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
        // Both typing and submitting hand the text to the adapter's searchfuntion, and returning
        // false lets the SearchView carry on with its default handling.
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

}
