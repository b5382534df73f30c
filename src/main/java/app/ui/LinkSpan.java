package app.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text (an agreement or policy name) that hands the click to its listener.
 */
public class LinkSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public LinkSpan(Context context, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
