package com.dravator.basic.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dialog drawn as a view inside a page's root layout: its content comes from [createView] when
 * the dialog is made (so a caller can fill it before the first [show]); [show] lays it over the
 * bottom of the root and [dismiss] takes it away. EventBus registration and [onStateChanged]
 * follow each show and dismiss.
 */
@SuppressLint("ViewConstructor")
abstract class BaseBottomDialogView(private val root: ViewGroup) : FrameLayout(root.context) {

    abstract fun createView(context: Context): View

    init {
        addView(createView(context).apply { isClickable = true }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // A tap outside the content closes the dialog.
        setOnClickListener { dismiss() }
    }

    open fun registerEventBus() {
    }

    open fun unregisterEventBus() {
    }

    open fun onStateChanged(show: Boolean) {
    }

    fun show() {
        if (parent != null) {
            return
        }
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        registerEventBus()
        onStateChanged(true)
    }

    fun dismiss() {
        if (parent == null) {
            return
        }
        root.removeView(this)
        unregisterEventBus()
        onStateChanged(false)
    }
}
