/*
 * Keeps payment records in the payInfo table and resends them: savePayInfo stores a url and
 * payload, uploadPayInfos replays every stored row as a PayRequest query, and PaySuccessCallback
 * deletes a row once its query reports success. Each public method opens the database through the
 * shared helper and closes the helper afterward, so every later call reopens it.
 */
package com.dralelia.whatsvpn.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralelia.whatsvpn.account.PayRequest;

public class PayInfoStore {
    private PayInfoDbHelper dbHelper;
    public PayInfoStore(Context context) {
        dbHelper = new PayInfoDbHelper(context);
    }

    /**
     * The row id travels with the callback so only this record is removed when its query succeeds.
     */
    private void submitPayInfo(String requestId, String queryUrl, String payInfo) {
        PayRequest payConnect = new PayRequest();
        payConnect.setQueryParams(queryUrl, payInfo);
        payConnect.setListener(new PaySuccessCallback(this, requestId));
        payConnect.queryOrder();
    }

    public void uploadPayInfos() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from payInfo", null);
        //如果数据库不为空，调用接口再次提交这个订单的信息给服务器查询，直到成功为止
        while (cursor.moveToNext()) {
            // The integer id is read as text because deletePayInfo matches it through a string
            // argument.
            String requestId = cursor.getString(cursor.getColumnIndex("id"));
            String queryUrl = cursor.getString(cursor.getColumnIndex("url"));
            String payInfo = cursor.getString(cursor.getColumnIndex("string"));
            submitPayInfo(requestId,queryUrl,payInfo);
        }
        cursor.close();
        closeDatabase(dbHelper);
    }

    public void closeDatabase(PayInfoDbHelper payInfoDbHelper) {
        try {
            payInfoDbHelper.close();
        } catch (Exception e) {
            Log.e("****closeData*****","close database fail");
        }
    }
    public void deletePayInfo(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes at most one row since id is the primary key; an unknown id deletes nothing.
        db.delete("payInfo","id=?",new String[]{id});
        closeDatabase(dbHelper);
    }

    /**
     * True when no record is left to resend.
     */
    public boolean isEmpty() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean empty = DatabaseUtils.queryNumEntries(db, "payInfo") == 0;
        closeDatabase(dbHelper);
        return empty;
    }

    public void savePayInfo(String url,String payString) {
        ContentValues values = new ContentValues();
        values.put("url",url);
        values.put("string",payString);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Nothing is deduplicated: saving the same payload twice creates two rows with different
        // ids.
        db.insert("payInfo",null,values);
        closeDatabase(dbHelper);
    }

    public void deletePayInfoByContent(String content) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches on the payload, so every row holding that exact string is removed together.
        db.delete("payInfo","string=?",new String[]{content});
        closeDatabase(dbHelper);
    }



}
