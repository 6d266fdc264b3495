package com.eltevio.xiaonei.occoin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The DAO of oc_message_table that DatabaseManager opens with the others.
 */
public class OCMessageDao {
    /**
     * Holds only the handle and context it is built with. No queries are run here.
     */
    private SQLiteDatabase database;
    private Context context;

    public OCMessageDao(SQLiteDatabase database, Context context) {
        this.database = database;
        this.context = context;
    }
}
