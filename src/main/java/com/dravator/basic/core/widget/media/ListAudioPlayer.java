package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The player that reads a list's audio items one after another. It keeps the play list, the
 * position playing in it, and the identity (hash code) of the page whose list it plays, so that
 * page can hand it a newer list.
 */
public class ListAudioPlayer extends BaseVideoPlayer {
    private List<NewsItemBean> playList = new ArrayList<>();
    private int playPosition;
    private int pageIdentityHashCode;

    public ListAudioPlayer(Context context) {
        super(context);
    }

    public ListAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageIdentityHashCode() {
        return pageIdentityHashCode;
    }

    public void setPageIdentityHashCode(int pageIdentityHashCode) {
        this.pageIdentityHashCode = pageIdentityHashCode;
    }

    /** The id of the item playing, or null when the play list has none at the play position. */
    public String getCurrentPositionId() {
        return playPosition >= 0 && playPosition < playList.size() ? playList.get(playPosition).getId() : null;
    }

    /** The position of the item with {@code id} in {@code list}, or 0 when it is not there. */
    public int findPosition(List<NewsItemBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), id)) {
                return i;
            }
        }
        return 0;
    }

    /** Replaces the play list, keeping the item at {@code position} as the one playing. */
    public void updatePlayList(List<NewsItemBean> list, int position) {
        playList = new ArrayList<>(list);
        playPosition = position;
    }

    /** Replaces the list of items to read; the play position stays. */
    public void setVoicePlayList(List<NewsItemBean> list) {
        playList = new ArrayList<>(list);
    }
}
