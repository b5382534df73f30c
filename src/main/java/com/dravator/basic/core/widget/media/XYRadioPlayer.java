package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

import java.util.List;

/**
 * The player of the radio page: the live player of one radio channel, which also holds the page's
 * channel list and the position of the channel playing, and a listener to tell of a switch to
 * another position (the page plays that channel). The names the radio pages use for the live
 * style and for hiding the loading state are kept beside XYTVPlayer's.
 */
public class XYRadioPlayer extends XYTVPlayer {

    /** Told the position of the channel to play when the player switches channel. */
    public interface RadioPlayListener {
        void onPlay(int index);
    }

    public RadioPlayListener listener;
    public List<RTFLiveBean> radioPlayList;
    public int radioPlayPosition;

    public XYRadioPlayer(Context context) {
        super(context);
    }

    public XYRadioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadioPlayListener(RadioPlayListener listener) {
        this.listener = listener;
    }

    public void setRadioPlayList(List<RTFLiveBean> radioPlayList) {
        this.radioPlayList = radioPlayList;
    }

    public void setRadioPlayPosition(int radioPlayPosition) {
        this.radioPlayPosition = radioPlayPosition;
    }

    /** Before another channel is set up: the previous stream's state goes back to normal. */
    public void resetView() {
        changeUiToNormal();
    }

    public void resetPlayerState() {
        resetView();
    }

    public void initPlayerUi() {
        initLiveStyle();
    }

    public void applyLiveStyle() {
        initLiveStyle();
    }

    public void refreshUi() {
        onCoverHidden();
    }

    public void hideLoadingViews() {
        onCoverHidden();
    }
}
