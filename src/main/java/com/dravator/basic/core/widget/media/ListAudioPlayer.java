package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The player that reads a list's audio items one after another. It keeps the play list, the
 * position playing in it, and the identity (hash code) of the page whose list it plays, so that
 * page can hand it a newer list. When an item ends the next one starts; the previous and next
 * controls move through the list, and the audio page ({@link OperateAudioListener}) is told of
 * each move and of the praise, play list, comment, share and original controls.
 */
public class ListAudioPlayer extends BaseVideoPlayer {

    /** What the audio page does for the player. */
    public interface OperateAudioListener {
        void addCancelPraise(NewsItemBean item, boolean isCancel);

        void closeView(int closeType);

        void loadDetailData(NewsItemBean itemBean);

        void openShareWindow(NewsItemBean newsItemBean);

        void positionChanged(int position);

        void showPopupWindow();

        void skipToCommentDetailActivity(NewsItemBean newsItemBean);

        void skipToOriginal(NewsItemBean newsItemBean);

        void statistics(NewsItemBean currentItem);
    }

    /** What a page showing the playing item (e.g. an article read aloud) is told. */
    public interface AudioPlayerListener {
        void onStart();

        void onPlaying();

        void onPause();

        void onStopped();

        void onCompletion();
    }

    private List<NewsItemBean> playList = new ArrayList<>();
    private int playPosition;
    private int pageIdentityHashCode;
    private OperateAudioListener operateAudioListener;
    private AudioPlayerListener listener;
    private String statisticsTag;
    /** The kind and id of what plays now. */
    private MediaType mediaType;
    private String mediaId;

    public ListAudioPlayer(Context context) {
        super(context);
    }

