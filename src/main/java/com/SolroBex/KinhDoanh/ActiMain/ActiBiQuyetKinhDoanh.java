/*
 * Shows a single-column searchable list for one topic, paired with a per-screen SQLite table of
 * "love" counters. onCreate builds the list in code first: an Integer 0, the title string, then 67
 * chapter entries. It then opens the database and seeds one zero counter per list entry if the
 * table is empty. Next it attaches the adapter, and last it loads the counters into mData2. A
 * banner ad is added only when ScreenWellcome.mangquangcao is non-empty, and the toolbar search
 * hands every query change or submit to the adapter.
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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterBiQuyetKinhDoanh;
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

public class ActiBiQuyetKinhDoanh extends AppCompatActivity {

    /**
     * Mixed-type rows handed to the adapter; its size also decides how many counter rows are
     * seeded.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * One DTLikeApp per Datalove row, rebuilt from scratch on each getdatatubang call.
     */
    private ArrayList<DTLikeApp> mData2 = new ArrayList<>();
    RecyclerView mRecyclerVieww;
    AdapterBiQuyetKinhDoanh adapterRecycleKinhPhat;
    SaveLikeData database;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_bi_quyet_kinh_doanh);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Bí Quyết Kinh Doanh");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Entry 0 of mangquangcao is passed to MobileAds.initialize and entry 1 becomes the
        // banner's ad unit ID.
        if (ScreenWellcome.mangquangcao.size()!=0){
            final LinearLayout adBannerLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(),
                    ScreenWellcome.mangquangcao.get(0).getIdquangcao());
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(ScreenWellcome.mangquangcao.get(1).getIdquangcao());
            mAdView.setAdSize(AdSize.BANNER);
            adBannerLayout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            // The container is made visible only once an ad has loaded, so a load that fails
            // leaves its visibility as the layout set it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Must run before seeding, because the number of inserted rows is taken from mData.size().
        taodatadulieu();
        database= new SaveLikeData(ActiBiQuyetKinhDoanh.this,"biquyetkinhdoanh.sqlite",null,1);
        database.Querydata("CREATE TABLE IF NOT EXISTS Datalove(Id INTEGER PRIMARY KEY AUTOINCREMENT, love INTEGER )");
        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        int kiemtra = cursor.getCount();
        cursor.close();
        // Seeding happens only when the table is empty, so existing counts survive later launches.
        // Here mData holds 1 + 1 + 67 = 69 entries, giving 69 rows with Id 1..69 and love 0.
        if (kiemtra == 0){
            for (int l =0 ; l<mData.size();l++){
                database.Querydata("INSERT INTO Datalove VALUES(null,0)");
            }
        }
        // A span count of 1 lays the items out in one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        adapterRecycleKinhPhat = new AdapterBiQuyetKinhDoanh(getApplicationContext(),mData,mData2);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);

        // Must come after the adapter is assigned, because getdatatubang calls
        // notifyDataSetChanged on it.
        getdatatubang();
    }
    public void taodatadulieu(){
        mData.add(0);
        mData.add("Bí Quyết Kinh Doanh");
        // h runs from 1 to 67 inclusive, so the first entry is titled "Chương1" with "1" as its
        // third argument.
        for (int h = 1;h <=67;h++){
            mData.add(new DTUngDungApp(0,"Chương"+h,h+"",""));
        }
    }
    private void getdatatubang() {

        Cursor cursor = database.getdata("SELECT * FROM Datalove");
        mData2.clear();
        // The do-while reads the current row before testing moveToNext, so it needs at least one
        // row. Seeding in onCreate provides that, since mData always has at least two entries.
        cursor.moveToFirst();
        do{
            int id = cursor.getInt(0);
            int love = cursor.getInt(1);
            mData2.add(new DTLikeApp(id,love));
        }
        while (cursor.moveToNext());
        cursor.close();
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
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
        // The query field inside the support SearchView is looked up by its appcompat ID so its
        // text and hint colours can be set for the toolbar.
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Typing and submitting run the same adapter filter, so results update on each keystroke.
        // Returning false leaves SearchView's default handling in place.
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
