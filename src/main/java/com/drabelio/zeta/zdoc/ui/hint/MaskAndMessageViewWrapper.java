package com.drabelio.zeta.zdoc.ui.hint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.api.CaptureModeEnum;
import com.drabelio.zeta.api.ZetaDocConfig;

/**
 * The document screen's overlay root: holds the scan frame (added by ScanDocRenderTask beneath the
 * rest), a dimming mask and the hint message shown above them.
 */
public class MaskAndMessageViewWrapper extends FrameLayout {
    public View maskView;
    public TextView messageView;

    public MaskAndMessageViewWrapper(Context context) {
        this(context, null);
    }

    public MaskAndMessageViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskView = new View(context);
        maskView.setBackgroundColor(R2.color.zdoc_frame_bg_color());
        maskView.setVisibility(View.GONE);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView = new TextView(context);
        messageView.setTextColor(R2.color.zdoc_frame_tips_color());
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void hideMask() {
        maskView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** The first hint: put the document in the frame, or, when scanning without a frame, scan it. */
    public void applyConfig(ZetaDocConfig config) {
        if (config.captureMode == CaptureModeEnum.SCAN_NO_FRAME.getCaptureModeNum()) {
            setMessage(R2.string.zdoc_msg_no_card());
        } else {
            setMessage(R2.string.main_message_default());
        }
    }
}
