package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A recorded voice clip of a question or answer: a bar showing the clip's length (setData) that
 * plays the clip through the video player once the page has set it up and started it.
 */
public class XYRecordPlayer extends StandardGSYVideoPlayer {

    private TextView durationText;

    public XYRecordPlayer(Context context) {
        super(context);
    }

    public XYRecordPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the clip's length in seconds, as the server gives it. */
    public void setData(String duration) {
        if (durationText == null) {
            durationText = new TextView(getContext());
            addView(durationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        }
        durationText.setText(duration == null ? "" : duration + "\"");
    }
}
