package coil.target

import android.graphics.drawable.Drawable

/** Stand-in for Coil's Target: receives the result of an image request. */
interface Target {

    fun onStart(placeholder: Drawable?) {}

    fun onSuccess(drawable: Drawable?) {}

    fun onError(drawable: Drawable?) {}
}
