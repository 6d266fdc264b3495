package com.eltevio.xiaonei.occoin.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltevio.dgc.entity.api.OCTokenJniApi;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;

/**
 * Reads and keeps the user's tokens in token_table.
 */
public class TxDao {
    private SQLiteDatabase database;
    private Context context;

    public TxDao(SQLiteDatabase database, Context context) {
        this.database = database;
        this.context = context;
    }

    /**
     * The token of the given type that the user uid holds in the community appKind, or null.
     */
    public OCTokenJniApi queryToken(String uid, String appKind, int type) {
        // A closed handle is replaced by the one DatabaseManager reopens, and the new one is kept
        // for later calls.
        if (!database.isOpen()) {
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        // Values are bound, not spliced into the SQL, with type bound as text. The try closes the
        // cursor.
        try (Cursor cursor = database.rawQuery("SELECT token FROM token_table WHERE uid=? AND app_kind=? AND type=?",
                new String[]{uid, appKind, String.valueOf(type)})) {
            // Only the first matching row is read. No match gives null.
            return cursor.moveToFirst() ? new OCTokenJniApi(cursor.getString(0), type, uid, appKind) : null;
        }
    }

    /** Keeps the user's token of the given type in the community appKind. */
    public void insertToken(String token, int type, String uid, String appKind) {
        if (!database.isOpen()) {
            database = DatabaseManager.getInstance(context).reopenDatabase();
        }
        // The arguments come in a different order from queryToken. A row that clashes with a key
        // or unique rule of token_table is skipped, so the token already stored is kept.
        database.execSQL("INSERT OR IGNORE INTO token_table(token,type,uid,app_kind) VALUES (?,?,?,?)", new Object[]{token, type, uid, appKind});
    }
}
