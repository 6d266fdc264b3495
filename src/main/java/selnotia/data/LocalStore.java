/*
 * Wraps an app-private SharedPreferences file for reading string values.
 */
package selnotia.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small local key-value store.
 */
public class LocalStore {
    final SharedPreferences prefs;

    public LocalStore(Context context) {
        prefs = context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives an empty string, never null.
        return prefs.getString(key, "");
    }
}
