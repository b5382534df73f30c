package imageresult

import android.graphics.drawable.Drawable

/**
 * The outcome of an image request that a [app.callback.Dispatcher] hands to its callback: a
 * [Success] with the drawable to show, or a [Failure] with the error drawable.
 */
sealed class Result

class Success(val value: Drawable?) : Result()

class Failure(val value: Drawable?) : Result()
