/*
 * Plays a list of audio items on a detail page that shares one ListAudioPlayer with other pages
 * through VideoPlayerManager. Intent extras decide how it starts: a single passed item plays
 * alone, fetches a surrounding list chosen by its fromType, or first loads its detail; otherwise a
 * list handed over by NewsListHolder is used. Detail results from the presenter fill matching
 * itemList entries with praise and comment data; skip type 0 then attaches and starts the player,
 * skip type 1 opens comments and skip type 2 only refreshes. The player callbacks, the popup list
 * and the presenter handlers all share itemList, currentIndex and the commentActions cache.
 */
package com.dravator.basic.news.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.channel.HistoryRecorder;
import app.channel.NewsListHolder;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;
import app.player.VideoPlayerManager;
import app.state.UserManager;
import app.stat.CommentStatParams;
import app.tracker.EventTracker;
import app.ui2.AudioListPopup;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.dao.logic.news.GetAudioListLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.GetSubscribeAudioAroundLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.dravator.basic.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.news.AudioListPresenter;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.news.AudioListWrapper;
import com.dravator.basic.news.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import live.ui.AudioListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/news/AudioDetail")
public class AudioDetailActivity extends BaseActivity<AudioListPresenter> implements AudioListWrapper.View, ListAudioPlayer.OperateAudioListener, AudioListAdapter.OnItemClickListener2 {

    public RelativeLayout titleLayout;
    public ViewGroup rootContainer;
    public String channelId;
    public String channelName;
    public NewsAddPraiseParams newsPraiseParams;
    public AddPraiseParams addPraiseParams;

