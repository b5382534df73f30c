/** Stand-in for androidx core-ktx ViewGroup extensions: the group's children as a sequence. */
@file:JvmName("ViewGroupKt")

package androidx.core.view

import android.view.ViewGroup
import android.view.View

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
