package com.iot.glb.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iot.glb.bean.Country;

import java.util.ArrayList;

/**
 * 城市数据库: the city table (name, pinyin, code), filled from the shipped city list when the
 * database is first created.
 */
public class DBProvinceHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "province.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "city";

    private final Context context;

    public DBProvinceHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT NOT NULL, pinyin TEXT, code TEXT)");
        ArrayList<Country> countries = new CountryLoader(context).getCountries(context);
        for (Country country : countries) {
            ContentValues values = new ContentValues();
            values.put("name", country.getName());
            values.put("pinyin", country.getPingyin());
            values.put("code", country.getCode());
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Every city in the table, in insertion order.
     */
    public static ArrayList<Country> getCountries(Context context) {
        ArrayList<Country> countries = new ArrayList<Country>();
        DBProvinceHelper helper = new DBProvinceHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"name", "pinyin", "code"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                countries.add(new Country(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return countries;
    }
}
