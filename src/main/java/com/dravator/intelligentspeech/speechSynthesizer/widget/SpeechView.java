/*
 * Compound `LinearLayout` that inflates a bar of playback controls (play/pause, previous, next,
 * close and a title) into itself and exposes each view through getters so callers can attach
 * behaviour. All three constructors store the context and call `initViews`. Subclasses can return
 * another layout from `getLayoutId`, but it must contain the same five ids, or `findViewById`
 * returns null and the listener setup fails. Because `getLayoutId` runs inside the constructor, an
 * override runs before the subclass's own fields are initialized.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.intelligentspeech.R;

import listener.OnSpeechOperationListener;

/**
 * 控制音频播放窗口
 */
public class SpeechView extends LinearLayout implements View.OnClickListener {

    public ImageView previousBtn;
    public ImageView startOrPauseBtn;
    public ImageView nextBtn;
    public TextView titleTv;
    public ImageView closeBtn;
    public Context context;
    /**
     * Defaults to true; `setAutoClose` is the only code in this class that changes it.
     */
    public boolean autoClose=true;

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public SpeechView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public SpeechView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    public final void initViews() {
        // `attachToRoot` is true, so the layout's views become children of this `LinearLayout`
        // itself.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        startOrPauseBtn = (ImageView) findViewById(R.id.iv_speech_control);
        startOrPauseBtn.setOnClickListener(this);
        closeBtn = (ImageView) findViewById(R.id.iv_speech_close);
        closeBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_speech_title);
        // Selecting the title lets a marquee ellipsize, if the layout sets one, scroll without the
        // view having focus.
        titleTv.setSelected(true);
        nextBtn = (ImageView) findViewById(R.id.iv_speech_next);
        nextBtn.setOnClickListener(this);
        previousBtn = (ImageView) findViewById(R.id.iv_speech_previous);
        previousBtn.setOnClickListener(this);
    }

    public int getLayoutId(){
        return R.layout.speech_controls;
    }

    public ImageView getmStartOrPauseBtn() {
        return startOrPauseBtn;
    }

    public ImageView getmNextBtn() {
        return nextBtn;
    }

    public ImageView getmPreviousBtn() {
        return previousBtn;
    }

    public ImageView getmCloseBtn() {
        return closeBtn;
    }

    public TextView getmTitleTv() {
        return titleTv;
    }

    public void setTitle(String CurrentTitle) {
        // Null or empty titles are ignored, so the previous title stays visible.
        if (TextUtils.isEmpty(CurrentTitle)) {
            return;
        }
        titleTv.setText(CurrentTitle);
    }

    public void setOnSpeechOperationListener(OnSpeechOperationListener speechOperation) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
