package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The play/pause button of a page's audio bar: it shows the playing state as selected and the
 * paused state as not selected (its drawable's state list draws the two icons).
 */
public class XYPlayButton extends ImageView {

    public XYPlayButton(Context context) {
        super(context);
    }

    public XYPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayingState() {
        setSelected(true);
    }

    public void setPausedState() {
        setSelected(false);
    }
}
