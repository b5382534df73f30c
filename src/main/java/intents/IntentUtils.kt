/*
 * Builds an explicit Intent aimed at one activity class and copies each name-value pair into it,
 * choosing the putExtra overload from the value's runtime type.
 */
package intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Makes an intent for an activity class with extras given as name-to-value pairs; a null value
 * puts no extra.
 */
object IntentUtils {

    @JvmStatic
    fun createIntent(context: Context, cls: Class<*>, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(context, cls)
        for ((key, value) in params) {
            // Branches run from narrow to broad, String before CharSequence and Bundle before
            // Parcelable, so each value keeps its most specific extra type; any other type is
            // stored as its toString() text.
            when (value) {
                null -> {}
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value.toString())
            }
        }
        return intent
    }
}
