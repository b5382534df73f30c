/*
 * Works as a chained ContentBuilder on a text view. setName stores a string, and setLimit queues a
 * ForegroundColorSpan with its int used as the colour. build appends the string with every queued
 * span over its whole length, then clears the queue. reset clears the shown text, the stored
 * string and any pending spans.
 */
package com.dravator.basic.core.widget.rich

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.builder.ContentBuilder

class RichTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs),
    ContentBuilder {
    private var text: String = ""
    private val spans = ArrayList<Any>()

    override fun setName(msg: String): ContentBuilder {
        text = msg
        return this
    }

    override fun build(): ContentBuilder {
        appendSpans(text)
        // The stored text is kept, so a second build appends it again with no spans.
        spans.clear()
        return this
    }

    override fun setLimit(limit: Int): ContentBuilder {
        spans.add(ForegroundColorSpan(limit))
        return this
    }

    private fun appendSpans(s: String) {
        val spannableString = SpannableString(s)
        spans.forEach {
            spannableString.setSpan(it, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.append(spannableString)
    }

    fun reset(): ContentBuilder {
        super.setText("")
        text = ""
        spans.clear()
        return this
    }

    companion object
}
