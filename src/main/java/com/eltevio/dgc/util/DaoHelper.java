/*
 * Opens one SQLite file per user, named "user_" plus the uid plus ".db", through a new
 * SQLiteOpenHelper on each getSession call. The Session hands out HistoryDao objects that share
 * that helper. The history table is created when the file is first opened at version 1, and its
 * rows are keyed by comm_id together with flag.
 */
package com.eltevio.dgc.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltevio.db.bean.History;

/**
 * The local database of one user (one file per uid): its tables as DAOs.
 */
public class DaoHelper {

    public static Session getSession(Context context, String uid) {
        // The application context is passed so that the helper keeps no reference to an activity.
        // Each call builds a new helper, so a caller that keeps its Session reuses one helper.
        return new Session(new SQLiteOpenHelper(context.getApplicationContext(), "user_" + uid + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. The composite key lets a
                // later write for the same comm_id and flag replace the existing row.
                db.execSQL("CREATE TABLE history (comm_id TEXT, flag INTEGER, subject TEXT, save_time INTEGER, PRIMARY KEY (comm_id, flag))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    public static class Session {
        private final SQLiteOpenHelper helper;

        Session(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public HistoryDao getHistoryDao() {
            return new HistoryDao(helper);
        }
    }

    /** The reading history; one row per read thing (comm_id, flag). */
    public static class HistoryDao {
        private final SQLiteOpenHelper helper;

        HistoryDao(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public void insertOrReplace(History history) {
            ContentValues values = new ContentValues();
            values.put("comm_id", history.getComm_id());
            values.put("flag", history.getFlag());
            values.put("subject", history.getSubject());
            values.put("save_time", history.getSave_time());
            // CONFLICT_REPLACE removes any row with the same comm_id and flag before inserting
            // this one. Reading the same thing again therefore updates its subject and save_time
            // instead of adding a row.
            helper.getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /** What was read, the latest first. */
        public java.util.List<History> loadAll() {
            java.util.List<History> list = new java.util.ArrayList<>();
            // Passing null selects all columns, so indexes 0 to 3 follow the order of the CREATE
            // statement. Try-with-resources closes the cursor.
            try (android.database.Cursor cursor = helper.getReadableDatabase().query("history", null, null, null, null, null, "save_time DESC")) {
                while (cursor.moveToNext()) {
                    History history = new History();
                    history.setComm_id(cursor.getString(0));
                    history.setFlag(cursor.getInt(1));
                    history.setSubject(cursor.getString(2));
                    history.setSave_time(cursor.getLong(3));
                    list.add(history);
                }
            }
            return list;
        }
    }
}
