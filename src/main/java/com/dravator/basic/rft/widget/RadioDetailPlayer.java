package com.dravator.basic.rft.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player of the radio on-demand page: plays one programme's recordings, the one at
 * {@link #getPlayIdx()} of its list; when a recording ends it goes on to the next one and tells
 * the {@link OnPlayProgramListener}.
 */
public class RadioDetailPlayer extends StandardGSYVideoPlayer {

    /** Told when the player moves to another recording by itself. */
    public interface OnPlayProgramListener {
        void onProgramChanged(VodProgramBean programBean);
    }

    private final List<VodProgramBean> programBeans = new ArrayList<>();
    private int playIdx;
    private OnPlayProgramListener playListener;

    public RadioDetailPlayer(Context context) {
        super(context);
    }

    public RadioDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rft_radio_player;
    }

    public int getPlayIdx() {
        return playIdx;
    }

    public void setPlayIdx(int playIdx) {
        this.playIdx = playIdx;
    }

    public void setProgramBeanList(List<VodProgramBean> list) {
        programBeans.clear();
        programBeans.addAll(list);
    }

    /** The id of the recording at playIdx; null when there is none. */
    public String getPlayId() {
        return playIdx >= 0 && playIdx < programBeans.size() ? programBeans.get(playIdx).getId() : null;
    }

    public void setPlayListener1(OnPlayProgramListener listener) {
        this.playListener = listener;
    }

    /** Starts the progress updates again (after the page comes back). */
    public void restartTimerTask() {
        startProgressTimer();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playIdx + 1 < programBeans.size()) {
            playIdx++;
            VodProgramBean next = programBeans.get(playIdx);
            if (playListener != null) {
                playListener.onProgramChanged(next);
            }
            setUp(next.getPlayUrl(), true, next.getTitle());
            startPlayLogic();
        }
    }
}
