/*
 * Creates the SQLite file mydata.db at version 1 with one table, payInfo, whose rows hold an
 * autoincrement id plus a url and a string column.
 */
package com.dralelia.whatsvpn.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PayInfoDbHelper extends SQLiteOpenHelper {
    public PayInfoDbHelper(Context context) {
        super(context, "mydata.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table payInfo(id integer primary key autoincrement, url text, string text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
