package ui.visibility

import android.view.View

/** Shorthands that set a view's visibility: gone, visible or invisible. */
fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Sets each of views (nulls skipped) gone. */
fun setGone(vararg views: View?) {
    views.forEach { it?.setGone() }
}

/** Sets each of views (nulls skipped) visible. */
fun setVisible(vararg views: View?) {
    views.forEach { it?.setVisible() }
}

/** Sets each of views (nulls skipped) invisible. */
fun setInvisible(vararg views: View?) {
    views.forEach { it?.setInvisible() }
}
