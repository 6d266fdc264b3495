/*
 * Holds a database connection and a context, plus one executor that all instances share and that
 * is created at class load.
 */
package com.eltevio.xiaonei.occoin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseDao {
    private SQLiteDatabase database;
    private Context context;
    public BaseDao(SQLiteDatabase database,Context context){
        this.database = database;
        this.context = context;
    }

    private static ThreadPoolExecutor executor;
    static {
        // With an unbounded queue the pool runs at most 3 threads; extra tasks wait in the queue
        // rather than growing the pool toward 5.
        executor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    }
}
