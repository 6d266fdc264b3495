package com.eltevio.xiaonei.occoin.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

/**
 * The local contact store: one row per conversation (token_a, the user's token in a community, and
 * token_b, the other side) with its latest message and the number of unread messages.
 */
public class MessageStore {
    private SQLiteDatabase database;
    private Context context;

    public MessageStore(SQLiteDatabase database, Context context) {
        this.database = database;
        this.context = context;
        database.execSQL("CREATE TABLE IF NOT EXISTS contact_table(token_a TEXT,token_b TEXT,from_uid TEXT,from_name TEXT,"
                + "content TEXT,last_time INTEGER,unread_count INTEGER,PRIMARY KEY(token_a,token_b))");
    }

    private void open() {
        if (!database.isOpen()) {
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
    }

    /**
     * The latest conversation of the token, with the unread count of all its conversations; null
     * when the token has none.
     */
    public ChatMessage queryByToken(String token) {
        open();
        try (Cursor cursor = database.rawQuery("SELECT from_uid,from_name,content,max(last_time),sum(unread_count) FROM contact_table WHERE token_a=?",
                new String[]{token})) {
            if (!cursor.moveToFirst() || cursor.isNull(3)) {
                return null;
            }
            return new ChatMessage(token, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getInt(4));
        }
    }

    /**
     * The number of unread messages in all conversations of the token.
     */
    public int countUnread(String token) {
        open();
        try (Cursor cursor = database.rawQuery("SELECT sum(unread_count) FROM contact_table WHERE token_a=?", new String[]{token})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Removes all conversations of the token.
     */
    public void deleteByToken(String token) {
        open();
        database.delete("contact_table", "token_a=?", new String[]{token});
    }
}
