/*
 * Shows the detail list for one topic picked on an earlier screen. The Intent's "noidung" extra
 * selects rows from the DBHelperKyNangBanHangOnline database, and the "tieude" extra becomes the
 * toolbar title. onCreate sets up the toolbar and, when ad ids exist, a banner ad. It then builds
 * mData and hands it to a single-column adapter. Search text typed in the menu is passed straight
 * to that adapter.
 */
package com.SolroBex.KinhDoanh.ActiMain;

import android.content.Intent;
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

import com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV.AdapterKinhDoanhOnlineDetail;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperKyNangBanHangOnline;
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

public class ActiBanHangOnlineDetail extends AppCompatActivity {
    RecyclerView mRecyclerVieww;
    AdapterKinhDoanhOnlineDetail adapterRecycleKinhPhat;

    private List<Object> mData = new ArrayList<>();
    /**
     * Topic key taken from the launching Intent; taodatadulieu reads it, so it must be set before
     * that call.
     */
    String noidung;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acti_ban_hang_online_detail);
        mRecyclerVieww = findViewById(R.id.rvdanhsach);
        Intent intent = getIntent();
        // getStringExtra gives null for an extra the launching Intent did not supply.
        noidung = intent.getStringExtra("noidung");
        String tieude=intent.getStringExtra("tieude");

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle(tieude);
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
            // The ad container is shown only after an ad actually loads.
            banner.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //TẠO DATA NẾU ĐƯỢC
        taodatadulieu();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapterRecycleKinhPhat = new AdapterKinhDoanhOnlineDetail(getApplicationContext(), mData);
        mRecyclerVieww.setHasFixedSize(true);
        mRecyclerVieww.setLayoutManager(gridLayoutManager);
        mRecyclerVieww.setAdapter(adapterRecycleKinhPhat);
        adapterRecycleKinhPhat.notifyDataSetChanged();
    }

    /**
     * Builds mData as an Integer 0 at index 0 followed by every DTUngDungApp that getnoidung
     * returns for noidung, in the order returned; unlike the other list screens there is no header
     * title string.
     */
    public void taodatadulieu() {
        mData.add(0);
       ArrayList<DTUngDungApp>datakinhdoanhbanhangoline=DBHelperKyNangBanHangOnline.getInstance(getApplicationContext()).getnoidung(noidung);
       mData.addAll(datakinhdoanhbanhangoline);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //XỬ LÍ SỰ KIỆN KHI NHẤN VÀO NÚT TRỞ VỀ
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes
            // this screen.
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
        // Each keystroke and each submit re-runs the adapter's searchfuntion with the current
        // text; returning false keeps the SearchView's default behaviour.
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
