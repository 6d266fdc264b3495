/*
 * Keeps synchronized token transaction records in tables named by the caller: createTable builds
 * one, insertToken adds a record, and queryTokens reads every record back with the highest height
 * first. Each method swaps in a reopened connection from the singleton when the stored one is
 * closed, and errors are printed rather than thrown.
 */
package com.eltevio.xiaonei.occoin.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.dgc.entity.api.OCCoinSynchronizeTokenJniApi;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;

public class TokenDao {
    private SQLiteDatabase database;
    private Context context;

    public TokenDao(SQLiteDatabase database,Context context){
        this.database = database;
        this.context = context;
    }

    public void createTable(String tableName){
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        StringBuilder sql = new StringBuilder();
        // Same layout as the message tables except for the three money columns and no encrypt_key;
        // height is INTEGER PRIMARY KEY, so one record per height.
        sql.append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append("(")
                .append("token").append(" TEXT,")
                .append("height").append(" INTEGER PRIMARY KEY,")
                .append("tx_id").append(" TEXT,")
                .append("operate").append(" TEXT,")
                .append("create_time").append(" TEXT,")
                .append("create_time_i").append(" INTEGER,")
                .append("token_a").append(" TEXT,")
                .append("token_b").append(" TEXT,")
                .append("tx_height").append(" INTEGER,")
                .append("code").append(" INTEGER,")
                .append("pay_money").append(" INTEGER,")
                .append("init_money").append(" INTEGER,")
                .append("surplus_money").append(" INTEGER,")
                .append("message").append(" TEXT,")
                .append("signature").append(" TEXT")
                .append(",")
                .append("public_key").append(" TEXT")
                .append(")");
        Logger.debug("create_OCCoin_table=="+sql.toString());
        // A failed CREATE is only printed; a later insert into the missing table then returns -1.
        try{
            database.execSQL(sql.toString());
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public long insertToken(String tableName, OCCoinSynchronizeTokenJniApi api) {
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        // Returns the row id, which equals the height for tables built by createTable (height 37
        // gives 37), -1 when insert rejects the row, such as on a repeated height, or 0 if
        // building the values threw.
        long insertId = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("token",api.getToken());
            values.put("height",api.getHeight());
            values.put("tx_id",api.getTx_id());
            values.put("operate",api.getOperate());
            values.put("create_time",api.getCreate_time());
            values.put("create_time_i",api.getCreate_time_i());
            values.put("token_a",api.getToken_a());
            values.put("token_b",api.getToken_b());
            values.put("tx_height",api.getTx_height());
            values.put("code",api.getCode());
            // The money amounts are stored as the getters return them, and queryTokens reads them
            // back with getInt.
            values.put("pay_money",api.getPay_money());
            values.put("init_money",api.getInit_money());
            values.put("surplus_money",api.getSurplus_money());
            values.put("message",api.getMessage());
            values.put("signature",api.getSignature());
            values.put("public_key",api.getPublic_key());
            insertId = database.insert(tableName,null,values);
        }catch (Exception e){
            e.printStackTrace();
        }
        return insertId;
    }

    public ArrayList<OCCoinSynchronizeTokenJniApi> queryTokens(String tableName) {
        // The list is created before any query, so callers always get a list: it is empty for an
        // empty table or for an error at the start.
        ArrayList<OCCoinSynchronizeTokenJniApi> localData = new ArrayList<>();
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        Cursor cursor = null;
        try{
            // Ordering by height desc puts the highest height first; with no selection every row
            // is returned.
            cursor = database.query(tableName,null,null,null,null,null,"height desc");
            while (cursor.moveToNext()){
                // Each row is copied, all sixteen columns, into a fresh object.
                OCCoinSynchronizeTokenJniApi api = new OCCoinSynchronizeTokenJniApi();
                api.setToken(cursor.getString(cursor.getColumnIndex("token")));
                api.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
                api.setTx_id(cursor.getString(cursor.getColumnIndex("tx_id")));
                api.setOperate(cursor.getString(cursor.getColumnIndex("operate")));
                api.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                // create_time_i is read with getLong, which fits the INTEGER column's 64-bit
                // range, while the other numbers use getInt.
                api.setCreate_time_i(cursor.getLong(cursor.getColumnIndex("create_time_i")));
                api.setToken_a(cursor.getString(cursor.getColumnIndex("token_a")));
                api.setToken_b(cursor.getString(cursor.getColumnIndex("token_b")));
                api.setTx_height(cursor.getInt(cursor.getColumnIndex("tx_height")));
                api.setCode(cursor.getInt(cursor.getColumnIndex("code")));
                api.setPay_money(cursor.getInt(cursor.getColumnIndex("pay_money")));
                api.setInit_money(cursor.getInt(cursor.getColumnIndex("init_money")));
                api.setSurplus_money(cursor.getInt(cursor.getColumnIndex("surplus_money")));
                api.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                api.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
                api.setPublic_key(cursor.getString(cursor.getColumnIndex("public_key")));
                localData.add(api);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor!=null) cursor.close();
        }
        return localData;
    }
}
