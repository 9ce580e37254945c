package prefs;

import android.content.SharedPreferences;

/**
 * The session store: logado, cliente, cpfcnpj and token.
 */
public final class Preferences {
    public final SharedPreferences preferences;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
