package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own key-value store on one SharedPreferences file. Base2Application calls init once
 * with the application; after that any new PreferenceStore() reads and writes the same file.
 */
class PreferenceStore {

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private val preferences: SharedPreferences
        get() = appContext!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val NAME = "PreferenceStore"
        private var appContext: Context? = null
    }
}
