package e.d.a;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, in the file "vpn_pref". */
public class c_2 {
    private final SharedPreferences prefs;

    public c_2(Context context) {
        prefs = context.getSharedPreferences("vpn_pref", Context.MODE_PRIVATE);
    }

    public void j(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void g(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The stored string, "" when unset. */
    public String d(String key) {
        return prefs.getString(key, "");
    }
}
