/*
 * Shows a single-column searchable menu with an Integer 0, the title string, then four fixed
 * DTUngDungApp entries. Each entry's third argument is a short key string. Unlike the
 * counter-backed topic screens, it has no database; the adapter receives only mData. A banner ad
 * is added only when ScreenWellcome.mangquangcao is non-empty, and every search change or submit
 * is passed to the adapter.
 */
package com.SolroBex.KinhDoanh.ActiMain;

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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterKinhDoanhOnline;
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

public class ActiKyNangBanHangOnline extends AppCompatActivity {

    /**
     * Mixed-type rows: an Integer, a title String, then menu entries; built once in onCreate.
     */
    private List<Object> mData = new ArrayList<>();
    RecyclerView mRecyclerVieww;
    AdapterKinhDoanhOnline adapterRecycleKinhPhat;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_ky_nang_ban_hang_online);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Kỹ Năng Bán Hàng Online");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // mangquangcao entry 0 goes to MobileAds.initialize and entry 1 is the banner's ad unit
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
            // The container becomes visible only after an ad loads successfully.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Fills mData before the adapter is created over it.
        taodatadulieu();
        // Span count 1 gives a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        adapterRecycleKinhPhat = new AdapterKinhDoanhOnline(getApplicationContext(),mData);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
        // Refreshes the adapter after it is attached to the RecyclerView.
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }

    public void taodatadulieu(){
        mData.add(0);
        mData.add("Kỹ Năng Bán Hàng Online");
        // Each entry gets 0 as its first argument and an empty string as its last; the display
        // title comes second and the key string third.
        mData.add(new DTUngDungApp(0,"Kỹ Năng Bán Hàng Trên Zalo","BanHangZalo",""));
        mData.add(new DTUngDungApp(0,"Kỹ Năng Bán Hàng Online","HocBanHang",""));
        mData.add(new DTUngDungApp(0,"Kỹ Năng Kiếm Tiền Trên FB","KiemTienFacebook",""));
        mData.add(new DTUngDungApp(0,"Kỹ Năng Quảng Cáo Trên FB","QuangCaoFacebook",""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is reported as android.R.id.home and closes this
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
        // Looks up the SearchView's inner text field by its appcompat ID to set white text and a
        // light grey hint.
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Typing and submitting share one adapter filter call. Returning false leaves SearchView's
        // default behaviour intact.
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
