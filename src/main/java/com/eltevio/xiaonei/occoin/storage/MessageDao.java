/*
 * Stores synchronized messages in tables whose names the caller supplies, and reads back the
 * newest and lowest heights for sync. Conversation paging, read marks, unread counts and deletion
 * go through the singleton's MessageStore rather than this class's own connection. Each method
 * that uses the connection first swaps in a reopened one if it was closed.
 */
package com.eltevio.xiaonei.occoin.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.dgc.entity.api.SynchronizeMessageApi;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;

public class MessageDao {
    private SQLiteDatabase database;
    private Context context;

    public MessageDao(SQLiteDatabase database,Context context){
        this.database = database;
        this.context = context;
    }

    public void createTable(String tableName){
        // Reopens through the singleton because the stored connection may have been closed
        // elsewhere; the new one is kept for later calls.
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        StringBuilder sql = new StringBuilder();
        // height is declared INTEGER PRIMARY KEY, so it is the row id and each table holds at most
        // one message per height.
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
                .append("message").append(" TEXT,")
                .append("encrypt_key").append(" TEXT,")
                .append("signature").append(" TEXT")
                .append(",")
                .append("public_key").append(" TEXT")
                .append(")");
        Logger.debug("create_OCMessage_table=="+sql.toString());
        // CREATE TABLE IF NOT EXISTS makes repeat calls harmless; a SQL error is only printed, so
        // the caller is not told it failed.
        try{
            database.execSQL(sql.toString());
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public long insertMessage(String tableName, SynchronizeMessageApi.SynchronizeMessage message) {
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        // Result: the new row id, which equals the height because height is the row key (height
        // 120 gives 120); -1 if insert rejects the row, for example on a duplicate height; 0 if an
        // exception was thrown.
        long insertId = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("token",message.getToken());
            values.put("height",message.getHeight());
            values.put("tx_id",message.getTx_id());
            values.put("operate",message.getOperate());
            values.put("create_time",message.getCreate_time());
            values.put("create_time_i",message.getCreate_time_i());
            values.put("token_a",message.getToken_a());
            values.put("token_b",message.getToken_b());
            values.put("tx_height",message.getTx_height());
            values.put("code",message.getCode());
            values.put("message",message.getMessage());
            values.put("encrypt_key",message.getEncrypt_key());
            values.put("signature",message.getSignature());
            values.put("public_key",message.getPublic_key());
            insertId = database.insert(tableName,null,values);
        }catch (Exception e){
            e.printStackTrace();
        }
        return insertId;
    }

    public void insertMessages(String tableName, ArrayList<SynchronizeMessageApi.SynchronizeMessage> messages) {
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        // All rows commit together: a duplicate height makes insert return -1 without throwing, so
        // that row is skipped and the rest stay, but a thrown exception skips
        // setTransactionSuccessful and endTransaction rolls back the whole batch.
        database.beginTransaction();
        try {
            // One ContentValues is reused; every key is put again on each pass, so no value
            // carries over from the previous message.
            ContentValues values = new ContentValues();
            for (SynchronizeMessageApi.SynchronizeMessage message : messages) {
                // Here the token column is filled from token_a, while insertMessage uses getToken.
                values.put("token",message.getToken_a());
                values.put("height",message.getHeight());
                values.put("tx_id",message.getTx_id());
                values.put("operate",message.getOperate());
                values.put("create_time",message.getCreate_time());
                values.put("create_time_i",message.getCreate_time_i());
                values.put("token_a",message.getToken_a());
                values.put("token_b",message.getToken_b());
                values.put("tx_height",message.getTx_height());
                values.put("code",message.getCode());
                values.put("message",message.getMessage());
                values.put("encrypt_key",message.getEncrypt_key());
                values.put("signature",message.getSignature());
                values.put("public_key",message.getPublic_key());
                database.insert(tableName,null,values);
            }
            database.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            database.endTransaction();
        }
    }

    public SynchronizeMessageApi.SynchronizeMessage queryLatestMessage(String tableName) {
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        Cursor cursor = null;
        SynchronizeMessageApi.SynchronizeMessage latestMessage = null;
        try{
            // The LIMIT clause rides on the orderBy argument, so only the row with the largest
            // height comes back; only that height is copied into the result, and null is returned
            // for an empty table or on error.
            cursor = database.query(tableName,null,null,null,null,null,"height desc LIMIT 1 OFFSET 0");
            if (cursor.moveToFirst()){
                latestMessage = new SynchronizeMessageApi.SynchronizeMessage();
                latestMessage.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor!=null) cursor.close();
        }
        return latestMessage;
    }

    public int queryMinHeight(String tableName) {
        Cursor cursor = null;
        // An empty table still yields one row holding NULL, which getInt reads as 0, so 0 means
        // either no rows or an error.
        int height = 0;
        if (!database.isOpen()){
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        String sql = "select min(height) from " + tableName;
        try {
            cursor = database.rawQuery(sql,null);
            if (cursor.moveToFirst()){
                height = cursor.getInt(0);
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null) cursor.close();
        }
        return height;
    }

    /** A page (15, newest first) of the conversation's messages in the local message store. */
    public ArrayList<ChatMessage> queryMessages(String tokenA, String tokenB, int offset) {
        // Delegates to the MessageStore held by DatabaseManager; the offset is passed through
        // unchanged.
        return DatabaseManager.getInstance(context).getContactDao().queryPage(tokenA, tokenB, offset);
    }

    /**
     * markRead, getUnreadCount and deleteMessages only forward their arguments to the singleton's
     * MessageStore, so what they do with unknown tokens depends on MessageStore.
     */
    public void markRead(String tokenA, String tokenB, String msgId) {
        DatabaseManager.getInstance(context).getContactDao().markAsRead(tokenA, tokenB, msgId);
    }

    public int getUnreadCount(String tokenA, String tokenB) {
        return DatabaseManager.getInstance(context).getContactDao().getUnreadCount(tokenA, tokenB);
    }

    public void deleteMessages(String tokenA, String tokenB) {
        DatabaseManager.getInstance(context).getContactDao().delete(tokenA, tokenB);
    }
}