    public ListAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The audio page makes its player with {@code false}; the flag changes nothing here. */
    public ListAudioPlayer(Context context, boolean floating) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_audio_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        findViewById(R.id.iv_audio_prev).setOnClickListener(v -> playAt(playPosition - 1));
        findViewById(R.id.iv_audio_next).setOnClickListener(v -> playAt(playPosition + 1));
        findViewById(R.id.iv_audio_close).setOnClickListener(v -> {
            if (operateAudioListener != null) {
                operateAudioListener.closeView(0);
            }
        });
        View praise = findViewById(R.id.iv_audio_praise);
        praise.setOnClickListener(v -> {
            NewsItemBean item = getCurrentItem();
            if (operateAudioListener != null && item != null) {
                operateAudioListener.addCancelPraise(item, praise.isSelected());
            }
        });
        onItemControl(R.id.tv_audio_list, item -> operateAudioListener.showPopupWindow());
        onItemControl(R.id.tv_audio_comment, item -> operateAudioListener.skipToCommentDetailActivity(item));
        onItemControl(R.id.tv_audio_share, item -> operateAudioListener.openShareWindow(item));
        onItemControl(R.id.tv_audio_original, item -> operateAudioListener.skipToOriginal(item));
    }

    /** The control with {@code id} calls the audio page through {@code action}, given the playing item. */
    private void onItemControl(int id, java.util.function.Consumer<NewsItemBean> action) {
        findViewById(id).setOnClickListener(v -> {
            if (operateAudioListener != null) {
                action.accept(getCurrentItem());
            }
        });
    }

    /** The page told of this player's state; null stops telling. */
    public void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    /** The id of the item the list plays now (the letters page compares it with its items). */
    public String getPlayNewsId() {
        return getCurrentPositionId();
    }

    /** The read-aloud service (looked up through the router) whose state a reading page shows. */
    public com.dravator.basic.common.service.TtsService getTtsService() {
        return com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.dravator.basic.common.service.TtsService.class);
    }

    /** Takes {@code list} as the play list with {@code position} as the current item; plays nothing yet. */
    public void startPlaylist(List<NewsItemBean> list, int position) {
        updatePlayList(list, position);
    }

    /** Plays the list's item with {@code id} as {@code mediaType}. */
    public void playById(MediaType mediaType, String id) {
        play(mediaType, id);
    }

    /** Plays the item of the play list with {@code id} as {@code mediaType}; a voice item is read aloud. */
    public void play(MediaType mediaType, String id) {
        if (mediaType == MediaType.voice) {
            readAloud(id);
            return;
        }
        seekToId(id);
        setCurrentMedia(mediaType, id);
    }

    /**
     * Hands the text of the list's item with {@code id} (the page sets it) to the read-aloud
     * service; the service's stages become this player's states, on the main thread.
     */
    private void readAloud(String id) {
        playPosition = findPosition(playList, id);
        setCurrentMedia(MediaType.voice, id);
        notifyPlayListChanged();
        getTtsService().speak(getCurrentItem().getTxt(), true,
                () -> stateOnMain(CURRENT_STATE_PLAYING),
                (start, end, index, word) -> Unit.INSTANCE,
                () -> stateOnMain(CURRENT_STATE_AUTO_COMPLETE),
                () -> stateOnMain(CURRENT_STATE_NORMAL),
                (done, total, percent) -> Unit.INSTANCE,
                message -> stateOnMain(CURRENT_STATE_ERROR));
    }

    private Unit stateOnMain(int state) {
        new Handler(Looper.getMainLooper()).post(() -> setStateAndUi(state));
        return Unit.INSTANCE;
    }

    /** While an item is read aloud, the start button pauses the reading and resumes it. */
    @Override
    public void clickStartIcon() {
        if (mediaType != MediaType.voice) {
            super.clickStartIcon();
            return;
        }
        com.dravator.basic.common.service.TtsService ttsService = getTtsService();
        if (ttsService.getState() == 1) {
            ttsService.pauseSpeaking();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (ttsService.getState() == 2) {
            ttsService.resumeSpeaking();
        } else {
            readAloud(mediaId);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (listener == null) {
            return;
        }
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                listener.onStart();
                break;
            case CURRENT_STATE_PLAYING:
                listener.onPlaying();
                break;
            case CURRENT_STATE_PAUSE:
                listener.onPause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                listener.onCompletion();
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                listener.onStopped();
                break;
            default:
                break;
        }
    }

    /** The radio/TV channels of a live play list, by channel id (the items carry only the channel id). */
    private java.util.HashMap<String, com.dravator.basic.dao.model.response.rtf.RTFLiveBean> liveChannelHashMap;

    /** Whether the list plays a live stream (a pause restarts it). */
    public void setLive(boolean live) {
        isLive = live;
    }

    public void setLiveChannelHashMap(java.util.HashMap<String, com.dravator.basic.dao.model.response.rtf.RTFLiveBean> liveChannelHashMap) {
        this.liveChannelHashMap = liveChannelHashMap;
    }

    public void setOperateAudioListener(OperateAudioListener operateAudioListener) {
        this.operateAudioListener = operateAudioListener;
    }

    /** Takes the list and plays nothing yet; {@link #startPlayLogic()} starts the item at {@code position}. */
    public void setUp(List<NewsItemBean> list, boolean cacheWithPlay, int position) {
        playList = new ArrayList<>(list);
        playPosition = position;
        NewsItemBean item = getCurrentItem();
        if (item != null) {
            setUp(item.getPlayUrl(), cacheWithPlay, item.getTitle());
            notifyPlayListChanged();
        }
    }

    public void setPlayList(List<NewsItemBean> list, int position) {
        playList = new ArrayList<>(list);
        playPosition = position;
        notifyPlayListChanged();
    }

    public List<NewsItemBean> getPlayList() {
        return playList;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Plays the list's item at {@code playPosition} (the audio page's choice of a row). */
    public void setPlayPosition(int playPosition) {
        playAt(playPosition);
    }

    public void setCurrentMedia(MediaType mediaType, String mediaId) {
        this.mediaType = mediaType;
        this.mediaId = mediaId;
    }

    public String getStatisticsTag() {
        return statisticsTag;
    }

    public void setStatisticsTag(String statisticsTag) {
        this.statisticsTag = statisticsTag;
    }

    /** Plays the item of the list with that id, if the list has it. */
    public void seekToId(String id) {
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).getId(), id)) {
                playAt(i);
                return;
            }
        }
    }

    /** Plays the list's item at {@code position} (nothing outside the list) and tells the page. */
    private void playAt(int position) {
        if (position < 0 || position >= playList.size()) {
            return;
        }
        playPosition = position;
        NewsItemBean item = playList.get(position);
        setCurrentMedia(MediaType.audio, item.getId());
        setUp(item.getPlayUrl(), true, item.getTitle());
        notifyPlayListChanged();
        startPlayLogic();
        if (operateAudioListener != null) {
            operateAudioListener.positionChanged(position);
            operateAudioListener.loadDetailData(item);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        playAt(playPosition + 1);
    }

    /** Shows the playing item's title, praise count and whether it is praised again (the list's entries may have changed). */
    public void notifyPlayListChanged() {
        NewsItemBean item = getCurrentItem();
        if (item == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_audio_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_audio_detail_praise)).setText(String.valueOf(item.getPraiseCount()));
        findViewById(R.id.iv_audio_praise).setSelected(item.isPraise());
    }

    /** Puts the newer copy of an item (same id) in the list. */
    public void refreshItem(NewsItemBean newsItemBean) {
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).getId(), newsItemBean.getId())) {
                playList.set(i, newsItemBean);
            }
        }
        notifyPlayListChanged();
    }

    /** A comment was written on the playing item: its comment count becomes the new total. */
    public void updateComment(CommentActionBean commentActionBean) {
        NewsItemBean item = getCurrentItem();
        if (item != null && TextUtils.equals(item.getId(), commentActionBean.getId())) {
            item.setCommentCount(commentActionBean.getCommentTotal());
        }
    }

    /** Stops playing and lets the engine go. */
    public void stop() {
        releaseVideos();
    }

    /** The controls of an audio page stay: the auto-hide timer hides nothing. */
    @Override
    public void hideAllWidget() {
    }

    public void setVisibleState(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    private NewsItemBean getCurrentItem() {
        return playPosition >= 0 && playPosition < playList.size() ? playList.get(playPosition) : null;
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
