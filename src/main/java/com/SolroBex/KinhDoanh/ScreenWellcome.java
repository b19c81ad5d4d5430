/*
 * Shows the splash screen and decides how the app reaches the main menu. onCreate waits 200 ms,
 * resets a stored interstitial timestamp and starts an asynchronous fetch of ad ids into the
 * static mangquangcao list. After another 5 s it initialises InterstitialQC and checks the local
 * database. If the database exists, QuangCao uses the network state to choose between an
 * interstitial followed by the menu and a direct jump to the menu; if it does not, Tao_Database
 * creates the databases in the background and then opens the menu.
 */
package com.SolroBex.KinhDoanh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperBinhPhapTrongKinhDoanh;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperKinhDoanhBangTamLy;
import com.SolroBex.KinhDoanh.DataBaseStore.DBHelperKyNangBanHangOnline;
import com.SolroBex.KinhDoanh.DataQCSer.DTQuangCao_App;
import com.SolroBex.KinhDoanh.DataQCSer.InterstitialQC;
import com.SolroBex.KinhDoanh.DataQCSer.Module_Service_QC;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScreenWellcome extends AppCompatActivity {


    /**
     * Shared with MainActivityContext, which reads elements 0 and 1 for its banner. The list stays
     * empty until GetDataQC succeeds, and each success replaces the whole list rather than adding
     * to it.
     */
    public static ArrayList<DTQuangCao_App> mangquangcao = new ArrayList<DTQuangCao_App>();

    SharedPreferences sharedPreferences;

    private void QuangCao() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without the mobile or the wifi network has no NetworkInfo for it, and that
        // network counts as disconnected.
        // A connected state on either one takes the interstitial path. Otherwise a disconnected
        // state on either one goes straight to the main screen. If neither condition holds, this
        // method starts nothing.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();
        if (mobileState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTED) {

            // On a connected network the interstitial is requested 3 s later. The menu opens only
            // from its close callback, which also finishes the splash so that back does not return
            // to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    InterstitialQC.getShareInstance().showInterstitialAd(new InterstitialQC.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent chinhtrinh = new Intent(getApplicationContext(), MainActivityContext.class);
                            startActivity(chinhtrinh);
                            finish();
                        }
                    });
                }
            }, 3000);
        } else if (mobileState == NetworkInfo.State.DISCONNECTED || wifiState == NetworkInfo.State.DISCONNECTED) {
            // Offline, the menu opens at once with no ad attempt.
            Intent chinhtrinh = new Intent(ScreenWellcome.this, MainActivityContext.class);
            startActivity(chinhtrinh);
            finish();
        }
    }

    private void GetDataQC() {
        // enqueue sends the request asynchronously and delivers the callbacks later, so this
        // method returns before mangquangcao changes.
        Module_Service_QC.getservice().GetDataQC().enqueue(new Callback<List<DTQuangCao_App>>() {
            @Override
            public void onResponse(Call<List<DTQuangCao_App>> call, Response<List<DTQuangCao_App>> response) {
                // A null response or body leaves the previous list in place. onFailure does
                // nothing either, so on any failed fetch the list keeps its previous contents,
                // which are empty on a first launch.
                if (response != null && response.body() != null) {
                    mangquangcao = (ArrayList<DTQuangCao_App>) response.body();
                }

            }

            @Override
            public void onFailure(Call<List<DTQuangCao_App>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_wellcome);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Writes 0 under lastTimeShowInterstitial in the MyData preferences on every
                // launch, before InterstitialQC is initialised below.
                sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("lastTimeShowInterstitial", 0);
                editor.apply();
                GetDataQC();

                // The 5 s delay gives the fetch started just above time to finish before the menu
                // reads the list. Nothing waits for the response itself, so a slower reply leaves
                // the list empty when the menu is built.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialQC.getShareInstance().init(getApplicationContext());
                        DBHelperKyNangBanHangOnline dbHelper = DBHelperKyNangBanHangOnline.getInstance(getApplicationContext());
                        // Only the DBHelperKyNangBanHangOnline database is checked, but if it is
                        // missing all three databases are created.
                        if (dbHelper.checkDataBase()) {
                            QuangCao();
                        } else {
                            new Tao_Database(getApplicationContext()).execute();
                        }
                    }
                },5000);

            }
        }, 200);

    }

    @SuppressLint("StaticFieldLeak")
    class Tao_Database extends AsyncTask<Void, Void, Void> {
        Context mContext;

        Tao_Database(Context mcontext) {
            mContext = mcontext;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The three createDataBase calls share one try, so an IOException from one skips
                // the calls after it. onPostExecute still runs and opens the menu either way.
                DBHelperKinhDoanhBangTamLy.getInstance(getApplicationContext()).createDataBase();
                DBHelperBinhPhapTrongKinhDoanh.getInstance(getApplicationContext()).createDataBase();
                DBHelperKyNangBanHangOnline.getInstance(getApplicationContext()).createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // This path opens the menu without the network check or interstitial that QuangCao
            // performs, and finishes the splash.
            Intent chinhtrinh = new Intent(getApplicationContext(), MainActivityContext.class);
            startActivity(chinhtrinh);
            finish();
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