    public EmptyLayout emptyLayout;
    public List<NewsItemBean> itemList = new ArrayList<>();
    public ListAudioPlayer audioPlayer;
    public AudioListAdapter audioAdapter;
    public AudioListPopup popupWindow;
    public ImageView praiseIcon;
    public TextView praiseText;
    /**
     * Set only when the passed item has fromType 1; setupAudioPlayer then restarts the current
     * item instead of reusing a shared player's list.
     */
    public boolean fromDetailLink = false; 
    /**
     * Once true, playCurrentAudio does nothing. Each skip-type-0 detail result sets it right after
     * its own setupAudioPlayer call, so later onResume calls reattach the player without
     * restarting playback; onDestroy sets it too.
     */
    public boolean playbackStopped = false;
    /**
     * Detail cache keyed by item id for news and by "media" plus id for subscribe items. A key
     * holding null means a request was sent but no result has been stored, which also stops
     * requestDetail from sending it again.
     */
    public Map<String, CommentActionBean> commentActions;
    public NewsItemBean currentItem;
    /**
     * Never null after readIntentBeans, which falls back to an empty AudioBean; its fromType picks
     * the start path and the list request.
     */
    public AudioBean audioBean;
    /**
     * Holds the screen height, and that value sizes the popup list.
     */
    public int contentWidth;
    /**
     * Index into itemList of the selected item; selectItem, mergeAudioList and the player
     * callbacks keep it and the items' select flags in step.
     */
    public int currentIndex;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_audio_detail;
    }

    private void initEmptyLayout(View view) {
        emptyLayout = view.findViewById(R.id.empty_view);
    }

    /**
     * Called only with a non-null intent. A passed newsItemBean takes priority and ends the method
     * early; the NewsListHolder list is read only when none was passed.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            readIntentBeans();
            channelId = intent.getStringExtra("channelId");
            channelName = intent.getStringExtra("channelName");

            if(currentItem != null){
                itemList.clear();
                itemList.add(currentItem);
                // fromType 1 loads the item's detail first and plays from handleNewsDetailResult
                // or handleMediaDetail; fromType 0 plays the single item at once; any other value
                // asks the presenter for a surrounding list and merges it in
                // handleAudioListResult.
                if(audioBean.getFromType() != 1){
                    currentItem.setSelect(true);
                    currentIndex = 0;
                    if(audioBean.getFromType() != 0) {
                        requestAudioList();
                    }else {
                        setupAudioPlayer();
                    }
                }else{
                    fromDetailLink = true;
                    requestCurrentDetail();
                }
                return;
            }

            // takePendingNews hands over the list the opening page left; a null result leaves
            // itemList as it was.
            List<NewsItemBean> newsItemBeans = NewsListHolder.INSTANCE.takePendingNews();
            
            // The position extra is used directly as the index of the selected item in the
            // handed-over list. This path does not start playback here, so onResume's
            // setupAudioPlayer does.
            currentIndex = intent.getIntExtra("position", 0);
            channelId = intent.getStringExtra("channelId");
            if(newsItemBeans == null)
                return;
            if(newsItemBeans.size() <= 0){
                ToastUtils2.showInfo(getString(R.string.string_data_error));
                return;
            }
            itemList.clear();
            itemList.addAll(newsItemBeans);
            currentItem = itemList.get(currentIndex);
            currentItem.setSelect(true);
        }
    }


    @Override
    public void initData2() {

        // The loading state stays visible until setupAudioPlayer or a result handler hides it.
        initEmptyLayout(floatView);
        commentActions = new HashMap<>();
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        contentWidth = ScreenUtils2.getScreenHeight(context);
        audioAdapter = new AudioListAdapter(this, itemList);
        audioAdapter.setOnItemClickListener(this);
        // initData2 also runs again from onNewIntent, so the previous popup is released before a
        // new one replaces it.
        if(popupWindow != null)
            popupWindow.release();
        popupWindow = new AudioListPopup(this, R.layout.popuwindow_audio, contentWidth, audioAdapter);

        readIntentExtras();
    }

    @Override
    public boolean isFloatWindowEnabled() {
        return false;
    }

    /**
     * Indexes outside itemList are ignored. The old selection is cleared before currentIndex
     * moves, so exactly one item stays selected when the list started with one selected.
     */
    public final void selectItem(int index){
        if(itemList == null || itemList.isEmpty())
            return;
        if(index < 0 || index >= itemList.size()){
            return;
        }
        itemList.get(currentIndex).setSelect(false);
        currentIndex = index;
        itemList.get(currentIndex).setSelect(true);
    }
    
    /**
     * Subscribe items take id, title, url, time and media id from their MediaBean and articles
     * take theirs from the ArticleBean. Any other type gets only channel and content type, so the
     * report has no id.
     */
    public final PageInfoBean buildPageInfo(NewsItemBean item){
        PageInfoBean pb = new PageInfoBean();
        if(item.isSubscribe()){
            pb.setId(item.getMediaBean().getId());
            pb.setTitle(item.getMediaBean().getTitle());
            pb.setUrl(item.getMediaBean().getUrl());
            pb.setPublishTime(item.getMediaBean().getPublishTime());
            pb.setMediaId(item.getMediaBean().getMediaId());
        }else if(item.isArticle()){
            pb.setId(item.getArticleBean().getId());
            pb.setTitle(item.getArticleBean().getTitle());
            pb.setUrl(item.getArticleBean().getUrl());
            pb.setPublishTime(item.getArticleBean().getPublishTime());
        }
        pb.setChannelId(channelId);
        pb.setChannelName(channelName);
        pb.setContentType(item.getContentType());
        return pb;
    }

    /**
     * Attaches the shared player to this page's root_container and makes it visible. If
     * VideoPlayerManager already holds a player it is reused: the play list is replaced when
     * another item is playing, and the item keeps its place when it is already the playing one.
     * Otherwise a player is created, registered and started. onResume and the skip-type-0 detail
     * handlers call it, so it must tolerate repeated calls.
     */
    public final void setupAudioPlayer(){
        if(itemList.size() <= 0)
            return;
        if(currentIndex >= itemList.size())
            return;
        rootContainer = (ViewGroup) findViewById(R.id.root_container);
        if(VideoPlayerManager.getInstance().getAudioPlayer() != null){
            audioPlayer = VideoPlayerManager.getInstance().getAudioPlayer();
            audioPlayer.setOperateAudioListener(this);
            praiseIcon = audioPlayer.findViewById(R.id.iv_audio_praise);
            praiseText = audioPlayer.findViewById(R.id.tv_audio_detail_praise);
            if(!fromDetailLink){
                // Example: the player still plays another page's item with id X while
                // itemList[currentIndex] has id Y; the ids differ, so the list is swapped in and
                // playback moves to Y. Content type 5 and subscribe items also mark the media as
                // the current audio.
                if(!TextUtils.equals(audioPlayer.getCurrentPositionId(), itemList.get(currentIndex).getId())){
                    if(itemList.get(currentIndex).getContentType() == 5 || itemList.get(currentIndex).isSubscribe()){
                        audioPlayer.setCurrentMedia(MediaType.audio, itemList.get(currentIndex).getId());
                    }
                    audioPlayer.setPlayList(itemList, currentIndex);
                    audioPlayer.setPlayPosition(currentIndex);
                }else{
                    // The page takes its own list back (a page opened over it by 原文 left its own),
                    // with the item's like as that page left it.
                    NewsItemBean held = audioPlayer.getPlayList().get(audioPlayer.getPlayPosition());
                    // Copies the held item's praise into this page's item before handing the
                    // player back this page's list.
                    itemList.get(currentIndex).setPraise(held.isPraise());
                    itemList.get(currentIndex).setPraiseCount(held.getPraiseCount());
                    audioPlayer.setPlayList(itemList, currentIndex);
                    playCurrentAudio();
                }
            }else{
                playCurrentAudio();
            }
        }else {

            if(audioPlayer == null){
                // The application context lets the player outlive this activity while
                // VideoPlayerManager holds it.
                audioPlayer = new ListAudioPlayer(getApplicationContext(), false);
                audioPlayer.setOperateAudioListener(this);
            }
            praiseIcon = audioPlayer.findViewById(R.id.iv_audio_praise);
            praiseText = audioPlayer.findViewById(R.id.tv_audio_detail_praise);
            // Only a newly created player gets its title margin set here.
            adjustTitleMargin();
            playCurrentAudio();
            VideoPlayerManager.getInstance().setPlayer(audioPlayer);
        }

        // A shared player may still sit in another page's layout; a view can have only one parent,
        // so it is detached before addView.
        ViewGroup parent = (ViewGroup) audioPlayer.getParent();
        if (parent != null) {
            parent.removeView(audioPlayer);
        }

        audioPlayer.setVisibleState(true);
        audioPlayer.startProgressTimer();
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        rootContainer.addView(audioPlayer);
    }

    public final void adjustTitleMargin() {
        // Sets the title row's top margin to the status bar height so the title starts below it;
        // the cast assumes the row sits in a ConstraintLayout.
        titleLayout = audioPlayer.findViewById(R.id.titleLayout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        titleLayout.setLayoutParams(params);
    }

    /**
     * Removing the cache key lets requestDetail send the news request again, because a failed
     * request leaves its null marker in place.
     */
    public final void onRetryDetailClick(View view){
        if(currentItem != null){
            commentActions.remove(currentItem.getId());
            requestCurrentDetail();
        }
    }

    /**
     * Same as onRetryDetailClick but for the "media" key, so subscribe items can be retried.
     */
    public final void onRetryMediaClick(View view){
        if(currentItem != null){
            commentActions.remove("media" + currentItem.getId());
            requestCurrentDetail();
        }
    }

    /**
     * type is passed on as the skip type that the result handler reads: 0 plays, 1 opens comments,
     * 2 only updates data. The null placed in commentActions before the call keeps a second call
     * for the same item from sending a duplicate request.
     */
    public final void requestDetail(NewsItemBean newsItemBean, int type){
        if (NewsItemBean.isSubscribe(newsItemBean.getContentType())) {
            if (!commentActions.containsKey("media" + newsItemBean.getId())) {
                commentActions.put("media" + newsItemBean.getId(), null);
                MediaContentDetailParams params = new MediaContentDetailParams();
                params.setContentId(newsItemBean.getId());
                params.setSkipType(type);
                presenter.requestMediaDetail(params);
            }
        } else {
            if (!commentActions.containsKey(newsItemBean.getId())) {
                commentActions.put(newsItemBean.getId(), null);
                NewsDetailParams params = new NewsDetailParams();
                params.setId(newsItemBean.getId());
                params.setContentType(newsItemBean.getContentType());
                params.setSkipType(type);
                presenter.requestNewsDetailResult(params);
            }
        }
    }

    public final void requestCurrentDetail(){
        requestDetail(currentItem, 0);
    }

    public final void notifyAdapterChanged(){
        if(audioAdapter != null)
            audioAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the Parcelable extras into audioBean and currentItem; currentItem stays null when the
     * newsItemBean extra is missing.
     */
    public final void readIntentBeans(){
        Intent intent = getIntent();
        if (intent.hasExtra("audio_connect_type")) {
            audioBean = intent.getParcelableExtra("audio_connect_type");
        }
        if (intent.hasExtra("newsItemBean")) {
            currentItem = intent.getParcelableExtra("newsItemBean");
        }
        if (null == audioBean) {
            audioBean = new AudioBean();
        }
    }

    /**
     * Resets the player to itemList at currentIndex and starts it. The detail request here reaches
     * the network only if the item's cache key is not yet set; when the page came from fromType 1,
     * the skip-0 request already set it.
     */
    public final void playCurrentAudio(){
        if (!playbackStopped) {
            audioPlayer.setUp(itemList,true, currentIndex);
            audioPlayer.setCurrentMedia(MediaType.audio, itemList.get(currentIndex).getId());
            audioPlayer.startPlayLogic();
            // The item's like comes from its detail, for the signed-in user (a list's item carries
            // none); skip type 2 only shows it.
            requestDetail(itemList.get(currentIndex), 2);
        }
    }

    /**
     * Subscribe items go to the media praise endpoints with the signed-in user's id; other items
     * use the news praise endpoints. The params objects are created once and reused. The UI
     * changes only later, in handleAddPraise or handleCancelPraise.
     */
    @Override
    public void addCancelPraise(NewsItemBean item, boolean isCancel) {
        if(item.isSubscribe()){
            if (null == addPraiseParams) {
                addPraiseParams = new AddPraiseParams();
            }
            addPraiseParams.setContentId(item.getId());
            addPraiseParams.setUserId(UserManager.getInstance().getUserId());
            if (isCancel) {
                presenter.requestCancelMediaPraise(addPraiseParams);
            } else {
                presenter.requestAddMediaPraise(addPraiseParams);
            }
        }else{
            if (null == newsPraiseParams) {
                newsPraiseParams = new NewsAddPraiseParams();
            }
            newsPraiseParams.setId(item.getId());
            if (isCancel) {
                presenter.cancelPraise(newsPraiseParams);
            } else {
                presenter.addPraise(newsPraiseParams);
            }
        }
        if (isCancel) {
            // A cancel is tracked as such; an add is recorded as an event item and as a browse
            // event with this page's channel.
            AppStatisticUtils.getInstance().trackCancelPraise(ContentParams.newsItemParams(item));
        }else{
            CommentStatParams commentStatParams = new CommentStatParams();
            commentStatParams.setId(item.getId());
            commentStatParams.setTitle(item.getTitle());
            commentStatParams.setUrl(item.getUrl());
            commentStatParams.setPublishTime(item.getPublishTime());
            commentStatParams.setChannelId(item.getChannelId());
            commentStatParams.setCoverImg(item.getMCoverImg_s());
            EventTracker.getInstance().addItem(commentStatParams);
            AppStatisticUtils.getInstance().trackBrowse(ContentParams.newsItemParamsWithChannel(channelId, channelName, item));
        }
        // The first argument is true for an add and false for a cancel.
        PageInfoHelper.reportClick(!isCancel, buildPageInfo(item));
    }
    
    /**
     * Returns the new count from the bean's addPraise; other items (audio) count on the item
     * itself. It returns 0 when the id is not in itemList or the matching bean is missing, and
     * stops at the first matching id.
     */
    public final int updatePraise(boolean isAdd, String newsId){
        int result = 0;
        for (int i=0;i<itemList.size();i++){
            NewsItemBean itemBean = itemList.get(i);
            if(TextUtils.equals(itemBean.getId(), newsId)){
                if(itemBean.isArticle()){
                    if(itemBean.getArticleBean() != null){
                        result = itemBean.getArticleBean().addPraise(isAdd);
                    }
                }else if(itemBean.isSubscribe()){
                    if(itemBean.getMediaBean() != null){
                        result = itemBean.getMediaBean().addPraise(isAdd);
                    }
                }else{
                    // Example: a count of 0 being cancelled gives max(0, -1) = 0, and
                    // handleCancelPraise then shows the praise label instead of a number.
                    result = Math.max(0, itemBean.getPraiseCount() + (isAdd ? 1 : -1));
                    itemBean.setPraiseCount(result);
                }
                // Each item keeps whether it is praised; the player's heart shows the playing item's.
                itemBean.setPraise(isAdd);
                break;
            }
        }
        return result;
    }

    /**
     * Does nothing before the player exists or while itemList is empty.
     */
    public final void refreshStatistics(){
        if(audioPlayer != null && itemList.size() > 0){
            NewsItemBean newsItemBean = itemList.get(currentIndex);
            audioPlayer.refreshItem(newsItemBean);
            statistics(newsItemBean);
        }
    }

    @Override
    public void closeView(int closeType) {
        finish();
    }

    /**
     * fromType 3 asks for a topic's audios around the item's content id and group, 4 asks for
     * audios by attention, and 5 asks for the latest subscribe audios, adding the media id only
     * when one is set. Any other value asks for a channel list by channel code, falling back to
     * channel id when the code is empty.
     */
    public final void requestAudioList(){

        if(audioBean.getFromType() == 3){
            GetTopicAudioAroundParams topicAudioAroundParams = new GetTopicAudioAroundParams();
            topicAudioAroundParams.setAudioId(currentItem.getContentId());
            topicAudioAroundParams.setChannelId(audioBean.getTopicId());
            topicAudioAroundParams.setGroupId(currentItem.getTopicChildID());
            presenter.requestTopicAudioList(topicAudioAroundParams);
        }else if(audioBean.getFromType() == 4){
            GetAudiosByAttentionParams getAudiosByAttentionParams = new GetAudiosByAttentionParams();
            getAudiosByAttentionParams.setId(currentItem.getId());
            presenter.getAudiosByAttention(getAudiosByAttentionParams);
        }else if(audioBean.getFromType() == 5){
            GetSubscribeAudioAroundParams params = new GetSubscribeAudioAroundParams();
            params.setId(currentItem.getId());
            if(!TextUtils.isEmpty(audioBean.getMediaId())){
                params.setMediaId(audioBean.getMediaId());
            }
            presenter.getAudiosByLatest(params);
        }else{
            GetAudioListParams audioListParams = new GetAudioListParams();
            if(TextUtils.isEmpty(audioBean.getChannelCode())){
                audioListParams.setChannelId(audioBean.getChannelId());
            }else {
                audioListParams.setChannelCode(audioBean.getChannelCode());
            }
            audioListParams.setAudioId(currentItem.getContentId());
            presenter.requestAudioList(audioListParams);
        }
    }

    /**
     * The received list becomes itemList, with the item whose id matches currentItem selected and
     * its position stored in currentIndex. Entries that already exist locally are replaced by the
     * local objects, so praise, play url and detail data loaded earlier survive. If currentItem is
     * not in the list, currentIndex keeps its old value.
     */
    public final void mergeAudioList(List<NewsItemBean> remoteList){
        // the list may be itemList itself, which is cleared below
        if (remoteList == itemList) {
            remoteList = new ArrayList<>(remoteList);
        }
        for (int i=0;i<remoteList.size();i++){
            // If an id appears twice, the later match wins currentIndex.
            if(TextUtils.equals(remoteList.get(i).getId(), currentItem.getId())){
                remoteList.get(i).setSelect(true);
                currentIndex = i;
            }else{
                remoteList.get(i).setSelect(false);
            }
        }
        if(itemList.size() > 0){
            // Example: itemList [A] and a received list [X, A', Y] give currentIndex 1; A' is
            // swapped for the local A, giving [X, A, Y].
            for (int i=0;i<remoteList.size();i++){
                NewsItemBean new_item = remoteList.get(i);
                for (int j=0;j<itemList.size();j++){
                    NewsItemBean have_item = itemList.get(j);
                    if(TextUtils.equals(new_item.getId(), have_item.getId())){
                        remoteList.set(i, have_item);
                    }
                }
            }
            // The local list is cleared only after the lookups above have used it.
            itemList.clear();
        }
        itemList.addAll(remoteList);
        audioAdapter.notifyDataSetChanged();
        // The player's list is replaced even when it played something else, so the player must
        // exist by the time a list result arrives.
        audioPlayer.setPlayList(itemList, currentIndex);
    }

    /**
     * Copies praise and comment counts from itemList into the player's list by matching ids, then
     * refreshes the player's list view. It runs in time proportional to both list sizes.
     */
    public final void syncPlayListData(){
        if(audioPlayer == null)
            return;
        for (int i=0;i<itemList.size();i++){
            NewsItemBean new_item = itemList.get(i);
            for (int j=0;j<audioPlayer.getPlayList().size();j++){
                NewsItemBean have_item = audioPlayer.getPlayList().get(j);
                if (new_item != null && TextUtils.equals(new_item.getId(), have_item.getId())) {
                    have_item.setPraiseCount(new_item.getPraiseCount());
                    have_item.setCommentCount(new_item.getCommentCount());
                }
            }
        }
        audioPlayer.notifyPlayListChanged();
    }

    @Override
    public void handleAddPraise(NewsPraiseBean result, String newsId) {
        // The icon and text are the player's views found in setupAudioPlayer; the number comes
        // from updatePraise.
        praiseIcon.setSelected(true);
        int addCount = updatePraise(true, newsId);
        praiseText.setText(String.valueOf(addCount));
    }

    @Override
    public void handleAudioListResult(NewsContentResult result) {
        // An empty or missing list only hides the loading state, so the single passed item remains
        // the whole list.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if(result.getList() == null || result.getList().size() <= 0)
            return;
        mergeAudioList(result.getList());
    }

    @Override
    public void handleCancelPraise(NewsPraiseBean result, String newsId) {
        praiseIcon.setSelected(false);
        int addCount = updatePraise(false, newsId);
        // A count of zero shows the praise label; other counts are formatted by NumberFormatUtils.
        if(addCount == 0){
            praiseText.setText(R.string.string_praise);
        }else{
            praiseText.setText(NumberFormatUtils.format(addCount));
        }
    }

    /**
     * Errors are routed by the tag, which holds the failing logic's class name. For detail
     * requests a non-zero code shows the server message, while code 0 shows the network error view
     * with a retry that clears the cache key. Failed list requests fall back to merging the list
     * already held, so the player still receives at least the current item.
     */
    @Override
    public void handleError(boolean hasCodeError, String tag, int errorCode, String errorMsg) {
        if(TextUtils.equals(tag, RequestNewsDetailLogic.class.getName())){
            if (errorCode != 0) {
                ToastUtils2.showInfo(errorMsg);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                emptyLayout.setOnLayoutClickListener(this::onRetryDetailClick);
            }
        }else if(TextUtils.equals(GetAudioListLogic.class.getName(), tag)){
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            ToastUtils2.showInfo(errorMsg);
            if(itemList != null){
                // mergeAudioList copies the list first, because it is the same object as itemList.
                mergeAudioList(itemList);
            }
        }else if(TextUtils.equals(NewsAddPraiseLogic.class.getName(), tag)){
            ToastUtils2.showInfo(errorMsg);
        }else if(TextUtils.equals(NewsCancelPraiseLogic.class.getName(), tag)){
            ToastUtils2.showInfo(errorMsg);
        }else if(GetSubscribeAudioAroundLogic.class.getName().equals(tag)){
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // This toast shows the error code after the message.
            ToastUtils2.showInfo(errorMsg + errorCode);
            if(itemList != null && itemList.size() > 0){
                mergeAudioList(itemList);
            }
        }else if(TextUtils.equals(RequestMediaContentDetailLogic.class.getName(), tag)){
            if (errorCode != 0) {
                ToastUtils2.showInfo(errorMsg);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                emptyLayout.setOnLayoutClickListener(this::onRetryMediaClick);
            }
        }
    }

    /**
     * Wraps the MediaBean in an item, caches the comment data under the "media" key and copies
     * praise, comment count and the bean into every itemList entry with the same id. The skip type
     * then decides what follows: 0 attaches, marks playback started and seeks to the item, 1 opens
     * the comments page, and 2 does neither.
     */
    @Override
    public void handleMediaDetail(MediaBean mediaBean, MediaContentDetailParams params) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        final NewsItemBean itemBean = new NewsItemBean();
        itemBean.setSelect(true);
        itemBean.setId(mediaBean.getId());
        itemBean.setContentType(mediaBean.getContentType());
        itemBean.setMediaBean(mediaBean);
        itemBean.setUrl(mediaBean.getUrl());

        CommentActionBean cab = new CommentActionBean();
        cab.setMediaBean(mediaBean);
        cab.setCommentTotal(mediaBean.getCommentCount());

        commentActions.put("media" + itemBean.getId(), cab);
        if (!itemList.isEmpty()) {
            for (int j = 0; j < itemList.size(); j++) {
                NewsItemBean bean = itemList.get(j);
                if (TextUtils.equals(itemList.get(j).getId(), itemBean.getId())) {
                    bean.setMediaBean(mediaBean);
                    bean.setPraiseCount(mediaBean.getPraiseCount());
                    // The server reports praise as an int; only the value 1 counts as praised.
                    bean.setPraise(mediaBean.getIsPraise() == 1);
                    bean.setCommentCount(mediaBean.getCommentCount());
                    itemList.set(j, bean);
                    syncPlayListData();
                }
            }
        }

        if (params.getSkipType() == 0) {
            setupAudioPlayer();
            playbackStopped = true;
            refreshStatistics();
            // seekToId runs after setupAudioPlayer, which has put this page's list into the
            // player.
            audioPlayer.seekToId(itemBean.getId());
        } else if (params.getSkipType() == 1) {
            RouteNavigator.openMCommentsPage(cab, activity, buildPageInfo(itemBean));
        }
        // The history entry is for currentItem, not the item this result belongs to.
        HistoryRecorder.record(new NewsItemBean(currentItem.getId(), currentItem.getContentType()));
    }

    /**
     * Builds a NewsArticleBean from the detail, with the long title as its title, and caches its
     * comment settings under the item id. Matching itemList entries receive the bean, counts and
     * praise state. The skip type is handled as in handleMediaDetail: 0 plays and seeks, 1 opens
     * the news comments page, 2 only updates.
     */
    @Override
    public void handleNewsDetailResult(NewsDetailResult result, NewsDetailParams params) {
        final ArticleDetailResult detailResult = result.getArticleDetailResult();
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        NewsArticleBean articleBean = new NewsArticleBean();
        articleBean.setAuthor(detailResult.getAuthor());
        articleBean.setChannelId(detailResult.getChannelId());
        articleBean.setContentType(detailResult.getContentType());
        articleBean.setCreatetime(detailResult.getCreatetime());
        articleBean.setId(detailResult.getId());
        articleBean.setUrl(detailResult.getUrl());
        articleBean.setDescription(detailResult.getDescription());
        articleBean.setInitvisitCount(detailResult.getInitvisitCount());
        articleBean.setIsComment(detailResult.getIsComment());
        articleBean.setIsPush(detailResult.getIsPush());
        articleBean.setIsShield(detailResult.getIsShield());
        articleBean.setIscheck(detailResult.getIscheck());
        articleBean.setCoverImg_s(detailResult.getMCoverImg_s());
        articleBean.setCoverImg(detailResult.getMCoverImg());
        articleBean.setMoVideoPath(detailResult.getMoVideoPath());
        articleBean.setTitle(detailResult.getLongTitle());
        articleBean.setIsCollect(detailResult.getIsCollect());
        articleBean.setCommentCount(detailResult.getCommentCount());
        articleBean.setIsPraise(detailResult.getIsPraise());
        articleBean.setPraiseCount(detailResult.getPraiseCount());
        articleBean.setSharePic(detailResult.getSharePic());
        articleBean.setSharePic_s(detailResult.getSharePic_s());
        articleBean.setMSharePic(detailResult.getMSharePic());
        articleBean.setMSharePic_s(detailResult.getMSharePic_s());
        articleBean.setMListpattern(detailResult.getMListpattern());
        articleBean.setUserName(detailResult.getUserName());
        articleBean.setReporterArr(detailResult.getReporterArr());
        articleBean.setOpenPraise(detailResult.getOpenPraise());


        final NewsItemBean itemBean = new NewsItemBean();
        itemBean.setSelect(true);
        // newsIsPraise holds the raw int, while setPraise on list items below stores it as a
        // boolean.
        itemBean.setNewsIsPraise(detailResult.getIsPraise());
        itemBean.setId(detailResult.getId());
        itemBean.setPraiseCount(detailResult.getPraiseCount());
        itemBean.setContentType(detailResult.getContentType());
        itemBean.setArticleBean(articleBean);

        final CommentActionBean cab = new CommentActionBean();
        cab.setId(detailResult.getId());
        cab.setIscheck(detailResult.getIscheck());
        cab.setIsComment(detailResult.getIsComment());
        cab.setIsShield(detailResult.getIsShield());
        cab.setCommentTotal(detailResult.getCommentCount());


        commentActions.put(itemBean.getId(), cab);
        if (!itemList.isEmpty()) {
            for (int j = 0; j < itemList.size(); j++) {
                NewsItemBean nt = itemList.get(j);
                if (TextUtils.equals(itemList.get(j).getId(), itemBean.getId())) {
                    nt.setArticleBean(articleBean);
                    nt.setPraiseCount(articleBean.getPraiseCount());
                    nt.setPraise(detailResult.getIsPraise() == 1);
                    nt.setCommentCount(articleBean.getCommentCount());
                    // An item opened by id (原文) plays the address its detail gives.
                    nt.setPlayUrl(detailResult.getPlayUrl());
                    itemList.set(j, nt);
                    // Runs once per matching entry, pushing the new counts into the player's list.
                    syncPlayListData();
                }
            }
        }

        if (params.getSkipType() == 0) {
            setupAudioPlayer();
            playbackStopped = true;
            refreshStatistics();
            audioPlayer.seekToId(cab.getId());
        } else if (params.getSkipType() == 1) {
            RouteNavigator.openNewsCommentsPage(cab, activity, buildPageInfo(itemBean));
        }
        HistoryRecorder.record(new NewsItemBean(currentItem.getId(), currentItem.getContentType()));
    }

    @Override
    public void loadDetailData(NewsItemBean itemBean) {
        requestDetail(itemBean, 0);
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes 10001 and 10002 are handled, and only when a player
        // exists; a missing comment_article extra is ignored.
        if (10001 == requestCode && 10002 == resultCode &&
                null != audioPlayer && data != null) {

            CommentActionBean cb = data.getParcelableExtra("comment_article");
            if(cb == null)
                return;
            audioPlayer.updateComment(cb);
        }
    }

    /**
     * Clicks in the popup list. A click on the item already selected is ignored; otherwise
     * selection, the player's position and the counts move to the tapped item.
     */
    @Override
    public void onClickListener(View view, int position) {
        if(currentIndex != position){
            selectItem(position);
            audioPlayer.setPlayPosition(currentIndex);
            syncPlayListData();
            notifyAdapterChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Set first so no later call can restart playback.
        playbackStopped = true;
        if(popupWindow != null)
            popupWindow.release();
        // The shared player is let go only while it is on this page: a page below that took it
        // back (this page was opened over it, e.g. by 原文) keeps it playing.
        if(audioPlayer != null && audioPlayer.getParent() == rootContainer){
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer.setOperateAudioListener(null);
            rootContainer.removeView(audioPlayer);
        }
        // Reports the time since enterTime for the selected item and drops its visit id; nothing
        // is reported when itemList is empty.
        if(currentIndex < itemList.size()){
            PageInfoBean pageInfoBean = buildPageInfo(itemList.get(currentIndex));
            PageInfoHelper.reportDuration(pageInfoBean, 1.0, enterTime);
            AppStatisticUtils.getInstance().removeVisitNewsId(pageInfoBean.getId());
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(AudioListWrapper.Presenter presenter) {
        this.presenter = (AudioListPresenter) presenter;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes the new extras visible to readIntentExtras. initData2 rebuilds the
        // adapter, the popup and commentActions, which clears the detail cache.
        super.onNewIntent(intent);
        setIntent(intent);
        initData2();
    }

    @Override
    public void onPause() {
        // Pauses the event item for currentItem and reports the time since enterTime; nothing is
        // reported without a passed or selected item.
        super.onPause();
        if(currentItem != null){
            CommentStatParams commentStatParams = new CommentStatParams();
            commentStatParams.setId(currentItem.getId());
            commentStatParams.setTitle(currentItem.getTitle());
            commentStatParams.setUrl(currentItem.getUrl());
            commentStatParams.setPublishTime(currentItem.getPublishTime());
            commentStatParams.setChannelId(currentItem.getChannelId());
            commentStatParams.setCoverImg(currentItem.getMCoverImg_s());
            EventTracker.getInstance().pauseItem(commentStatParams);
            if(currentIndex < itemList.size()){
                AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.newsItemParamsWithChannel(channelId, channelName, itemList.get(currentIndex)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the shared player to this page on every resume, including the return from a
        // page that took the player into its own layout.
        setupAudioPlayer();
        refreshStatistics();
        if(currentItem != null){
            EventTracker.getInstance().startPage("NewsView");
            CommentStatParams commentStatParams = new CommentStatParams();
            commentStatParams.setId(currentItem.getId());
            commentStatParams.setTitle(currentItem.getTitle());
            commentStatParams.setUrl(currentItem.getUrl());
            commentStatParams.setPublishTime(currentItem.getPublishTime());
            commentStatParams.setChannelId(currentItem.getChannelId());
            commentStatParams.setCoverImg(currentItem.getMCoverImg_s());
            EventTracker.getInstance().resumeItem(commentStatParams);
            if(currentIndex < itemList.size()){
                AppStatisticUtils.getInstance().trackPageStart(this, this, ContentParams.newsItemParamsWithChannel(channelId, channelName, itemList.get(currentIndex)));
            }
        }
    }

    @Override
    public void openShareWindow(NewsItemBean newsItemBean) {
        if(newsItemBean == null)
            return;
        if(newsItemBean.getArticleBean() != null){
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            ShareInfo shareInfo = ShareInfo.getShareInfo(channelId, channelName, articleBean);
            ShareHelper.getInstance().showShareDialogDefault(this, shareInfo, false);
        }else if(newsItemBean.getMediaBean() != null){
            MediaBean newsArticleBean = newsItemBean.getMediaBean();
            ShareInfo shareInfo = ShareInfo.getShareInfo(newsArticleBean);
            ShareHelper.getInstance().showShareDialogDefault(this, shareInfo, false);
        }
    }

    @Override
    public void positionChanged(int position) {
        selectItem(position);
        syncPlayListData();
    }

    @Override
    public void showPopupWindow() {
        notifyAdapterChanged();
        popupWindow.show(rootContainer);
    }

    @Override
    public void skipToCommentDetailActivity(NewsItemBean newsItemBean) {
        if(newsItemBean == null || TextUtils.isEmpty(newsItemBean.getId()))
            return;
        if (NewsItemBean.isSubscribe(newsItemBean.getContentType())) {
            if (commentActions.containsKey("media" + newsItemBean.getId()) && commentActions.get("media" + newsItemBean.getId()) != null) {
                CommentActionBean cab = commentActions.get("media" + newsItemBean.getId());
                if (null == cab) return;
                RouteNavigator.openMCommentsPage(cab, activity, buildPageInfo(newsItemBean));
            } else {
                MediaContentDetailParams params = new MediaContentDetailParams();
                params.setContentId(newsItemBean.getId());
                // Only the media request also carries the item's content id.
                params.setCId(newsItemBean.getContentId());
                params.setSkipType(1);
                presenter.requestMediaDetail(params);
            }
        } else {
            if (commentActions.containsKey(newsItemBean.getId()) && commentActions.get(newsItemBean.getId()) != null) {
                CommentActionBean cab = commentActions.get(newsItemBean.getId());
                if (null == cab) return;
                RouteNavigator.openNewsCommentsPage(cab, activity, buildPageInfo(newsItemBean));
            } else {
                NewsDetailParams params = new NewsDetailParams();
                params.setId(newsItemBean.getId());
                params.setSkipType(1);
                params.setContentType(newsItemBean.getContentType());
                presenter.requestNewsDetailResult(params);
            }
        }
    }

    @Override
    public void skipToOriginal(NewsItemBean newsItemBean) {
        if(newsItemBean != null){
            RouteNavigator.openNewsItemWithTitle(context, newsItemBean.getId(), newsItemBean.getContentType(), newsItemBean.getMListpattern(), newsItemBean.getTitle());
        }
    }

    @Override
    public void statistics(NewsItemBean currentItem) {
        if(audioPlayer == null)
            return;
        String tag = currentItem.getId();

        if (!TextUtils.equals(tag, audioPlayer.getStatisticsTag())) {
            PageInfoBean pageInfoBean = null;

            // The previous item is searched in the player's list; if it is not there, pageInfoBean
            // stays null and no duration is reported.
            for (int i = 0; i < audioPlayer.getPlayList().size(); i++) {
                NewsItemBean newsItem = audioPlayer.getPlayList().get(i);
                if (TextUtils.equals(audioPlayer.getStatisticsTag(), newsItem.getId())) {
                    AppStatisticUtils.getInstance().removeVisitNewsId(newsItem.getId());
                    pageInfoBean = buildPageInfo(newsItem);
                    PageInfoHelper.reportDuration(pageInfoBean, 1.0, enterTime);
                    AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.newsItemParams(newsItem));
                }
            }

            PageInfoBean vh = buildPageInfo(currentItem);
            audioPlayer.setStatisticsTag(currentItem.getId());
            enterTime = System.currentTimeMillis();

            // The new page info and the previous one, which may be null on the first call, are
            // passed together.
            PageInfoHelper.reportShare(vh, pageInfoBean);

            AppStatisticUtils.getInstance().addVisitNewsId(currentItem.getId());
            AppStatisticUtils.getInstance().trackPageEvent(this, this, ContentParams.newsItemParams(currentItem));
        }
    }
}
