package com.SolroBex.KinhDoanh.DataQCSer;

import android.content.Context;
import android.content.SharedPreferences;

import com.SolroBex.KinhDoanh.ScreenWellcome;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The one interstitial of the app. Every screen change asks it first; the caller's action runs
 * when the ad closes, or at once when no ad is shown.
 */
public class InterstitialQC {
    /**
     * Least time between two interstitials, in ms.
     */
    public static final long THOI_GIAN_GIUA_QC = 60 * 1000;

    private static InterstitialQC shareInstance;

    private Context context;
    private InterstitialAd interstitialAd;

    public interface AdCloseListener {
        void onAdClosed();
    }

    public static synchronized InterstitialQC getShareInstance() {
        if (shareInstance == null) {
            shareInstance = new InterstitialQC();
        }
        return shareInstance;
    }

    /**
     * Loads an interstitial for entry 2 of the ad list, when the list has it.
     */
    public void init(Context context) {
        this.context = context;
        interstitialAd = null;
        if (ScreenWellcome.mangquangcao.size() > 2) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ScreenWellcome.mangquangcao.get(2).getIdquangcao());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showInterstitialAd(final AdCloseListener adCloseListener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            if (now - sharedPreferences.getLong("lastTimeShowInterstitial", 0) >= THOI_GIAN_GIUA_QC) {
                sharedPreferences.edit().putLong("lastTimeShowInterstitial", now).apply();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        adCloseListener.onAdClosed();
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                interstitialAd.show();
                return;
            }
        }
        adCloseListener.onAdClosed();
    }
}
