/*
 * Opens the app's SQLite file oc.db at schema version 6, creates the token table on a fresh
 * install and applies schema changes on upgrade. The work is chosen from the version numbers: a
 * step from exactly 1 to 2 creates the message table, and the newVersion switch rebuilds or adds
 * tables.
 */
package com.eltevio.xiaonei.occoin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.waychel.tools.log.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Copies by column position, because select * feeds the rebuilt table in the column order of
     * the renamed one; both schemas must list the same columns in the same order.
     */
    private String copyMessageSql = "insert into oc_message_table select * from _temp_message";
    private String dropTempSql = "drop table _temp_message";

    public DatabaseHelper(Context context) {
        super(context, "oc.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String tokenSql = "CREATE TABLE IF NOT EXISTS token_table(token TEXT PRIMARY KEY,type INTEGER,uid TEXT,app_kind TEXT,create_time TEXT,create_time_i INTEGER)";
        Logger.debug(tokenSql);
        db.execSQL(tokenSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String messageSql;
        if (oldVersion == 1 && newVersion == 2) {
            messageSql = "CREATE TABLE IF NOT EXISTS oc_message_table(uid_a TEXT,uid_b TEXT,app_kind TEXT,code INTEGER,create_time_i INTEGER,height INTEGER,msg TEXT,message TEXT,msg_type TEXT,view_type INTEGER,link TEXT,isRead INTEGER,token_a TEXT,post_id TEXT,title TEXT,content TEXT,img_id TEXT,token_b TEXT,PRIMARY KEY(token_a,token_b,height))";
            Logger.debug(messageSql);
            db.execSQL(messageSql);
        }
        // Only the case equal to newVersion runs; version 6, the one passed to the constructor,
        // falls to default and changes nothing.
        switch (newVersion) {
            case 3:
                // Rebuild the message table and copy the old rows over
                db.execSQL("alter table oc_message_table rename to _temp_message");
                messageSql = "CREATE TABLE IF NOT EXISTS oc_message_table(uid_a TEXT,uid_b TEXT,app_kind TEXT,code INTEGER,create_time_i INTEGER,height INTEGER,msg TEXT,message TEXT,msg_type TEXT,view_type INTEGER,link TEXT,isRead INTEGER,token_a TEXT,post_id TEXT,title TEXT,content TEXT,img_id TEXT,token_b TEXT,PRIMARY KEY(token_a,token_b,height))";
                db.execSQL(messageSql);
                // The copy must come after the new table exists and before the temp table is
                // dropped, or the old rows are lost.
                db.execSQL(copyMessageSql);
                db.execSQL(dropTempSql);
                break;
            case 4:
                // Version 4 adds a table that maps each token to one uid and app kind, keyed on
                // token alone.
                String tokenUidSql = "CREATE TABLE IF NOT EXISTS token_uid_table(token TEXT,uid TEXT,app_kind TEXT,PRIMARY KEY(token))";
                db.execSQL(tokenUidSql);
                break;
            case 5:
                // Version 5 repeats the version 3 rebuild with the same message schema.
                db.execSQL("alter table oc_message_table rename to _temp_message");
                messageSql = "CREATE TABLE IF NOT EXISTS oc_message_table(uid_a TEXT,uid_b TEXT,app_kind TEXT,code INTEGER,create_time_i INTEGER,height INTEGER,msg TEXT,message TEXT,msg_type TEXT,view_type INTEGER,link TEXT,isRead INTEGER,token_a TEXT,post_id TEXT,title TEXT,content TEXT,img_id TEXT,token_b TEXT,PRIMARY KEY(token_a,token_b,height))";
                db.execSQL(messageSql);
                db.execSQL(copyMessageSql);
                db.execSQL(dropTempSql);
                break;
            default:
                break;
        }
    }
}
