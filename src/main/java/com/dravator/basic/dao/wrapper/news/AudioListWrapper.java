/*
 * All five View hooks lack defaults, so the audio page must implement each. Four Presenter calls
 * ask for audio lists, requestAudioList, requestTopicAudioList, getAudiosByAttention and
 * getAudiosByLatest, each with its own params type. The View has just one list hook,
 * handleAudioListResult, which takes a NewsContentResult.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.dravator.basic.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the audio page (AudioDetailActivity) and AudioListPresenter: the playing
 * item's detail (news or media content), the list of audios around it, and its likes. Each
 * answer comes back with the params of its request.
 */
public interface AudioListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleNewsDetailResult(NewsDetailResult result, NewsDetailParams params);

        /**
         * Media content detail arrives as a MediaBean, paired with the MediaContentDetailParams of
         * its request, while news detail arrives as a NewsDetailResult.
         */
        void handleMediaDetail(MediaBean mediaBean, MediaContentDetailParams params);

        void handleAudioListResult(NewsContentResult result);

        /**
         * Praise results carry a newsId string rather than the params. requestAddMediaPraise and
         * requestCancelMediaPraise take AddPraiseParams and have no hooks named for them, unlike
         * addPraise and cancelPraise.
         */
        void handleAddPraise(NewsPraiseBean result, String newsId);

        void handleCancelPraise(NewsPraiseBean result, String newsId);
    }

    interface Presenter {

        void requestNewsDetailResult(NewsDetailParams params);

        void requestMediaDetail(MediaContentDetailParams params);

        void requestAudioList(GetAudioListParams params);

        void requestTopicAudioList(GetTopicAudioAroundParams params);

        void getAudiosByAttention(GetAudiosByAttentionParams params);

        void getAudiosByLatest(GetSubscribeAudioAroundParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        void requestAddMediaPraise(AddPraiseParams params);

        void requestCancelMediaPraise(AddPraiseParams params);
    }
}
