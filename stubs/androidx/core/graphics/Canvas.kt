/** Stand-in for androidx core-ktx Canvas extension: runs a block between save and restore. */
@file:JvmName("CanvasKt")

package androidx.core.graphics

import android.graphics.Canvas

inline fun Canvas.withSave(block: Canvas.() -> Unit) {
    val checkpoint = save()
    try {
        block()
    } finally {
        restoreToCount(checkpoint)
    }
}
