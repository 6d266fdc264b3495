/*
 * Lazily creates one process-wide holder for the writable oc.db connection and a fixed set of DAOs
 * built on it, reached through getInstance. The DAOs keep their own reference to the connection
 * and call reopenDatabase when they find it closed.
 */
package com.eltevio.xiaonei.occoin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.xiaonei.occoin.storage.BaseDao;
import com.eltevio.xiaonei.occoin.storage.MessageDao;
import com.eltevio.xiaonei.occoin.storage.MessageStore;
import com.eltevio.xiaonei.occoin.storage.OCMessageDao;
import com.eltevio.xiaonei.occoin.storage.TokenDao;
import com.eltevio.xiaonei.occoin.storage.TxDao;

public class DatabaseManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static DatabaseManager instance = null;

    public static DatabaseManager getInstance(Context context){
        if (instance == null){
            synchronized (DatabaseManager.class){
                if (instance == null){
                    // Keeps the application context, so the singleton holds no reference to the
                    // calling activity.
                    instance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private TxDao txDao;
    private TokenDao tokenDao;
    private MessageDao messageDao;
    private OCMessageDao ocMessageDao;
    private BaseDao baseDao;
    private MessageStore contactDao;

    private DatabaseManager(Context context){
        helper = new DatabaseHelper(context);
        // Opening here runs DatabaseHelper's onCreate or onUpgrade once, during the first
        // getInstance call.
        database = helper.getWritableDatabase();
        txDao = new TxDao(database,context);
        tokenDao = new TokenDao(database,context);
        messageDao = new MessageDao(database,context);
        baseDao = new BaseDao(database,context);
        ocMessageDao = new OCMessageDao(database,context);
        contactDao = new MessageStore(database,context);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public TxDao getTxDao(){
        return txDao;
    }
    public TokenDao getTokenDao(){
        return tokenDao;
    }

    public MessageDao getMessageDao(){
        return messageDao;
    }

    public MessageStore getContactDao(){
        return this.contactDao;
    }

    public SQLiteDatabase reopenDatabase(){
        // Replaces only this manager's field; each DAO stores the returned connection itself.
        database = helper.getWritableDatabase();
        return database;
    }

}
