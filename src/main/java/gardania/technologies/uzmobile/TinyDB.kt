package gardania.technologies.uzmobile

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Small key-value store over the app's default shared preferences.
 */
class TinyDB(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns "" when nothing is stored under key.
     */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
