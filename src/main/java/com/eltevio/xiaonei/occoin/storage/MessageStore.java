package com.eltevio.xiaonei.occoin.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;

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
        database.execSQL("CREATE TABLE IF NOT EXISTS chat_table(token_a TEXT,token_b TEXT,msg_id INTEGER,uid TEXT,friend_uid TEXT,name TEXT,tx_id TEXT,"
                + "content TEXT,time INTEGER,msg_type INTEGER,type INTEGER,status INTEGER,read_state INTEGER,extra TEXT,app_tag TEXT,"
                + "notice_title TEXT,notice_content TEXT,img_id TEXT,post_id TEXT,PRIMARY KEY(token_a,token_b,msg_id))");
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

    /**
     * Stores a message of the conversation (its token_a and token_b; token is the user's token that
     * owns it) and updates the conversation's row.
     */
    public void insertMessage(String token, ChatMessage message) {
        open();
        ContentValues values = new ContentValues();
        values.put("token_a", message.getTokenA() == null ? token : message.getTokenA());
        values.put("token_b", message.getTokenB());
        values.put("msg_id", message.getMsgId());
        values.put("uid", message.getUid());
        values.put("friend_uid", message.getFriendUid());
        values.put("name", message.getName());
        values.put("tx_id", message.getTxId());
        values.put("content", message.getContent());
        values.put("time", message.getTime());
        values.put("msg_type", message.getMsgType());
        values.put("type", message.getType());
        values.put("status", message.getStatus());
        values.put("read_state", message.getReadState());
        values.put("extra", message.getExtra());
        values.put("app_tag", message.getAppTag());
        values.put("notice_title", message.getNoticeTitle());
        values.put("notice_content", message.getNoticeContent());
        values.put("img_id", message.getImgId());
        values.put("post_id", message.getPostId());
        database.insertWithOnConflict("chat_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        syncContact(values.getAsString("token_a"), message.getTokenB());
    }

    /** The messages of one conversation, oldest first. */
    public ArrayList<ChatMessage> queryMessages(String tokenA, String tokenB) {
        return query("token_a=? AND token_b=?", new String[]{tokenA, tokenB}, "time", null);
    }

    /**
     * The conversations that the token owns (token_a), each as its latest message with the unread
     * count; token is the other side.
     */
    public ArrayList<ChatMessage> queryMessages(String owner) {
        ArrayList<ChatMessage> conversations = query("token_a=? AND time=(SELECT max(time) FROM chat_table c WHERE c.token_a=chat_table.token_a AND c.token_b=chat_table.token_b)",
                new String[]{owner}, "time", null);
        for (ChatMessage conversation : conversations) {
            conversation.setOwnerId(conversation.getTokenA());
            conversation.setToken(conversation.getTokenB());
            conversation.setUnreadCount(getUnreadCount(conversation.getTokenA(), conversation.getTokenB()));
        }
        return conversations;
    }

    /** The conversation list: the official notices (message type 8) have their own row above it. */
    public ArrayList<ChatMessage> queryAllMessages(String token) {
        ArrayList<ChatMessage> conversations = new ArrayList<>();
        for (ChatMessage conversation : queryMessages(token)) {
            if (conversation.getMsgType() != 8) {
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    /** A page of a conversation's messages, newest first. */
    public ArrayList<ChatMessage> queryPage(String tokenA, String tokenB, int offset) {
        return query("token_a=? AND token_b=?", new String[]{tokenA, tokenB}, "time DESC", offset + ",15");
    }

    public void markAsRead(String tokenA, String tokenB, String msgId) {
        open();
        ContentValues values = new ContentValues();
        values.put("read_state", 1);
        database.update("chat_table", values, "token_a=? AND token_b=? AND msg_id=?", new String[]{tokenA, tokenB, msgId});
        syncContact(tokenA, tokenB);
    }

    public void updateStatus(String tokenA, String tokenB, String status) {
        open();
        ContentValues values = new ContentValues();
        values.put("status", status);
        database.update("chat_table", values, "token_a=? AND token_b=?", new String[]{tokenA, tokenB});
    }

    public int getUnreadCount(String tokenA, String tokenB) {
        open();
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM chat_table WHERE token_a=? AND token_b=? AND read_state=0", new String[]{tokenA, tokenB})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Removes the conversation and its messages. */
    public void delete(String tokenA, String tokenB) {
        open();
        database.delete("chat_table", "token_a=? AND token_b=?", new String[]{tokenA, tokenB});
        database.delete("contact_table", "token_a=? AND token_b=?", new String[]{tokenA, tokenB});
    }

    private void syncContact(String tokenA, String tokenB) {
        database.execSQL("INSERT OR REPLACE INTO contact_table SELECT token_a,token_b,friend_uid,name,content,time,"
                + "(SELECT count(*) FROM chat_table c WHERE c.token_a=? AND c.token_b=? AND c.read_state=0) FROM chat_table "
                + "WHERE token_a=? AND token_b=? ORDER BY time DESC LIMIT 1", new Object[]{tokenA, tokenB, tokenA, tokenB});
    }

    private ArrayList<ChatMessage> query(String where, String[] args, String order, String limit) {
        open();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        try (Cursor c = database.query("chat_table", null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                ChatMessage m = new ChatMessage();
                m.setTokenA(c.getString(c.getColumnIndex("token_a")));
                m.setTokenB(c.getString(c.getColumnIndex("token_b")));
                m.setMsgId(c.getLong(c.getColumnIndex("msg_id")));
                m.setId(String.valueOf(m.getMsgId()));
                m.setUid(c.getString(c.getColumnIndex("uid")));
                m.setFriendUid(c.getString(c.getColumnIndex("friend_uid")));
                m.setName(c.getString(c.getColumnIndex("name")));
                m.setTxId(c.getString(c.getColumnIndex("tx_id")));
                m.setContent(c.getString(c.getColumnIndex("content")));
                m.setTime(c.getLong(c.getColumnIndex("time")));
                m.setMsgType(c.getInt(c.getColumnIndex("msg_type")));
                m.setType(c.getInt(c.getColumnIndex("type")));
                m.setStatus(c.getInt(c.getColumnIndex("status")));
                m.setReadState(c.getInt(c.getColumnIndex("read_state")));
                m.setExtra(c.getString(c.getColumnIndex("extra")));
                m.setAppTag(c.getString(c.getColumnIndex("app_tag")));
                m.setNoticeTitle(c.getString(c.getColumnIndex("notice_title")));
                m.setNoticeContent(c.getString(c.getColumnIndex("notice_content")));
                m.setImgId(c.getString(c.getColumnIndex("img_id")));
                m.setPostId(c.getString(c.getColumnIndex("post_id")));
                messages.add(m);
            }
        }
        return messages;
    }
}
