/*
 * Writes go through apply, which updates memory at once and disk later, so a getString right after
 * a put already sees the new value.
 */
package e.d.a;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, in the file "vpn_pref". */
public class Preference {
    private final SharedPreferences prefs;

    public Preference(Context context) {
        prefs = context.getSharedPreferences("vpn_pref", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The stored string, "" when unset. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
