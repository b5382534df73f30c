package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Stand-in for Anko's AnkoInternals: builds an Intent for a class with extras from pairs. */
object AnkoInternals {

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        for ((key, value) in params) {
            // Arrays fall to the Serializable branch in this stub; Anko puts primitive, String and
            // Parcelable arrays through their typed putExtra overloads.
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw org.jetbrains.anko.AnkoException(
                    "Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }
}
