package extensions

import android.widget.TextView

/** Sets the colour of the text view's text. */
fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}
