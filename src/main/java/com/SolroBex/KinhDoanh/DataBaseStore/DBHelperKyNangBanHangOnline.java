package com.SolroBex.KinhDoanh.DataBaseStore;

import android.content.Context;

import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;

import java.util.ArrayList;

/**
 * The rows of the four Kỹ Năng Bán Hàng Online topics, from the database dbkynangonline.sqlite
 * shipped in assets; column chude holds each row's topic key.
 */
public class DBHelperKyNangBanHangOnline extends DBHelperAssets {
    private static DBHelperKyNangBanHangOnline instance;

    private DBHelperKyNangBanHangOnline(Context context) {
        super(context, "dbkynangonline.sqlite");
    }

    public static synchronized DBHelperKyNangBanHangOnline getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelperKyNangBanHangOnline(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<DTUngDungApp> getnoidung(String chude) {
        return docNoiDung("chude = ?", new String[]{chude});
    }
}
