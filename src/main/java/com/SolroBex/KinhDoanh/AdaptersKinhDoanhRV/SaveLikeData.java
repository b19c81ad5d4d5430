package com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * onCreate and onUpgrade are empty, so this helper creates no tables. Datalove must already exist
 * in the database file.
 */
public class SaveLikeData extends SQLiteOpenHelper {
    // khai bao contructer gọi để sử dụng Class lưu vào Database
    public SaveLikeData(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    // Thực thi câu lệnh Query(*tạo,*fix) Database
    public void Querydata(String sql){
        // Runs a statement that returns no rows.
        SQLiteDatabase database=getWritableDatabase();
        database.execSQL(sql);
    }

    // Select đọc Database
    public Cursor getdata(String sql){
        // The returned Cursor stays open; the caller must close it.
        SQLiteDatabase database= getReadableDatabase();
        return database.rawQuery(sql,null);

    }

}
