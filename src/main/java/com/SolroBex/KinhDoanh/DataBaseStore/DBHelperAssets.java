package com.SolroBex.KinhDoanh.DataBaseStore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SolroBex.KinhDoanh.DataQCSer.DTUngDungApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A database that ships in assets under the name it has in the app: createDataBase copies it
 * over, and its table NoiDung(Id, tieude, noidung) gives the rows of a list screen.
 */
public abstract class DBHelperAssets extends SQLiteOpenHelper {
    private final Context context;
    private final String tenDB;

    DBHelperAssets(Context context, String tenDB) {
        super(context, tenDB, null, 1);
        this.context = context;
        this.tenDB = tenDB;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    public boolean checkDataBase() {
        return context.getDatabasePath(tenDB).exists();
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(tenDB);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(tenDB);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * The rows in Id order, those matching where (with its args) when where is not null.
     */
    ArrayList<DTUngDungApp> docNoiDung(String where, String[] args) {
        ArrayList<DTUngDungApp> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("NoiDung", new String[]{"Id", "tieude", "noidung"},
                where, args, null, null, "Id")) {
            while (cursor.moveToNext()) {
                list.add(new DTUngDungApp(cursor.getInt(0), cursor.getString(1), cursor.getString(2), ""));
            }
        }
        return list;
    }
}
