/*
 * Gives the Binh Pháp list every NoiDung row of dbbinhphap.sqlite in Id order. It does this
 * through one helper, built lazily on the first getInstance call and shared by all callers after
 * it.
 */
package com.SolroBex.KinhDoanh.DataBaseStore;

import android.content.Context;

import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;

import java.util.ArrayList;

/**
 * The rows of Binh Pháp Trong Kinh Doanh, from the database dbbinhphap.sqlite shipped in assets.
 */
public class DBHelperBinhPhapTrongKinhDoanh extends DBHelperAssets {
    private static DBHelperBinhPhapTrongKinhDoanh instance;

    private DBHelperBinhPhapTrongKinhDoanh(Context context) {
        super(context, "dbbinhphap.sqlite");
    }

    public static synchronized DBHelperBinhPhapTrongKinhDoanh getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared instance holds on to no single
            // activity.
            instance = new DBHelperBinhPhapTrongKinhDoanh(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<DTUngDungApp> getnoidung() {
        return docNoiDung(null, null);
    }
}
