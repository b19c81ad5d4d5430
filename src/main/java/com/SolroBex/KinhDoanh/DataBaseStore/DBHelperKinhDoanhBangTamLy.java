/*
 * Reads every NoiDung row of dbtamly.sqlite, in Id order, for the Kinh Doanh Bằng Tâm Lý list,
 * through a single lazily built helper that later callers share.
 */
package com.SolroBex.KinhDoanh.DataBaseStore;

import android.content.Context;

import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;

import java.util.ArrayList;

/**
 * The rows of Kinh Doanh Bằng Tâm Lý, from the database dbtamly.sqlite shipped in assets.
 */
public class DBHelperKinhDoanhBangTamLy extends DBHelperAssets {
    private static DBHelperKinhDoanhBangTamLy instance;

    private DBHelperKinhDoanhBangTamLy(Context context) {
        super(context, "dbtamly.sqlite");
    }

    public static synchronized DBHelperKinhDoanhBangTamLy getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelperKinhDoanhBangTamLy(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<DTUngDungApp> getnoidung() {
        // Null where and args select all rows, and each call builds a new list.
        return docNoiDung(null, null);
    }
}
