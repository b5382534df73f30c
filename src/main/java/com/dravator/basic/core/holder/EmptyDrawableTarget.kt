/*
 * A Glide target that ignores both the loaded drawable and clearing, so a request runs only for
 * its listener's side effects.
 */
package com.dravator.basic.core.holder

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class EmptyDrawableTarget : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
    override fun onLoadCleared(placeholder: Drawable?) {}
}
