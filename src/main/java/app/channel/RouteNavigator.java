/*
 * Routes content items, services, channels, web addresses and login requests to their destination
 * pages, mostly by building ARouter postcards with extras. Most public methods are thin overloads
 * that fill in defaults and pass to a few workers: dispatchNewsDetail branches on a content type,
 * openChannel on a channel alias and source type, openWebPageWithCallback handles web addresses,
 * and openService and openMiniProgram handle service entries. Lists given to detail pages are not
 * put in the extras; they go through NewsListHolder.setPendingNews, which is called before the
 * navigation that reads them. The video and radio branches share floating-player state with
 * LiveState and ConnectivityUtils. Login and phone-binding checks through UserManager decide
 * whether several routes open their page or the login or bind-phone page instead.
 */
package app.channel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.service.HanWebService;
import com.dravator.basic.common.service.OneLoginAliService;
import com.dravator.basic.common.service.OneLoginService;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.WxMiniProgramUtils;
import com.dravator.basic.core.base.BaseActivityKt;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.RecentlyUsedServiceData;
import com.dravator.basic.dao.db.entities.XaRecentlyUsedServiceData;
import com.dravator.basic.dao.model.notification.PushBean;
import com.dravator.basic.dao.model.notification.PushCustomBean;
import com.dravator.basic.dao.model.others.OpenAppBean;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.live.LiveReportBean;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.news.RadioTelevisionBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.user.LoginResult;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.ReadRecordCache;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.client.ClientUtils;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.config.ClickSourceHolder;
import app.config.SchemeConfig;
import app.dao.XaRecentlyUsedServiceDao;
import app.dialog.CommonDialog;
import app.flash.FlashVerticalFragment;
import app.launcher.LoginLauncher;
import app.link.LinkUtils;
import app.navigation.NavigationCallback;
import app.player.ConnectivityUtils;
import app.route.UrlRouter;
import app.startup.LiveState;
import app.state.UserManager;
import app.player.VideoPlayerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RouteNavigator {

    /**
     * Same as openAudioDetailInChannel with no channel, so the audio page receives null for both
     * the channel id and the channel name.
     */
    public static void openAudioDetail(List<NewsItemBean> contentList, int position, boolean isPlaying) {
        openAudioDetailInChannel(contentList, position, isPlaying, null);
    }

    /**
     * Passes a null source type, which openMediaAccount turns into "0" before parsing it.
     */
    public static void openMediaByIdAndType(Context context, String mediaId, String mediaType) {
        openMediaAccount(context, mediaId, mediaType, null);
    }

    /**
     * Opens the short-video pager without the channel home button; the next overload fills in the
     * paging defaults.
     */
    public static void openShortVideo(ArrayList<NewsItemBean> mediaBean, int position, String channelId,
                                      String channelName) {
        openShortVideo(mediaBean, position, channelId, channelName, false);
    }

    /**
     * Fixes the page size at 10, the page number at 1 and the short-video type at 0;
     * openShortVideoWithType keeps these paging defaults but lets the caller choose the type.
     */
    public static void openShortVideo(ArrayList<NewsItemBean> mediaBean, int position, String channelId,
                                      String channelName, boolean showChannelHomeBtn) {
        openShortVideoList(mediaBean, position, channelId, channelName, showChannelHomeBtn, 10, 1, 0);
    }

    /**
     * Entry for a tap on a view when there is no surrounding list. The non-null view turns on the
     * fast-click guard in dispatchNewsDetail and, for articles, can supply the shared element of a
     * scene transition.
     */
    public static void openNewsItemFromView(View sharedView, Context context, NewsItemBean newsItemBean, AudioBean audioBean, ChannelBean channelBean) {
        openNewsDetail(sharedView, context, null, newsItemBean, audioBean, channelBean, true);
    }

    /**
     * Opens the audio player on one item of a list. The whole list is handed over through
     * NewsListHolder and the page starts at position, so the page does not fetch the item again.
     */
    public static void openAudioDetailInChannel(List<NewsItemBean> contentList, int position, boolean isPlaying, ChannelBean channelBean) {
        // Drops a second tap that arrives within the FastClickUtils interval, so two audio pages
        // are not stacked.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // position must be a valid index into contentList; List.get throws for an out-of-range
        // index before the pending list is set or anything opens.
        ReadRecordCache.getInstance().addRecord(contentList.get(position));
        // Set before navigation() because the audio page reads the list from the holder rather
        // than from its extras.
        NewsListHolder.INSTANCE.setPendingNews(contentList);
        // needLoadNet is false because the items are already in the pending list. The content type
        // 5 branch of dispatchNewsDetail passes a single item and sets needLoadNet to true.
        ARouter.getInstance().build("/news/AudioDetail")
                .withInt("position", position)
                .withBoolean("needLoadNet", false)
                .withBoolean("isPlaying", isPlaying)
                .withString("channelId", channelBean == null ? null : channelBean.getId())
                .withString("channelName", channelBean == null ? null : channelBean.getName())
                .navigation();
    }

    /**
     * Builds a minimal item from bare fields, such as an id taken from a link, and dispatches it
     * like a list item.
     */
    public static void openNewsItemWithTitle(Context context, String contentId, int contentType, int listpattern, String title) {
        NewsItemBean newsItemBean = new NewsItemBean(contentId, contentType);
        newsItemBean.setTitle(title);
        newsItemBean.setListpattern(listpattern);
        AudioBean audioBean = new AudioBean();
        // fromType 1 marks the item as opened from outside a list, so dispatchNewsDetail leaves it
        // out of the read records.
        audioBean.setFromType(1);
        openNewsItemWithAudio(context, newsItemBean, audioBean);
    }

    public static void openMediaById(Context context, String mediaId) {
        openMediaByIdAndType(context, mediaId, null);
    }

    /**
     * Despite the name, loads nothing: for the listed media types (audio, live, radio, TV and the
     * 1000 to 1003 floating-player items) it closes the floating player window. Opening one of
     * these pages starts its own playback, while other types keep the floating window on screen.
     * dispatchNewsDetail calls it only while the window is showing.
     */
    public static void preloadForContentType(int contentType) {
        if (contentType == 5
                || contentType == 7
                || contentType == 13
                || contentType == 15
                || contentType == 17
                || contentType == 22
                || contentType == 23
                || contentType == 26
                || contentType == 27
                || contentType == 1002
                || contentType == 1001
                || contentType == 1003
                || contentType == 1000) {
            ConnectivityUtils.dismissFloatWindow();
        }
    }

    public static void openNewsItem(Context context, NewsItemBean newsItemBean) {
        openNewsItemWithAudio(context, newsItemBean, null);
    }

    /**
     * Turns a push payload into a page. Does nothing for a null context, a null payload or a
     * payload without custom data.
     */
    public static void handlePush(Context context, PushBean qmdPayload) {
        if (context == null || qmdPayload == null) return;
        PushCustomBean pushCustomBean = qmdPayload.getCustom();
        if (pushCustomBean == null) {
            return;
        }
        int contentType = pushCustomBean.getContentType();
        // Type 10000 is a plain message: it opens the push detail page with a message entity made
        // from the title, creation time and push id.
        if (contentType == 10000) {
            PushMsgChildEntity pushMsgChildEntity = new PushMsgChildEntity();
            pushMsgChildEntity.setTitle(qmdPayload.getTitle());
            pushMsgChildEntity.setCreatetime(pushCustomBean.getCreateTime());
            pushMsgChildEntity.setId(pushCustomBean.getPushId());

            ARouter.getInstance().build("/me/PushDetailActivity")
                    .withParcelable("PUSH_DETAIL", pushMsgChildEntity).navigation();
        } else if (contentType == 2001) {
            // Type 2001 opens the address from AppFeatureConfig.getMineQuickUrl() without building
            // a news item.
            UrlRouter.router.openUrl(context, AppFeatureConfig.getMineQuickUrl());
        } else if (contentType != 21
                && contentType != 24
                && contentType != 25) {
            // Reached for any type except 10000, 2001, 21, 24 and 25; a push of type 21, 24 or 25
            // opens nothing.
            String mListPattern = pushCustomBean.getmListpattern();
            String isChild = pushCustomBean.getIsChild();
            String url = null;
            // Type 30000 is a plain web item and carries its address in url. Every other type uses
            // the published address in pubUrl.
            if (contentType == 30000) {
                url = pushCustomBean.getUrl();
            } else {
                url = pushCustomBean.getPubUrl();
            }
            NewsItemBean newsItemBean = new NewsItemBean(pushCustomBean.getId(), contentType);
            newsItemBean.setTitle(qmdPayload.getTitle());
            newsItemBean.setUrl(url);
            // The list pattern and child flag arrive as text and must be numeric when present;
            // Integer.parseInt throws otherwise, and the exception leaves this method before any
            // page opens.
            if (!TextUtils.isEmpty(mListPattern)) {
                newsItemBean.setListpattern(Integer.parseInt(mListPattern));
            }
            if (!TextUtils.isEmpty(isChild)) {
                newsItemBean.setIsChild(Integer.parseInt(isChild));
            }
            AudioBean audioBean = new AudioBean();
            // fromType 1 keeps a pushed item out of the read records and marks its audio as coming
            // from outside a list.
            audioBean.setFromType(1);
            openNewsItemWithAudio(context, newsItemBean, audioBean);
        }
    }

    /**
     * Central dispatcher for a clicked content item. It resolves the channel, runs the shared side
     * effects (advert and click statistics, player cleanup, read record), then opens one page
     * chosen by the content type. userChannel set to true releases or hides the running players
     * first. An item whose content type matches no branch opens nothing.
     */
    public static void dispatchNewsDetail(View sharedView, Context context,
                                          List<NewsItemBean> newsList, NewsItemBean newsItemBean,
                                          AudioBean audioBean, String channelIdArg, String channelNameArg, boolean userChannel) {
        // The fast-click guard applies only to taps from a view. Calls from code, such as pushes,
        // links and pop data, pass a null view and are never dropped.
        if (sharedView != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
        }
        // Type 40000 is an advert. The click is reported before the null check on the advert, and
        // the method ends whether or not there was an address to open.
        if (newsItemBean.getContentType() == 40000) {
            AdvertBean advertBean = newsItemBean.getAdvertBean();
            AdStatsManager.getInstance().reportAdvertClick(advertBean);
            if (advertBean != null && !TextUtils.isEmpty(advertBean.getAdvertUrl())) {
                openUrl(context, advertBean.getAdvertUrl());
            }
            return;
        }
        // An explicit channel argument wins; an empty one falls back to the item's own channel.
        // Example: arguments ("", "") with an item in channel "12" named "Local" give channelId
        // "12" and channelName "Local".
        String channelId = TextUtils.isEmpty(channelIdArg) ? newsItemBean.getChannelId() : channelIdArg;
        String channelName = TextUtils.isEmpty(channelNameArg) ? newsItemBean.getChannelName() : channelNameArg;
        // Tags the audio context with the resolved channel, so the audio page knows which channel
        // the item came from.
        if (audioBean != null && !TextUtils.isEmpty(channelId)) {
            audioBean.setChannelId(channelId);
        }
        int contentType = newsItemBean.getContentType();
        // Paid content published by another site goes to the payment page with that site's id.
        // This return comes before the click statistics and the read record, so neither is
        // recorded for it.
        if (newsItemBean.getPayAmount() > 0 && !newsItemBean.fromSameOriginalSite()) {
            Bundle extras = new Bundle();
            extras.putString("otherSite", newsItemBean.getDetailSiteId());
            RouteNavigator.navigateWithBundle("/news/OherSitePayActivity", extras);
            return;
        }
        // Services (21) and mini programs (55) are left out here; handleService and
        // openMiniProgram report their own clicks.
        if (contentType != 21 && contentType != 55) {
            AppStatisticUtils.getInstance().reportContentClick(ContentParams.newsItemParamsWithChannel(channelId, channelName, newsItemBean));
        }
        String contentId = newsItemBean.getId();
        // If the floating window is showing, only media types close it (see preloadForContentType)
        // and playback state is kept. Without the window, every player is released and the live
        // state is cleared before the new page opens.
        if (userChannel) {
            if (ConnectivityUtils.isFloatWindowShowing()) {
                preloadForContentType(contentType);
            } else {
                VideoPlayerManager.releaseAll();
                LiveState.instance.reset();
            }
        }

        // Style cards (20), type 102, services (21) and items opened from outside a list (fromType
        // 1) are not added to the read records; all other items are.
        if (contentType != 20
                && contentType != 102
                && contentType != 21
                && (audioBean == null || audioBean.getFromType() != 1)) {
            ReadRecordCache.getInstance().addRecord(newsItemBean);
        }
        // While AppFeatureConfig reports the first basic-function launch, every item opens only as
        // a plain web page of its url with type 18, and the type branches below are skipped.
        if (AppFeatureConfig.isFirstBasicFunctionLaunch(context)) {
            openWebPageWithInfo(context, 18, newsItemBean.getUrl(), null, true, false);
            return;
        }
        // An article whose link type is 1 is an external link; if UrlRouter handles its address,
        // nothing else opens. If it does not, the article falls through to the normal detail page.
        if (contentType == 1) {
            NewsArticleBean newsArticleBean = newsItemBean.getArticleBean();
            if (newsArticleBean != null && newsArticleBean.getLinkType() == 1 && (UrlRouter.router.handleUrl(context, newsArticleBean.getUrl(),
                    PageInfoHelper.fromNewsArticle(channelId, channelName, newsArticleBean)))) {
                return;
            }
            ActivityOptionsCompat transitionOptions = null;
            // The shared-element transition needs an Activity context and a source view, and it is
            // used only when AppFeatureConfig.isReserved() is true. Otherwise the options stay
            // null and the page opens with its default animation.
            if (AppFeatureConfig.isReserved() && context instanceof Activity && sharedView != null) {
                transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, "skipDetail");
            }
            // The web detail page reads its neighbours from the holder, so the list is set just
            // before navigation. A null list is passed on as it is.
            NewsListHolder.INSTANCE.setPendingNews(newsList);
            ARouter.getInstance().build("/news/webDetail")
                    .withParcelable("newsItemBean", newsItemBean)
                    .withString("channelId", channelId)
                    .withString("channelName", channelName)
                    .withOptionsCompat(transitionOptions)
                    .navigation(context);
        } else if (contentType == 2) {
            ARouter.getInstance().build("/news/photoDetail")
                    .withString("mArticleId", contentId)
                    .withInt("mPhotoType", 1)
                    .withString("channelId", channelId)
                    .withString("channelName", channelName)
                    .navigation();
        } else if (contentType == 17) {
            // The reporter live page reads only live_media_bean, so an item without a media bean
            // gets one carrying just the item id. The new bean is also stored on the item.
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (null == mediaBean) {
                mediaBean = new MediaBean();
                mediaBean.setId(newsItemBean.getId());
                newsItemBean.setMediaBean(mediaBean);
            }
            ARouter.getInstance().build("/me/ReporterLiveDetailActivity")
                    .withParcelable("live_media_bean", newsItemBean.getMediaBean())
                    .navigation();
        } else if (contentType == 30
                || contentType == 999
                || contentType == 1005
                || contentType == 1102
                || contentType == 30000) {
            // These types are plain web pages; page info built from the article is passed so the
            // web page can report it.
            openWebUrlWithInfo(context, newsItemBean.getUrl(), PageInfoHelper.fromNewsArticle(channelId, channelName, newsItemBean.getArticleBean()));
        } else if (contentType == 46) {
            // Opens the media account with the item's own site id as otherSite and a null source
            // type, which openMediaAccount treats as "0".
            openMediaAccount(context, newsItemBean.getMediaId(), null, newsItemBean.getSiteId());
        } else if (contentType == 55) {
            // The mini program's access restriction (login, phone binding, real-name check) is
            // applied before it opens.
            openMiniProgramChecked(context, newsItemBean.getMiniProgramBean());
        } else if (contentType == 100) {
            ARouter.getInstance().build("/politics/politicDetailActivity")
                    .withString("contentId", newsItemBean.getId())
                    .navigation();
        } else if (contentType == 4) {
            // Order of checks for type 4 video: the recommend feature wins and opens the
            // short-video pager with type 3; otherwise list pattern 13 or 8 opens the pager with
            // type 2; otherwise the item opens as a VR video or as a normal video detail.
            if (AppFeatureConfig.isVideoOpenRecommend()) {
                ArrayList<NewsItemBean> contentList = new ArrayList<>();
                contentList.add(newsItemBean);
                openShortVideoWithType(contentList, 0, channelId, channelName, false, 3);
            } else if (13 == newsItemBean.getMListpattern() || 8 == newsItemBean.getMListpattern()) {
                ArrayList<NewsItemBean> contentList = new ArrayList<>();
                contentList.add(newsItemBean);
                openShortVideoWithType(contentList, 0, channelId, channelName, false, 2);
            } else {
                //判断是不是VR
                if (newsItemBean.getArticleBean() != null) {
                    NewsArticleBean newsArticleBean = newsItemBean.getArticleBean();
                    // A tally containing "VR" selects the VR player, which receives the article
                    // bean with the item's praise count copied in, because the VR page gets only
                    // the article and not the item.
                    if (!TextUtils.isEmpty(newsArticleBean.getTally()) && newsArticleBean.getTally().contains("VR")) {
                        newsArticleBean.setPraiseCount(newsItemBean.getPraiseCount());
                        ARouter.getInstance().build("/news/VRVideoActivity")
                                .withParcelable("data", newsArticleBean)
                                .navigation();
                        return;
                    }
                }
                // With the floating window showing, NEW_TASK plus SINGLE_TOP reuses a video detail
                // already at the top of the task instead of stacking another one.
                if (ConnectivityUtils.isFloatWindowShowing()) {
                    ARouter.getInstance().build("/news/videoDetail")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withParcelable("newsItemBean", newsItemBean)
                            .withString("channelId", channelId).withString("channelName", channelName)
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/news/videoDetail")
                        .withParcelable("newsItemBean", newsItemBean)
                        .withString("channelId", channelId).withString("channelName", channelName)
                        .navigation();
            }
        } else if (contentType == 5) {
            // An item with sign type 1 resets the audio origin to 0 even when the caller marked it
            // as coming from outside a list (fromType 1).
            if (null != audioBean) {
                if (newsItemBean.getSignType() == 1) {
                    audioBean.setFromType(0);
                }
            }
            ARouter.getInstance().build("/news/AudioDetail")
                    .withParcelable("newsItemBean", newsItemBean)
                    .withParcelable("audio_connect_type", audioBean)
                    .withString("channelId", channelId)
                    .withString("channelName", channelName)
                    .withBoolean("needLoadNet", true)
                    .navigation();
        } else if (contentType == 6) {
            // A topic item without a topic bean opens nothing. Topics with link type 1 open their
            // other address as a web page; any other topic opens a channel or the topic detail.
            NewsTopicBean topicBean = newsItemBean.getTopicBean();
            if (topicBean == null) return;
            if (topicBean.getLinkType() == 1) {
                openWebUrlWithType(context, 4, topicBean.getOtherUrl(), PageInfoHelper.fromNewsTopic(channelId, channelName,
                        newsItemBean.getTopicBean()), false);
            } else {
                // When the GIF feature flag is on and the topic names a related channel, the topic
                // opens as that channel instead of the topic detail.
                if (AppFeatureConfig.isFetchTabbarMiddleGifPlayForever() && !TextUtils.isEmpty(topicBean.getRelChannelId())) {
                    openChannelById(context, topicBean.getRelChannelId());
                } else {
                    ARouter.getInstance().build("/news/TopicDetailActivity")
                            .withString("contentId", newsItemBean.getId()).withString("topicContentId", newsItemBean.getContentId())
                            .withString("title", newsItemBean.getTitle())
                            .withString("longTitle", NumberFormatUtils.format(newsItemBean.getLongTitle()))
                            .withString("url", newsItemBean.getUrl())
                            .withString("detailJsonPath", topicBean.getDetailJsonPath())
                            .withString("channelId", channelId).withString("channelName", channelName)
                            .withInt("isChild", topicBean.getIschild())
                            .withInt("eedsBox", newsItemBean.getEedsBox())
                            .navigation();
                }
            }
        } else if (contentType == 7) {
            // An item known only by its id (a link, a push) has no live bean: the page loads the live by id.
            NewsLiveBean liveBean = newsItemBean.getLiveBean();
            ARouter.getInstance().build("/news/liveDetail")
                    .withString("contentId", contentId)
                    .withString("detailJsonPath", liveBean == null ? null : liveBean.getDetailJsonPath())
                    .withInt("liveState", liveBean == null ? 0 : liveBean.getState())
                    .withString("channelId", channelId).withString("channelName", channelName)
                    .navigation();
        } else if (contentType == 8
                || contentType == 9
                || contentType == 10) {
            // Votes, surveys and similar types 8 to 10 share one page, which gets the content type
            // and an empty web address when the item has no article bean.
            String webUrl = newsItemBean.getArticleBean() != null ? newsItemBean.getArticleBean().getUrl() : "";
            ARouter.getInstance().build("/news/voteDetail")
                    .withString("contentId", contentId)
                    .withInt("contentType", newsItemBean.getContentType())
                    .withString("webUrl", webUrl)
                    .navigation();
        } else if (contentType == 11) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            // A media post with link type 1 is an external link and opens through UrlRouter if it
            // is handled; otherwise the subscribe detail page opens.
            if (mediaBean != null && mediaBean.getLinkType() == 1 && UrlRouter.router.handleUrl(context,
                    mediaBean.getUrl(), PageInfoHelper.fromMedia(channelId, channelName, mediaBean))) {
                return;
            }
            ARouter.getInstance().build("/subscribe/contentDetailActivity")
                    .withParcelable("newsItemBean", newsItemBean)
                    .navigation();
        } else if (contentType == 13) {
            // Short video type 13 opens as a one-item pager: type 3 when recommend is on, else
            // type 2.
            ArrayList<NewsItemBean> contentList = new ArrayList<>();
            contentList.add(newsItemBean);
            openShortVideoWithType(contentList, 0, channelId, channelName, false, AppFeatureConfig.isVideoOpenRecommend() ? 3 : 2);
        } else if (contentType == 14) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (null == mediaBean) {
                mediaBean = new MediaBean();
                mediaBean.setId(newsItemBean.getId());
                newsItemBean.setMediaBean(mediaBean);
            }
            // The media bean is filled in before this check because the video detail page in the
            // else branch reads live_media_bean.
            if (AppFeatureConfig.isVideoOpenRecommend()) {
                ArrayList<NewsItemBean> contentList = new ArrayList<>();
                contentList.add(newsItemBean);
                openShortVideoWithType(contentList, 0, channelId, channelName, false, 3);
            } else {
                ARouter.getInstance().build("/subscribe/videoDetailActivity")
                        .withParcelable("live_media_bean", newsItemBean.getMediaBean())
                        .withString("contentId", newsItemBean.getId())
                        .withString("cId", newsItemBean.getContentId())
                        .navigation();
            }
        } else if (contentType == 15) {
            ARouter.getInstance().build("/news/AudioDetail")
                    .withParcelable("newsItemBean", newsItemBean)
                    .withParcelable("audio_connect_type", audioBean)
                    .withBoolean("needLoadNet", true)
                    .navigation();
        } else if (contentType == 20) {
            // A style card needs a bean; without one nothing opens. Card type 1 continues below
            // unless it is a substation card, card type 5 opens the "more" page, and every other
            // card type opens nothing.
            StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
            if (styleCardBean != null) {
                if (styleCardBean.getCardType() == 1) {
                    if (styleCardBean.isSubstation()) {
                        return;
                    }
                } else if (styleCardBean.getCardType() == 5) {
                    ARouter.getInstance().build("/main/styleCardMoreActivity")
                            .withParcelable("styleCardBean", styleCardBean).navigation();
                    return;
                } else {
                    return;
                }
                // Sites with the live train or the vertical flash show up to five items of the
                // card in a dialog over the current page; a card with an empty or null list shows
                // nothing.
                if (SiteConfig.hasLiveTrain() || SiteConfig.showsVerticalFlash()) {
                    List<NewsItemBean> styleCardBeanList = styleCardBean.getContentList();
                    if (styleCardBeanList != null && !styleCardBeanList.isEmpty()) {
                        ArrayList<NewsItemBean> itemBeanList = new ArrayList<>();
                        // At most five items go into the dialog: a card with 8 items passes
                        // subList(0, 5), that is 5 items; a card with 3 items passes all 3.
                        if (styleCardBeanList.size() > 5) {
                            itemBeanList.addAll(styleCardBeanList.subList(0, 5));
                        } else {
                            itemBeanList.addAll(styleCardBeanList);
                        }
                        FlashVerticalFragment flashVerticalFragment = new FlashVerticalFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("channel_alias", styleCardBean.getChannelCode());
                        bundle.putParcelableArrayList("contentList", itemBeanList);
                        flashVerticalFragment.setArguments(bundle);
                        // The dialog needs a fragment manager, so context must be an
                        // AppCompatActivity here; any other context throws ClassCastException.
                        flashVerticalFragment.showDialog(((AppCompatActivity) context).getSupportFragmentManager());
                    }
                } else if (SiteConfig.isAnQing() && "aq_fast_news".equals(styleCardBean.getChannelCode())) {
                    ChannelBean channelBean = new ChannelBean();
                    channelBean.setName(styleCardBean.getTitle());
                    channelBean.setSourceType("newlive");
                    channelBean.setAlias(styleCardBean.getChannelCode());
                    openChannel(context, channelBean);
                } else {
                    // News type 2 selects the hot-news detail page; every other news type opens
                    // the flash news page.
                    if (styleCardBean.getNewsType() == 2) {
                        ARouter.getInstance().build("/news/JiaXiuGuiYangHotDetailActivity")
                                .withParcelable("styleCardBean", styleCardBean).navigation();
                    } else {
                        ARouter.getInstance().build("/news/NewsFlashActivity")
                                .withParcelable("styleCardBean", styleCardBean).navigation();
                    }
                }
            }
        } else if (contentType == 21) {
            // Type 21 items are services; handleService applies their login rules before opening
            // them.
            handleService(context, newsItemBean.getServiceBean());
        } else if (contentType == 22
                || contentType == 23) {
            RTFLiveBean rtfLiveBean = new RTFLiveBean();
            RadioTelevisionBean radioTelevisionBean = newsItemBean.getRadioTelevisionBean();
            if (radioTelevisionBean != null) {
                // Maps the item type onto the radio/TV bean: 22 becomes 1 (TV) and 23 becomes 2
                // (radio). The RTF pages and the checks below read it from the bean.
                radioTelevisionBean.setType(contentType == 22 ? 1 : 2);
                // The broadcast detail page is used only for radio (23) with a stream address on
                // sites that have a broadcast or radio live detail; every other case goes to the
                // branch below.
                if ((SiteConfig.hasBroadcastDetail() || SiteConfig.hasRadioLiveDetail()) && contentType == 23
                        && !TextUtils.isEmpty(radioTelevisionBean.getUrl())) {
                    rtfLiveBean.setId(newsItemBean.getId());
                    rtfLiveBean.setShareUrl(radioTelevisionBean.getShareUrl());
                    rtfLiveBean.setChannelName(radioTelevisionBean.getChannelName());
                    rtfLiveBean.setType(radioTelevisionBean.getType());
                    rtfLiveBean.setCoverImg(radioTelevisionBean.getCoverImg());
                    rtfLiveBean.setUrl(radioTelevisionBean.getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putInt("RTFType", radioTelevisionBean.getType());
                    bundle.putParcelable("RTFLiveBean", rtfLiveBean);
                    navigateWithBundle("/rft/RtfBroadcastDetailActivity", bundle);
                } else {
                    // When the radio channel style is 1, a radio item opens as an "rft" channel
                    // page with rftType 4 instead of a player page, and the method ends there.
                    if (AppThemeInstance.getInstance().getRadioChannelStyle() == 1
                            && radioTelevisionBean.getType() == 2) {
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setId(newsItemBean.getId());
                        channelBean.setRftType(4);
                        channelBean.setChannelType(1);
                        channelBean.setSourceType("rft");
                        channelBean.setName(AppFeatureConfig.getRFTRadioDetailPageTitle());
                        openChannel(context, channelBean);
                        return;
                    }
                    rtfLiveBean.setId(newsItemBean.getId());
                    rtfLiveBean.setShareUrl(radioTelevisionBean.getShareUrl());
                    rtfLiveBean.setChannelName(radioTelevisionBean.getChannelName());
                    rtfLiveBean.setType(radioTelevisionBean.getType());
                    rtfLiveBean.setCoverImg(radioTelevisionBean.getCoverImg());
                    rtfLiveBean.setUrl(radioTelevisionBean.getUrl());
                    rtfLiveBean.setRecordSwitch(radioTelevisionBean.getRecordSwitch());
                    Bundle bundle = new Bundle();
                    // Without a stream address the program page opens in its no-live form, which
                    // takes the program id and cover; with an address the live detail page opens
                    // and plays it.
                    if (TextUtils.isEmpty(radioTelevisionBean.getUrl())) {
                        bundle.putString("channelId", newsItemBean.getId());
                        bundle.putString("programId", radioTelevisionBean.getId());
                        bundle.putString("programCover", radioTelevisionBean.getCoverImg());
                        bundle.putInt("RTFType", radioTelevisionBean.getType());
                        bundle.putString("programName", radioTelevisionBean.getChannelName());
                        bundle.putParcelable("rftBean", rtfLiveBean);
                        bundle.putString("roomId", radioTelevisionBean.getRoomId());
                        bundle.putInt("chatRoomType", radioTelevisionBean.getChatRoomType());
                        bundle.putInt("chatType", radioTelevisionBean.getChatType());
                        navigateWithBundle("/rft/RftWithOutLiveActivity", bundle);
                    } else {
                        bundle.putInt("RTFType", radioTelevisionBean.getType());
                        bundle.putString("roomId", radioTelevisionBean.getRoomId());
                        bundle.putInt("chatRoomType", radioTelevisionBean.getChatRoomType());
                        bundle.putInt("chatType", radioTelevisionBean.getChatType());
                        bundle.putString("channelId", radioTelevisionBean.getChannelId());
                        bundle.putString("channelName", channelName);
                        bundle.putParcelable("RTFLiveBean", rtfLiveBean);
                        navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
                    }
                }
            }
        } else if (contentType == 24
                || contentType == 25) {
            RTFLiveBean rtfLiveBean = new RTFLiveBean();
            TelevisionRadioProgramBean programBean = newsItemBean.getTvRadioProgramBean();
            // Same mapping for programs: 24 becomes 1 and 25 becomes 2. The program bean must be
            // present, since it is read without a null check.
            programBean.setType(contentType == 24 ? 1 : 2);
            rtfLiveBean.setId(programBean.getChannelId());
            rtfLiveBean.setShareUrl(programBean.getShareUrl());
            rtfLiveBean.setChannelName(programBean.getProgramName());
            rtfLiveBean.setType(programBean.getType());
            rtfLiveBean.setCoverImg(programBean.getCover_s());
            rtfLiveBean.setUrl(programBean.getChannelLiveUrl());

            // As for channels, an empty live address picks the no-live page and any address picks
            // the live detail page.
            if (TextUtils.isEmpty(programBean.getChannelLiveUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", programBean.getChannelId());
                bundle.putString("programId", programBean.getId());
                bundle.putString("programCover", programBean.getCover_s());
                bundle.putInt("RTFType", programBean.getType());
                bundle.putString("programName", programBean.getProgramName());
                bundle.putParcelable("rftBean", rtfLiveBean);
                bundle.putString("roomId", programBean.getRoomId());
                bundle.putInt("chatRoomType", programBean.getChatRoomType());
                bundle.putInt("chatType", programBean.getChatType());
                navigateWithBundle("/rft/RftWithOutLiveActivity", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("RTFType", programBean.getType());
                bundle.putParcelable("RTFLiveBean", rtfLiveBean);
                bundle.putString("roomId", programBean.getRoomId());
                bundle.putInt("chatRoomType", programBean.getChatRoomType());
                bundle.putInt("chatType", programBean.getChatType());
                navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
            }
        } else if (contentType == 26
                || contentType == 27) {
            RadioTelevisionBean radioTelevisionBean = newsItemBean.getRadioTelevisionBean();
            if (radioTelevisionBean != null) {
                // Sets 1 for type 26 and 2 for type 27. Starting a replay clears the live state
                // first, so the floating player no longer points at a live stream.
                radioTelevisionBean.setType(contentType == 26 ? 1 : 2);
                LiveState.instance.reset();
                VodProgramBean vodFrom = new VodProgramBean();
                vodFrom.setCoverImg(radioTelevisionBean.getCoverImg());
                vodFrom.setPath(radioTelevisionBean.getPath());
                vodFrom.setTitle(radioTelevisionBean.getTitle());
                vodFrom.setSummary(radioTelevisionBean.getSummary());
                // The replay id is the bean id, or the vod id when the bean id is empty.
                vodFrom.setId(TextUtils.isEmpty(radioTelevisionBean.getId()) ? radioTelevisionBean.getVodId() : radioTelevisionBean.getId());
                vodFrom.setShareUrl(radioTelevisionBean.getShareUrl());
                vodFrom.setType(radioTelevisionBean.getType());
                Bundle bundle = new Bundle();
                bundle.putString("channelId", radioTelevisionBean.getChannelId());
                bundle.putString("programId", radioTelevisionBean.getProgramId());
                bundle.putString("PID", radioTelevisionBean.getId());
                bundle.putString("vodId", radioTelevisionBean.getVodId());
                bundle.putString("programCover", radioTelevisionBean.getCoverImg());
                bundle.putInt("RTFType", radioTelevisionBean.getType());
                bundle.putString("programName", radioTelevisionBean.getChannelName());
                bundle.putParcelable("RTFFrom", vodFrom);
                bundle.putString("roomId", radioTelevisionBean.getRoomId());
                bundle.putInt("chatRoomType", radioTelevisionBean.getChatRoomType());
                bundle.putInt("chatType", radioTelevisionBean.getChatType());
                navigateWithBundle(SiteConfig.getVodDetailRoute(radioTelevisionBean.getType()), bundle);
            }
        } else if (contentType == 28) {
            // jumpIfNotLogin opens the login page and returns true when nobody is logged in, so
            // the authentication page opens only for a logged-in user.
            if (!jumpIfNotLogin()) {
                ARouter.getInstance().build("/mc/activity/AuthInfoActivity").navigation();
            }
        } else if (contentType == 41) {
            String topLink = newsItemBean.getUrl();
            // Type 41 reads detailType from the query of the item's url: "3" opens a post, "2"
            // opens a topic, and any other value or a missing parameter opens nothing.
            // SiteConfig.isScTopicStyle() picks the page variant.
            String detailType = UrlRouter.router.parseParams(topLink).get("detailType");
            if (TextUtils.equals(detailType, "3")) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_ID", newsItemBean.getId());
                navigateWithBundle(SiteConfig.isScTopicStyle() ? "/topics/ScPostDetailActivity" :
                        "/topics/PostDetailActivity", bundle);
            } else if (TextUtils.equals(detailType, "2")) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", newsItemBean.getId());
                bundle.putInt("KEY_TYPE", 1);
                navigateWithBundle(SiteConfig.isScTopicStyle() ? "/topics/TopicDetailActivity" :
                        "/topics/TopicSecondActivity", bundle);
            }
        } else if (contentType == 42) {
            Bundle bundle = new Bundle();
            bundle.putString("id", newsItemBean.getId());
            // A user without a media id sees the question as a reader (questionFrom 2). With a
            // media id the page gets questionFrom 111 and that id.
            if (TextUtils.isEmpty(UserManager.getInstance().getMediaId())) {
                bundle.putInt("questionFrom", 2);
                ARouter.getInstance().build("/subscribe/QuestionDetailActivity").with(bundle).navigation();
            } else {
                bundle.putInt("questionFrom", 111);
                bundle.putString("mediaId", UserManager.getInstance().getMediaId());
                ARouter.getInstance().build("/subscribe/QuestionDetailActivity").with(bundle).navigation();
            }
        } else if (contentType == 43) {
            Bundle bundle = new Bundle();
            bundle.putString("id", newsItemBean.getId());
            // Same split for private letters: a media account user also gets the mediaId and the
            // MESSAGE marker.
            if (TextUtils.isEmpty(UserManager.getInstance().getMediaId())) {
                ARouter.getInstance().build("/subscribe/PrivateLettersDetailActivity").with(bundle).navigation();
            } else {
                bundle.putString("mediaId", UserManager.getInstance().getMediaId());
                bundle.putString("MESSAGE", "MESSAGE");
                ARouter.getInstance().build("/subscribe/PrivateLettersDetailActivity").with(bundle).navigation();
            }
        } else if (contentType == 51
                || contentType == 52) {
            CityPostBean cityPostBean = newsItemBean.getCityPostBean();
            if (cityPostBean != null) {
                // City posts open as a web page whose address is
                // ClickSourceHolder.CITY_POST_URL_FORMAT filled with the post id; an item without
                // a city post bean opens nothing.
                openUrl(context, String.format(ClickSourceHolder.CITY_POST_URL_FORMAT, cityPostBean.getId()));
            }
        } else if (contentType == 53) {
            openLiveNewPage(context, newsItemBean.getNewLiveBean());
        } else if (contentType == 1000) {
            // For type 1000 the content id is itself the video address, opened in the single-video
            // page with showSmall set.
            ARouter.getInstance().build("/news/videoSingleDetail")
                    .withString("videoUrl", contentId)
                    .withBoolean("showSmall", true)
                    .navigation();
        } else if (contentType == 1001) {
            Bundle bundle = new Bundle();
            bundle.putInt("RTFType", 1);
            // Types 1001 to 1003 reopen what the floating player holds: 1001 is the TV live stream
            // stored in LiveState.
            bundle.putParcelable("RTFLiveBean", LiveState.instance.getLiveBean());
            navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
        } else if (contentType == 1002) {
            // Type 1002 reopens the replay held in LiveState. Nothing opens when LiveState has no
            // radio bean.
            LiveState liveState = LiveState.instance;
            RadioTelevisionBean radioBean = liveState.getRadioBean();
            if (radioBean != null) {
                VodProgramBean vodFrom = new VodProgramBean();
                vodFrom.setCoverImg(radioBean.getCoverImg());
                vodFrom.setPath(radioBean.getPath());
                vodFrom.setTitle(radioBean.getTitle());
                vodFrom.setSummary(radioBean.getSummary());
                vodFrom.setId(TextUtils.isEmpty(radioBean.getId()) ? radioBean.getVodId() : radioBean.getId());
                vodFrom.setShareUrl(radioBean.getShareUrl());
                vodFrom.setType(radioBean.getType());
                Bundle bundle = new Bundle();
                bundle.putString("channelId", radioBean.getChannelId());
                bundle.putString("programId", radioBean.getProgramId());
                bundle.putString("programCover", radioBean.getCoverImg());
                bundle.putInt("RTFType", radioBean.getType());
                bundle.putString("programName", radioBean.getChannelName());
                bundle.putParcelable("RTFFrom", liveState.getVodBean());
                bundle.putString("roomId", radioBean.getRoomId());
                bundle.putInt("chatRoomType", radioBean.getChatRoomType());
                bundle.putInt("chatType", radioBean.getChatType());
                navigateWithBundle(SiteConfig.getVodDetailRoute(radioBean.getType()), bundle);
            }
        } else if (contentType == 1003) {
            // Type 1003 reopens the no-live program page from the live bean in LiveState; that
            // bean must be set, since its fields are read without a null check.
            RTFLiveBean liveBean = LiveState.instance.getLiveBean();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", liveBean.getId());
            bundle.putString("programId", liveBean.getId());
            bundle.putString("programCover", liveBean.getCoverImg_s());
            bundle.putInt("RTFType", liveBean.getType());
            bundle.putString("programName", liveBean.getChannelName());
            bundle.putString("roomId", liveBean.getRoomId());
            bundle.putInt("chatRoomType", liveBean.getChatRoomType());
            bundle.putInt("chatType", liveBean.getChatType());
            bundle.putParcelable("rftBean", liveBean);
            navigateWithBundle("/rft/RftWithOutLiveActivity", bundle);
        }
    }

    /**
     * Opens one entry of a live report by report type: 2 is a video with one picture, 3 is
     * pictures only, and 4, 5 and 6 are videos. Other report types open nothing.
     */
    public static void openLiveReport(LiveReportBean liveReportBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ArrayList<String> imgList = new ArrayList<>();
        switch (liveReportBean.getReportType()) {
            case 2:
                imgList.add(liveReportBean.getReportImg1_s());
                ARouter.getInstance().build("/news/photoDetail")
                        .withString("videoUrl", liveReportBean.getVideoPath())
                        .withString("picString", joinWithComma(imgList))
                        .navigation();
                break;
            case 3:
                // imgType "1" gives one image, "5" two and "6" four. Other values such as "2" add
                // no image, and the photo page then gets an empty picString.
                if ("1".endsWith(liveReportBean.getImgType())) {
                    imgList.add(liveReportBean.getReportImg1_s());
                } else if ("5".endsWith(liveReportBean.getImgType())) {
                    imgList.add(liveReportBean.getReportImg1_s());
                    imgList.add(liveReportBean.getReportImg2_s());
                } else if ("6".endsWith(liveReportBean.getImgType())) {
                    imgList.add(liveReportBean.getReportImg1_s());
                    imgList.add(liveReportBean.getReportImg2_s());
                    imgList.add(liveReportBean.getReportImg3_s());
                    imgList.add(liveReportBean.getReportImg4_s());
                }
                ARouter.getInstance().build("/news/photoDetail")
                        .withString("picString", joinWithComma(imgList))
                        .navigation();
                break;

            case 6:
            case 4:
            case 5:
                /* 视频 */
                ARouter.getInstance().build("/news/videoSingleDetail")
                        .withString("videoUrl", liveReportBean.getVideoPath())
                        .withString("videoImg", liveReportBean.getVideoCover_s())
                        .navigation();
                break;
        }
    }

    /**
     * Joins the strings with commas. Example: ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg," and the
     * last comma is cut to give "a.jpg,b.jpg". An empty list returns "" before the cut, so
     * substring never sees a negative length.
     */
    public static String joinWithComma(List<String> imgList) {
        String temp = "";
        for (String img : imgList) {
            temp = temp + img + ",";
        }
        if (temp.isEmpty()) {
            return temp;
        }
        return temp.substring(0, temp.length() - 1);
    }

    /**
     * Opens the target of a pop-up. The click is reported first; a null pop-up does nothing.
     */
    public static void openPopData(Context context, PopDataBean popDataBean) {
        if (popDataBean == null) {
            return;
        }
        AdStatsManager.getInstance().reportPopClick(popDataBean);
        // Source type 1 points at app content and is rebuilt as a news item. Any other source type
        // opens the pop-up's out url as a web page.
        if (popDataBean.getSourceType() == 1) {
            NewsItemBean newsItemBean = new NewsItemBean(popDataBean.getContentId(), popDataBean.getContentType());
            newsItemBean.setTitle(popDataBean.getTitle());
            newsItemBean.setListpattern(popDataBean.getListpattern());
            newsItemBean.setIsChild(popDataBean.getIsChild());
            // A freshly built item may have no live bean, so the detail path is copied only when
            // one exists. The topic branch below calls getTopicBean() without that check.
            if (popDataBean.getContentType() == 7 && newsItemBean.getLiveBean() != null) {
                newsItemBean.getLiveBean().setDetailJsonPath(popDataBean.getDetailJsonPath());
            }
            if (popDataBean.getContentType() == 6) {
                newsItemBean.getTopicBean().setDetailJsonPath(popDataBean.getDetailJsonPath());
            }
            // The pop-up's link type and other url go into a new article bean, so an external-link
            // article still goes through UrlRouter in dispatchNewsDetail.
            NewsArticleBean newsArticleBean = new NewsArticleBean();
            newsArticleBean.setLinkType(popDataBean.getLinkType());
            newsArticleBean.setUrl(popDataBean.getOtherUrl());
            newsItemBean.setArticleBean(newsArticleBean);
            AudioBean audioBean = new AudioBean();
            audioBean.setFromType(1);
            openNewsItemWithAudio(context, newsItemBean, audioBean);
        } else {
            String url = popDataBean.getOutUrl();
            openWebUrlWithInfo(context, url, PageInfoHelper.fromPopData(popDataBean));
        }
    }

    public static void openNewsItemInListFromView(View sharedView, Context context, List<NewsItemBean> newsList, NewsItemBean newsItemBean, AudioBean audioBean, ChannelBean channelBean) {
        openNewsDetail(sharedView, context, newsList, newsItemBean, audioBean, channelBean, true);
    }

    /**
     * A program that is on air opens as live through openRtfLive; any other program opens its
     * replay page with the route from SiteConfig.getVodDetailRoute(type).
     */
    public static void openProgram(Context context, ProgramBean programBean) {
        int type = programBean.getType();
        if (1 == programBean.getIsLiving()) {
            RTFLiveBean rtfLiveBean = new RTFLiveBean();
            rtfLiveBean.setType(type);
            // Any non-empty url makes openRtfLive choose the live detail page instead of the
            // no-live page, unless one of its radio branches comes first.
            rtfLiveBean.setUrl("x");
            rtfLiveBean.setId(programBean.getChannelId());
            rtfLiveBean.setChannelName(AppFeatureConfig.getRFTRadioDetailPageTitle());
            openRtfLive(context, rtfLiveBean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("channelId", programBean.getChannelId());
            bundle.putString("programId", programBean.getId());
            bundle.putString("programCover", programBean.getCover());
            bundle.putInt("RTFType", type);
            bundle.putString("programName", programBean.getProgramName());
            bundle.putString("share_url", programBean.getShareUrl());
            bundle.putString("roomId", programBean.getRoomId());
            bundle.putInt("chatRoomType", programBean.getChatRoomType());
            bundle.putInt("chatType", programBean.getChatType());
            navigateWithBundle(SiteConfig.getVodDetailRoute(type), bundle);
        }
    }

    /**
     * Checks in order: the broadcast detail page for radio on sites that have it, then the radio
     * channel page when the radio channel style is 1, then the no-live or live detail page
     * depending on whether the bean has a url.
     */
    public static void openRtfLive(Context context, RTFLiveBean rtfLiveBean) {
        if (SiteConfig.hasBroadcastDetail() && rtfLiveBean.getType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("RTFType", rtfLiveBean.getType());
            bundle.putParcelable("RTFLiveBean", rtfLiveBean);
            navigateWithBundle("/rft/RtfBroadcastDetailActivity", bundle);
        } else if (AppThemeInstance.getInstance().getRadioChannelStyle() == 1
                && rtfLiveBean.getType() == 2) {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setId(rtfLiveBean.getId());
            channelBean.setRftType(4);
            channelBean.setChannelType(1);
            channelBean.setSourceType("rft");
            channelBean.setName(AppFeatureConfig.getRFTRadioDetailPageTitle());
            openChannel(context, channelBean);
        } else {
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(rtfLiveBean.getUrl())) {
                bundle.putInt("RTFType", rtfLiveBean.getType());
                bundle.putString("channelId", rtfLiveBean.getId());
                bundle.putString("programId", rtfLiveBean.getId());
                bundle.putString("programCover", rtfLiveBean.getCoverImg());
                bundle.putString("programName", rtfLiveBean.getChannelName());
                bundle.putParcelable("rftBean", rtfLiveBean);
                navigateWithBundle("/rft/RftWithOutLiveActivity", bundle);
            } else {
                // The live page gets only the type, the id and the name here. The bean itself is
                // not passed, unlike the no-live branch above.
                bundle.putInt("RTFType", rtfLiveBean.getType());
                bundle.putString("channelId", rtfLiveBean.getId());
                bundle.putString("channelName", rtfLiveBean.getChannelName());
                navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
            }
        }
    }

    /**
     * A null media bean does nothing; otherwise the bean's source type and site id are passed to
     * openMediaAccount.
     */
    public static void openMediaDetail(Context context, MediaBean mBean) {
        if (mBean != null)
            openMediaAccount(context, mBean.getMediaId(), mBean.getSourceType(), mBean.getSiteId());
    }

    /**
     * Opens a service by its type: 1 is a web page, 2 the native "more" entry, 3 a built-in module
     * named by builtin code, and 4 an external mini program. Other types and unknown codes open
     * nothing, but the page-end report and module selection still run first.
     */
    public static void openService(Context context, ServiceBean serviceBean) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(serviceBean.getId());
        pageInfoBean.setPublishTime(DateUtils.getCurrentTime());
        pageInfoBean.setTitle(serviceBean.getServicename());
        pageInfoBean.setUrl(serviceBean.getUrl());
        // This second setPublishTime call replaces the current time set a few lines above, so the
        // reported time is the service's creation time.
        pageInfoBean.setPublishTime(serviceBean.getCreatetime());
        pageInfoBean.setContentType(21);
        PageInfoHelper.reportEnd(pageInfoBean);
        AnalyticsInfoManager.getInstance().selectModuleWhenReady(serviceBean.getName(), false);
        if (1 == serviceBean.getType()) {
            openWebUrlWithType(context, 4, serviceBean.getUrl(), pageInfoBean, false);
        } else if (2 == serviceBean.getType()) {
            // A native service with any code other than "more" opens nothing.
            if (TextUtils.equals("more", serviceBean.getNativeCode())) {
                openServiceTab(context);
            }
        } else if (3 == serviceBean.getType()) {
            // Several builtin codes share LightHouseActivity and differ only in dateType. The
            // three bbs codes all map to "platform_intern_bbs", and "paipai" maps to "pai".
            if (TextUtils.equals("showlive", serviceBean.getBuiltinCode())) {
                // showlive opens nothing here
            } else if (TextUtils.equals("lighthouse", serviceBean.getBuiltinCode())) {
                ARouter.getInstance().build("/me/activity/LightHouseActivity")
                        .withString("dateType", "lighthouse")
                        .withString("service_name", serviceBean.getServicename())
                        .navigation();
            } else if (TextUtils.equals("politic", serviceBean.getBuiltinCode())) {
                ARouter.getInstance().build("/politics/NewPoliticActivity")
                        .withString("service_name", serviceBean.getServicename())
                        .navigation();
            } else if (TextUtils.equals("community", serviceBean.getBuiltinCode())) {
                ARouter.getInstance().build("/me/activity/LightHouseActivity")
                        .withString("dateType", "community")
                        .withString("service_name", serviceBean.getServicename())
                        .navigation();
            } else if (TextUtils.equals("platform_intern_bbs", serviceBean.getBuiltinCode()) ||
                    TextUtils.equals("channel_bbs", serviceBean.getBuiltinCode()) ||
                    TextUtils.equals("bbs", serviceBean.getBuiltinCode())) {
                ARouter.getInstance().build("/me/activity/LightHouseActivity")
                        .withString("dateType", "platform_intern_bbs")
                        .withString("service_name", serviceBean.getServicename())
                        .navigation();
            } else if (TextUtils.equals("paipai", serviceBean.getBuiltinCode())) {
                ARouter.getInstance().build("/me/activity/LightHouseActivity")
                        .withString("dateType", "pai")
                        .withString("service_name", serviceBean.getServicename())
                        .navigation();
            } else if (TextUtils.equals("livehood", serviceBean.getBuiltinCode())) {
                // The livehood and wish services open the mini programs whose ids are these
                // constants, with no path or extra data.
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__LIVEHOOD_APP_ID", null, null, null);
            } else if (TextUtils.equals("wish", serviceBean.getBuiltinCode())) {
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__WISH_APP_ID", null, null, null);
            }
        } else if (4 == serviceBean.getType()) {
            // With the skip alert enabled, the mini program opens only after the user confirms the
            // dialog; cancel does nothing. Without the alert it opens straight away.
            if (AppFeatureConfig.isOpenOtherAppShowSkipAlert()) {
                // The dialog needs an Activity, so context must be one in this branch.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder((Activity) context);
                builder.setCancelText(context.getString(com.dravator.basic.core.R.string.cancel))
                        .setCancelTextSize(16)
                        .setCancelTextColor(com.dravator.basic.core.R.color.black_40)
                        .setConfirmText("允许")
                        .setConfirmTextSize(16)
                        .setConfirmTextColor(com.dravator.basic.core.R.color.color_theme_blue)
                        .setContent(String.format("即将离开%s，打开\"%s\"", context.getString(com.dravator.basic.core.R.string.app_name), "微信"))
                        .setContentTextSize(16)
                        .setContentPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F))
                        .setListener(new CommonDialog.DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                AnalyticsInfoManager.getInstance().selectMiniAppWhenReady(serviceBean.getName(), true);
                                WxMiniProgramUtils.launchMiniProgram(AppContextUtils.getAppContext(), serviceBean.getMiniProgramId(), serviceBean.getMiniProgramHomePage());
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onInput(String alertContent) {
                            }
                        })
                        .build()
                        .show();
            } else {
                AnalyticsInfoManager.getInstance().selectMiniAppWhenReady(serviceBean.getName(), true);
                WxMiniProgramUtils.launchMiniProgram(AppContextUtils.getAppContext(), serviceBean.getMiniProgramId(), serviceBean.getMiniProgramHomePage());
            }
        }
    }

    /**
     * Style 2 shows the user center as a web page from a configured address. Every other style
     * opens the native page.
     */
    public static void openUserCenter(Context context) {
        if (AppFeatureConfig.getFetchUserCenterStyle() == 2) {
            openUrl(context, "MediaConvergenceXinhua-qmtUserCenter");
        } else {
            ARouter.getInstance().build("/me/meActivity").navigation();
        }
    }

    /**
     * Runs the OneLoginAliService login on this activity. The first callback finishes the
     * activity, and the other two only return null.
     */
    public static void authByAliLogin(Activity activity) {
        ARouter.getInstance().navigation(OneLoginAliService.class).authByAli(activity, () -> finishActivityAction(activity), () -> returnNullUnit(), () -> returnNullFinish());
    }

    /**
     * A Kotlin Function0 must return Unit; returning null satisfies the Java caller, and the
     * result is not used.
     */
    public static Unit returnNullUnit() {
        return null;
    }

    /**
     * LinkUtils gets the first chance at the address. Only when it declines does the plain web
     * page open, with the title taken from the page, and the callback then receives that
     * navigation's events.
     */
    public static void openUrlWithCallback(Context context, String url, NavCallback navigationCallback) {
        if (!LinkUtils.handleLink(context, url, navigationCallback)) {
            ARouter.getInstance().build("/main/url")
                    .withParcelable("web_bean", new WebBean(4, "", url))
                    .withBoolean("getHtmlTitle", true)
                    .navigation(context, navigationCallback);
        }

    }

    /**
     * Resolves the route to a concrete Activity class and starts it with startActivityForResult,
     * so the result comes back to this activity's onActivityResult with requestCode. A null path
     * does nothing.
     */
    public static void startActivityForResult(Activity activity, String routePath, Bundle bundle, int requestCode) {
        if (routePath == null) {
            return;
        }
        // buildPostcardWithExtras skips interceptors and fills in the destination; the postcard's
        // extras are copied to a plain Intent because the result must reach the activity itself.
        Postcard metaBean = buildPostcardWithExtras(routePath, bundle);
        Intent intent = new Intent(activity, metaBean.getDestination());
        intent.putExtras(metaBean.getExtras());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The service tab of the main page, or the standalone service page when the footer has no
     * service tab; see openToolTabs.
     */
    public static final void openServiceTab(Context context) {
        openToolTab(context, AppTheme.ToolType.serve);
    }

    public static final void openMainTab(Context context, int firstPosition) {
        openMainTab(context, firstPosition, 0);
    }

    /**
     * Reopens the main page on a tab. CLEAR_TOP with SINGLE_TOP brings back the existing main page
     * and closes the pages above it instead of starting a second main page. The fade is the exit
     * animation of the page being left.
     */
    public static final void openMainTab(Context context, int firstPosition, int secondPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("first_navigation_position", firstPosition);
        bundle.putInt("second_navigation", secondPosition);
        ARouter.getInstance().build("/main/main").with(bundle)
                .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /**
     * Same as the two-level overload plus a third-level position in the extras.
     */
    public static final void openMainTab(Context context, int firstPosition, int secondPosition, int thirdPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("first_navigation_position", firstPosition);
        bundle.putInt("second_navigation", secondPosition);
        bundle.putInt("third_navigation", thirdPosition);
        ARouter.getInstance().build("/main/main").with(bundle)
                .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /**
     * Wraps one tool type in a list, so a single tab request goes through the same footer search
     * as several.
     */
    public static final void openToolTab(Context context, AppTheme.ToolType toolType) {
        ArrayList<AppTheme.ToolType> toolTypes = new ArrayList<>();
        toolTypes.add(toolType);
        openToolTabs(context, toolTypes);
    }

    /**
     * Opens the main page on the first footer tab whose tool type is in toolTypes, in footer
     * order. A requested service type that no footer entry showed then opens as its own page.
     */
    public static final void openToolTabs(Context context, ArrayList<AppTheme.ToolType> toolTypes) {
        List<FootListBean> footList = AppThemeInstance.getInstance().getAppTheme().getFootList();
        boolean serveTabOpened = false;
        if (footList != null && !footList.isEmpty()) {
            for (int i = 0; i < footList.size(); i++) {
                FootListBean footListBean = footList.get(i);
                AppTheme.ToolType type = null;
                // A footer entry whose tool type is not an enum name makes valueOf throw. The
                // exception is printed, type stays null, and the entry matches only if toolTypes
                // contains null.
                try {
                    type = AppTheme.ToolType.valueOf(footListBean.getToolType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (toolTypes.contains(type)) {
                    // True only when the tab that matched is the service tab. If an earlier footer
                    // entry matches first, for example a home tab before the service tab with both
                    // requested, the main page opens on home and the service page is also opened
                    // below.
                    serveTabOpened = type == AppTheme.ToolType.serve;
                    Bundle bundle = new Bundle();
                    bundle.putInt("first_navigation_position", i);
                    ARouter.getInstance().build("/main/main").with(bundle)
                            .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                    // Only the first matching footer entry is opened; later matches are ignored.
                    break;
                }
            }
        }
        // the service page opens on its own when no tab shows it
        if (toolTypes.contains(AppTheme.ToolType.serve) && !serveTabOpened) {
            ARouter.getInstance().build("/main/activity/ServiceActivity")
                    .withBoolean("isAnimation", true)
                    .withTransition(com.dravator.basic.core.R.anim.activity_open,
                            com.dravator.basic.core.R.anim.activity_un_anim)
                    .navigation(context);
        }
    }

    /**
     * Varargs form; the array is copied into an ArrayList, because the list overload takes an
     * ArrayList.
     */
    public static final void openToolTabs(Context context, AppTheme.ToolType... toolTypes) {
        openToolTabs(context, new ArrayList<>(Arrays.asList(toolTypes)));
    }

    /**
     * Unpacks the optional channel into an id and a name, using null when there is no channel, and
     * forwards to dispatchNewsDetail.
     */
    public static void openNewsDetail(View sharedView, Context context,
                                      List<NewsItemBean> newsList, NewsItemBean newsItemBean,
                                      AudioBean audioBean, ChannelBean channelBean, boolean userChannel) {
        dispatchNewsDetail(sharedView, context, newsList, newsItemBean, audioBean,
                channelBean == null ? null : channelBean.getId(),
                channelBean == null ? null : channelBean.getName(), userChannel);
    }

    /**
     * Applies the mini program's access restriction: 2 needs login, 3 needs login and a bound
     * phone, 4 also needs a real-name check, and any other value opens it directly. A missing
     * condition opens the login, bind-phone or verification page instead. miniProgramBean must not
     * be null.
     */
    public static void openMiniProgramChecked(Context context, MiniProgramBean miniProgramBean) {
        int accessRestrict = miniProgramBean.getAccessRestrict();
        if (2 == accessRestrict) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openLoginPage(context);
                return;
            }
            openMiniProgram(context, miniProgramBean);
            return;
        } else if (3 == accessRestrict) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openLoginPage(context);
                return;
            }
            if (!UserManager.getInstance().isPhoneBound()) {
                ARouter.getInstance().build("/me/bindPhone").navigation();
                return;
            }
            openMiniProgram(context, miniProgramBean);
            return;
        } else if (4 == accessRestrict) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openLoginPage(context);
            } else if (!UserManager.getInstance().isPhoneBound()) {
                ARouter.getInstance().build("/me/bindPhone").navigation();
            } else {
                // The real-name check is asynchronous; the mini program or the verification page
                // opens from the callback, not before checkVerified returns.
                UserManager.getInstance().checkVerified(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean verified) {
                        if (verified) {
                            openMiniProgram(context, miniProgramBean);
                        } else {
                            openRealNameVerify(context);
                        }
                        return null;
                    }
                });
            }
        } else {
            openMiniProgram(context, miniProgramBean);
        }
    }

    /**
     * Forwards with no channel arguments, so the item's own channel is used and no view guard
     * applies.
     */
    public static void openNewsItemWithAudio(Context context, NewsItemBean newsItemBean, AudioBean audioBean) {
        openNewsItemWithChannelIds(context, newsItemBean, audioBean, null, null);
    }

    /**
     * Opens path only for a logged-in user with a bound phone; otherwise the bind-phone or login
     * page opens instead. An empty path does nothing, and the login page is started from the
     * application context.
     */
    public static void navigateIfLoggedInAndBound(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (UserManager.getInstance().isPhoneBound()) {
                    navigateTo(path);
                } else {
                    openBindPhone();
                }
            } else {
                openLoginPage(AppContextUtils.getAppContext());
            }
        }
    }

    /**
     * Source type 1 opens the card's news item, 2 its channel (when it has a channel id) and 3 its
     * url (when it is not empty). A null card or any other source type opens nothing.
     */
    public static void openPhotoCarouselCard(Context context, PhotoCarouselCardBean photoCarouselCardBean) {
        if (photoCarouselCardBean != null) {
            int sourceType = photoCarouselCardBean.getSourceType();
            if (sourceType == 1) {
                NewsItemBean newsItemBean = photoCarouselCardBean.getNewsItemBean();
                if (newsItemBean != null) {
                    openNewsItem(context, newsItemBean);
                }
            } else if (sourceType == 2) {
                if (!TextUtils.isEmpty(photoCarouselCardBean.getChannelId())) {
                    openChannelWithAlias(context, photoCarouselCardBean.getChannelId(), photoCarouselCardBean.getTitle(), photoCarouselCardBean.getChannelCode());
                }
            } else if (sourceType == 3) {
                if (!TextUtils.isEmpty(photoCarouselCardBean.getUrl())) {
                    openUrl(context, photoCarouselCardBean.getUrl());
                }
            }
        }
    }

    public static void openEpaperPage() {
        openNewspaperPage(false);
    }

    /**
     * Sites that open the e-paper directly skip the paper selection page; openList is only passed
     * to the selection page.
     */
    public static void openNewspaperPage(boolean openList) {
        if (SiteConfig.opensEpaperDirectly()) {
            ARouter.getInstance().build("/main/epaperActivity").navigation();
        } else {
            ARouter.getInstance().build("/main/SelectedNewsPaperActivity")
                    .withBoolean("openList", openList)
                    .navigation();
        }
    }

    /**
     * Records the mini program as recently used and read, reports the page end and the click, and
     * then opens it by access mode. The recording and reporting run for every access mode,
     * including modes that open nothing.
     */
    public static void openMiniProgram(Context context, MiniProgramBean miniProgramBean) {
        // The recent-use row is keyed by the mini program id, so opening the same one again writes
        // the same key.
        XaRecentlyUsedServiceDao serviceDao = AppDataBase.getInstance(context).xaRecentlyUsedServiceDao();
        XaRecentlyUsedServiceData serviceData = new XaRecentlyUsedServiceData(miniProgramBean.getId());
        serviceData.setMiniProgramBean(miniProgramBean);
        serviceDao.insert(serviceData);

        // A synthetic item of content type 55 so the read record can keep the mini program among
        // the read items.
        NewsItemBean newsItemBean = new NewsItemBean();
        newsItemBean.setId(miniProgramBean.getId());
        newsItemBean.setContentType(55);
        newsItemBean.setMiniProgramBean(miniProgramBean);
        ReadRecordCache.getInstance().addRecord(newsItemBean);

        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(miniProgramBean.getId());
        pageInfoBean.setPublishTime(DateUtils.getCurrentTime());
        pageInfoBean.setTitle(miniProgramBean.getName());
        pageInfoBean.setUrl(miniProgramBean.getLinkUrl());
        pageInfoBean.setContentType(55);
        PageInfoHelper.reportEnd(pageInfoBean);

        HashMap<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("id", miniProgramBean.getId());
        AppStatisticUtils.getInstance().reportMiniProgramClick(analyticsMap);

        // Access mode 1 is a web app, 2 an external mini program, 3 a web link, 4 one of the
        // built-in platforms and 51 a page of the HanWebService module. Any other mode opens
        // nothing.
        int miniProgramType = miniProgramBean.getAccessMode();
        if (miniProgramType == 1) {
            // Mode 1 uses the app code as the address and opens it with web type 19.
            openWebUrlWithType(context, 19, miniProgramBean.getAppCode(), pageInfoBean, true);
        } else if (miniProgramType == 2) {
            if (AppFeatureConfig.isOpenOtherAppShowSkipAlert()) {
                // Same confirm flow as the external mini program in openService: the program
                // starts only on confirm. This one uses the program's original id and url.
                CommonDialog.CommonDialogBuilder commonDialog = new CommonDialog.CommonDialogBuilder((Activity) context)
                        .setCancelText(context.getString(com.dravator.basic.core.R.string.cancel))
                        .setCancelTextSize(16)
                        .setCancelTextColor(com.dravator.basic.core.R.color.black_40)
                        .setConfirmText("允许")
                        .setConfirmTextSize(16)
                        .setConfirmTextColor(com.dravator.basic.core.R.color.color_theme_blue)
                        .setContent(String.format("即将离开%s，打开\"%s\"", context.getString(com.dravator.basic.core.R.string.app_name), "微信"))
                        .setContentTextSize(16)
                        .setContentPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F))
                        .setListener(new CommonDialog.DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                AnalyticsInfoManager.getInstance().selectMiniAppWhenReady(miniProgramBean.getName(), true);
                                WxMiniProgramUtils.launchMiniProgram(AppContextUtils.getAppContext(), miniProgramBean.getOriginalId(), miniProgramBean.getOriginalUrl());
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onInput(String alertContent) {
                            }
                        });
                commonDialog.build().show();
            } else {
                AnalyticsInfoManager.getInstance().selectMiniAppWhenReady(miniProgramBean.getName(), true);
                WxMiniProgramUtils.launchMiniProgram(AppContextUtils.getAppContext(), miniProgramBean.getOriginalId(), miniProgramBean.getOriginalUrl());
            }
        } else if (miniProgramType == 3) {
            openWebUrlWithType(context, 4, miniProgramBean.getLinkUrl(), pageInfoBean, true);
        } else if (miniProgramType == 4) {
            // Platform 1 opens a channel_bbs channel; 2 and 3 open the livehood and wish mini
            // programs. Other platform values open nothing.
            int platformType = miniProgramBean.getPlatformType();
            if (platformType == 1) {
                ChannelBean channelBean = new ChannelBean();
                channelBean.setSourceType("channel_bbs");
                openChannel(context, channelBean);
            } else if (platformType == 2) {
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__LIVEHOOD_APP_ID", null, null, null);
            } else if (platformType == 3) {
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__WISH_APP_ID", null, null, null);
            }
        } else if (miniProgramType == 51) {
            // The service is looked up through ARouter; if no implementation is registered the
            // lookup returns null and nothing opens.
            HanWebService han = ARouter.getInstance().navigation(HanWebService.class);
            if (han != null) {
                han.openWebPage(context, miniProgramBean.getLinkUrl());
            }
        }
    }

    /**
     * Without a view there is neither a fast-click guard nor a shared-element transition.
     */
    public static void openNewsItemWithChannelIds(Context context, NewsItemBean newsItemBean, AudioBean audioBean, String channelIdArg, String channelNameArg) {
        openNewsItemFromViewWithIds(null, context, newsItemBean, audioBean, channelIdArg, channelNameArg);
    }

    /**
     * Uses no list and passes userChannel true, so players are released or hidden before the page
     * opens.
     */
    public static void openNewsItemFromViewWithIds(View sharedView, Context context, NewsItemBean newsItemBean,
                                                   AudioBean audioBean, String channelIdArg, String channelNameArg) {
        dispatchNewsDetail(sharedView, context, null, newsItemBean, audioBean, channelIdArg, channelNameArg, true);
    }

    public static void openNewsItemInChannel(Context context, NewsItemBean newsItemBean, AudioBean audioBean, ChannelBean channelBean) {
        openNewsItemWithChannelIds(context, newsItemBean, audioBean, channelBean == null ? null : channelBean.getId(),
                channelBean == null ? null : channelBean.getName());
    }

    public static void openNewsItemInListFromView(View sharedView, Context context, List<NewsItemBean> newsList,
                                                  NewsItemBean newsItemBean, AudioBean audioBean, String channelIdArg, String channelNameArg) {
        dispatchNewsDetail(sharedView, context, newsList, newsItemBean, audioBean, channelIdArg, channelNameArg, true);
    }

    /**
     * Fragment version of startActivityForResult: the result comes back to the fragment's
     * onActivityResult. The fragment must be attached, since its activity is used to build the
     * intent.
     */
    public static void startFragmentForResult(Fragment fragment, String routePath, Bundle bundle, int requestCode) {
        if (routePath == null) {
            return;
        }
        Postcard metaBean = buildPostcardWithExtras(routePath, bundle);
        Intent intent = new Intent(fragment.getActivity(), metaBean.getDestination());
        intent.putExtras(metaBean.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * All four comment openers start for result with request code 10001, so the calling activity
     * can refresh, for example the comment count, in onActivityResult. A fast second tap is
     * dropped.
     */
    public static final void openMCommentsPage(CommentActionBean commentActionBean, Activity activity, PageInfoBean pageInfoBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance().build("/subscribe/MCommentsActivity")
                .withParcelable("comment_article", commentActionBean)
                .withParcelable("comment_pageinfo", pageInfoBean)
                .navigation(activity, 10001);
    }

    /**
     * Only the news comment page reports a comment click; the other three comment openers do not.
     */
    public static final void openNewsCommentsPage(CommentActionBean commentActionBean, Activity activity, PageInfoBean pageInfoBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        AppStatisticUtils.getInstance().reportCommentClick();
        ARouter.getInstance().build("/news/NewsCommentsActivity")
                .withParcelable("comment_article", commentActionBean)
                .withParcelable("comment_pageinfo", pageInfoBean)
                .navigation(activity, 10001);
    }

    /** Opens the comments page of a news item from its row's comment button. */
    public static void openNewsComment(Context context, NewsItemBean itemBean) {
        // The comment page takes its switches as 0 or 1 integers, so each boolean of the item is
        // converted.
        CommentActionBean comment = new CommentActionBean();
        comment.setId(itemBean.getContentId());
        comment.setIsComment(itemBean.isComment() ? 1 : 0);
        comment.setIscheck(itemBean.isCheck() ? 1 : 0);
        comment.setIsShield(itemBean.isShield() ? 1 : 0);
        comment.setCommentTotal(itemBean.getCommentCount());
        // context must be an Activity because the page is started for result.
        openNewsCommentsPage(comment, (Activity) context, ContentParams.pageInfoFromNewsItem(itemBean.getChannelId(), itemBean.getChannelName(), itemBean));
    }

    public static final void openNewsCommentDetailPage(CommentActionBean commentActionBean, Activity activity, PageInfoBean pageInfoBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance().build("/news/NewsCommentDetailActivity")
                .withParcelable("comment_article", commentActionBean)
                .withParcelable("comment_pageinfo", pageInfoBean)
                .navigation(activity, 10001);
    }

    public static final void openMCommentsDetailPage(CommentActionBean commentActionBean, Activity activity, PageInfoBean pageInfoBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance().build("/subscribe/MCommentsDetailActivity")
                .withParcelable("comment_article", commentActionBean)
                .withParcelable("comment_pageinfo", pageInfoBean)
                .navigation(activity, 10001);
    }

    /**
     * Opens a media account page. Nothing opens during the first basic-function launch.
     */
    public static void openMediaAccount(Context context, String mediaId, String sourceType, String otherSite) {
        if (AppFeatureConfig.isFirstBasicFunctionLaunch(AppContextUtils.getAppContext()))
            return;
        // An empty source type defaults to "0", so the parse below gets a number even when the
        // caller passed nothing.
        if (TextUtils.isEmpty(sourceType))
            sourceType = "0";
        // Sites that show media as H5 open the homepage address built from mediaId and ignore
        // sourceType and otherSite.
        if (SiteConfig.opensMediaAsH5()) {
            openUrl(context, buildMediaHomepageUrl(mediaId));
        } else {
            try {
                // A non-numeric source type throws NumberFormatException, which is printed, and no
                // page opens.
                ARouter.getInstance().build(getMediaDetailPath()).withString("mediaId", mediaId)
                        .withInt("sourceType", Integer.parseInt(sourceType))
                        .withString("otherSite", otherSite).navigation();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the channel by id and name with no alias, so openChannel goes through its source-type
     * branch.
     */
    public static void openChannelByIdAndName(Context context, String channelId, String channelName) {
        openChannelWithAlias(context, channelId, channelName, null);
    }

    /**
     * A null subscription opens nothing; otherwise its id, source type and site id go to
     * openMediaAccount.
     */
    public static void openSubscribeDetail(Context context, SubscribeBean subscribeBean) {
        if (subscribeBean != null)
            openMediaAccount(context, subscribeBean.getId(),
                    subscribeBean.getSourceType(), subscribeBean.getSiteId());

    }

    /**
     * Appends userId as the page parameter to a fixed address and hands it to whatever app handles
     * ACTION_VIEW for it.
     */
    public static void openBankApp(Context context, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.example:8092/#/openBankApp?page=" + userId));
        context.startActivity(intent);
    }

    /**
     * Chooses between the H5 history page and the native history activity by
     * AppFeatureConfig.isHistoryH5().
     */
    public static void openHistoryPage(Context context) {
        if (AppFeatureConfig.isHistoryH5()) {
            openUrl(context, "https://media.example/h5/XH_Client/index.html#/pages/history-list/index?hideTopView=1");
        } else {
            navigateTo("/me/HistoryActivity");
        }
    }

    /**
     * 打开频道
     *
     * @param context
     * @param channel
     */
    public static void openChannel(Context context, ChannelBean channel) {
        // Reports the channel click and view before choosing the page, so every non-null channel
        // is counted even when no page opens.
        if (channel == null) return;
        AnalyticsInfoManager.getInstance().selectModuleWhenReady(channel.getName(), false);
        AppStatisticUtils.getInstance().reportModuleClick(ContentParams.channelParams(channel));
        AppStatisticUtils.getInstance().reportChannelView(channel.getName(), channel.getChannelType() + channel.getId());
        // A null or empty alias becomes "" so the string checks below do not need a null check. An
        // empty alias always reaches the source-type branch.
        String code = channel.getAlias();
        if (TextUtils.isEmpty(code)) code = "";
        if (code.equals("flycard")) {
            Bundle extras = new Bundle();
            extras.putParcelable("channel", channel);
            navigateWithBundle("/main/FlyCardActivity", extras);
        } else if (code.equals("self_define_scan")) {
            // The scan entry needs a BaseActivityKt as context; any other context throws
            // ClassCastException.
            ScanResultHandler.Companion.startScanBaseActivity((BaseActivityKt) context);
        } else if (code.equals("lj_policy")) {
            navigateTo("/news/activity/CqljPolicyActivity");
        } else if (code.equals("lj_leader")) {
            navigateTo("/main/LeaderListActivity");
        } else if (code.equals("lj_institution")) {
            navigateTo("/main/activity/InstitutionsActivity");
        } else if (code.contains("qmpmy") ||
                code.contains("gy_mywz")) {
            // These aliases are matched with contains, not equals, so any alias with "qmpmy" or
            // "gy_mywz" inside matches. The pages open only for a logged-in user with a bound
            // phone.
            navigateIfLoggedInAndBound("/gyqmp/activity/GyQmpMyPoliticsActivity");
        } else if (code.contains("qmppublish")) {
            navigateIfLoggedInAndBound("/gyqmp/activity/GyQmpQuestionSubmitActivity");
        } else if (code.contains("aq_older_project")) {
            // NavigationCallback gets the context, so the elder edition page opens through it with
            // a fade-out of the current page.
            ARouter.getInstance().build("/main/ElderEditionMainActivity")
                    .withTransition(0, com.dravator.basic.core.R.anim.fade_out)
                    .navigation(context, new NavigationCallback(context));
        } else if (code.equals("csj_jhy")
                || code.equals("csj_hpy")
                || code.equals("csj_hhl")) {
            // The three csj aliases set two flags: CHANNEL_TYPE is 2 only for csj_hpy, and
            // DRAW_TYPE is 1 only for csj_jhy. So csj_jhy gives (1, 1), csj_hpy gives (2, 2) and
            // csj_hhl gives (1, 2).
            Bundle bundle = new Bundle();
            bundle.putInt("CHANNEL_TYPE", code.equals("csj_hpy") ? 2 : 1);
            bundle.putInt("DRAW_TYPE", code.equals("csj_jhy") ? 1 : 2);
            navigateWithBundle("/pangle/activity/DramaActivity", bundle);
        } else {
            // An empty source type counts as "inner". Unknown values such as "rft" map to -1 and,
            // like "inner", open the native channel page in the final branch.
            String sourceType = channel.getSourceType();
            if (TextUtils.isEmpty(sourceType))
                sourceType = "inner";
            int inSourceType;
            switch (sourceType) {
                case "livehood":
                    inSourceType = 0;
                    break;
                case "wish":
                    inSourceType = 1;
                    break;
                case "link":
                    inSourceType = 2;
                    break;
                case "inner":
                    inSourceType = 3;
                    break;
                default:
                    inSourceType = -1;
                    break;
            }

            if (inSourceType == 0) {
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__LIVEHOOD_APP_ID", null, null, null);
            } else if (inSourceType == 1) {
                MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__WISH_APP_ID", null, null, null);
            } else if (inSourceType == 2) {
                // A link channel opens its link url as a web page with page info built from the
                // channel; UrlRouter may handle the address first.
                PageInfoBean pageInfoBean = new PageInfoBean();
                pageInfoBean.setChannelId(channel.getChannelId());
                pageInfoBean.setChannelName(channel.getName());
                pageInfoBean.setTitle(channel.getName());
                pageInfoBean.setUrl(channel.getLinkUrl());
                openWebUrlWithInfo(context, channel.getLinkUrl(), pageInfoBean);
            } else {
                ARouter.getInstance().build("/main/NewsActivity")
                        .withParcelable("channel", channel)
                        .withString("channelId", channel.getId())
                        .withString("channelName", channel.getName())
                        .withString("channelCode", channel.getAlias())
                        .navigation();
            }
        }
    }

    /**
     * Hands the list to the dark video pager through the holder and records the item at position.
     * position must be valid; the read record is added only after navigation has started.
     */
    public static void openVideoListDark(List<NewsItemBean> newsList, int position, int pageNum, ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channelBean);
        NewsListHolder.INSTANCE.setPendingNews(newsList);
        bundle.putInt("position", position);
        bundle.putInt("pageNum", pageNum);
        navigateWithBundle("/news/VideoListDark", bundle);
        ReadRecordCache.getInstance().addRecord(newsList.get(position));
    }

    /**
     * Opens the points page for a logged-in user; for anyone else, the login page with this method
     * as its callback.
     */
    public static void openIntegralPage(Context context) {
        if (UserManager.getInstance().isLoggedIn()) {
            AppStatisticUtils.getInstance().reportIntegralClick();
            // Sites with native points, the live train, a points detail page, or AnQing use the
            // native page; those with H5 points use the scheme address; any other site uses the
            // configured H5 points service, which needs a bound phone.
            if (SiteConfig.usesNativeIntegral() || SiteConfig.hasLiveTrainCenter() || SiteConfig.hasLiveTrain()
                    || SiteConfig.hasPointsDetail() || SiteConfig.isAnQing()) {
                navigateTo("/me/activity/IntegralDetailActivity");
            } else if (SiteConfig.usesH5Integral()) {
                openWebUrlWithInfo(context, SchemeConfig.INTEGRAL_PAGE.getUrl() + "?hideTopView=1",
                        new PageInfoBean("我的积分"));
            } else {
                if (UserManager.getInstance().isPhoneBound()) {
                    openWebUrlWithInfo(context, "MediaConvergenceXinhua-YWJF",
                            new PageInfoBean("我的积分"));
                } else {
                    // The bind-phone page is started for result. When it returns with the phone
                    // bound, this method runs again and opens the points page; otherwise nothing
                    // more happens.
                    RouteMeta metaBean = RouteNavigator.getRouteMeta("/me/bindPhone", null);
                    BaseActivityKt ctx = (BaseActivityKt) context;
                    Intent intent = new Intent(ctx, metaBean.getDestination());
                    LoginLauncher.instance.launchForResult(ctx, intent, null, new Function2<Integer, Intent, Unit>() {
                        @Override
                        public Unit invoke(Integer resultCode, Intent data) {
                            if (UserManager.getInstance().isPhoneBound()) {
                                openIntegralPage(context);
                            }
                            return null;
                        }
                    });
                }
            }
        } else {
            // The callback given to loginWithCallback re-enters openIntegralPage, which checks the
            // login state again before opening anything.
            loginWithCallback(context, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openIntegralPage(context);
                    return null;
                }
            });
        }
    }

    /**
     * Search from the footer with an empty search key.
     */
    public static void openSearchFromFoot(FootListBean footListBean, int searchBarType, boolean needBuryLog) {
        openSearchPage(footListBean, searchBarType, needBuryLog, "");
    }

    /**
     * Real-name verification without a result callback.
     */
    public static void openRealNameVerify(Context context) {
        openRealNameAuth(context, null);
    }

    /**
     * Resolves the phone login route with its destination filled in; the route is returned, not
     * opened.
     */
    public static Postcard buildLoginByPhonePostcard(Bundle bundle) {
        return getRouteMeta("/me/loginByPhone", bundle);
    }

    /**
     * The invite page is a web page of type 18 with a fixed title. A user who is not logged in
     * gets the login page instead.
     */
    public static void openInvitePage(Context context) {
        if (UserManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/main/url")
                    .withParcelable("web_bean", new WebBean(18, "邀请好友", "https://media.example/h5/InvitePage/index.html#/"))
                    .withBoolean("getHtmlTitle", false)
                    .navigation();
        } else {
            openLoginPage(context);
        }
    }

    /**
     * Opens a new-style live item as a web page of its share url, with content type 53 page info.
     * The click is reported after navigation starts; a null bean does nothing.
     */
    public static void openLiveNewDetail(Context context, LiveNewBean liveNewBean) {
        if (liveNewBean == null) {
            return;
        }
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(liveNewBean.getId());
        pageInfoBean.setTitle(liveNewBean.getTitle());
        pageInfoBean.setUrl(liveNewBean.getShareUrl());
        pageInfoBean.setPublishTime(liveNewBean.getPublishTime());
        pageInfoBean.setChannelId(liveNewBean.getChannelId());
        pageInfoBean.setChannelName(liveNewBean.getChannelName());
        pageInfoBean.setContentType(53);
        openWebUrlWithInfo(context, liveNewBean.getShareUrl(), pageInfoBean);
        AppStatisticUtils.getInstance().reportContentClick(ContentParams.liveNewParams(liveNewBean));
    }

    /**
     * Same steps as openLiveNewDetail. The type 53 branch of dispatchNewsDetail uses this method.
     */
    public static void openLiveNewPage(Context context, LiveNewBean liveNewBean) {
        if (liveNewBean == null) {
            return;
        }
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(liveNewBean.getId());
        pageInfoBean.setTitle(liveNewBean.getTitle());
        pageInfoBean.setUrl(liveNewBean.getShareUrl());
        pageInfoBean.setPublishTime(liveNewBean.getPublishTime());
        pageInfoBean.setChannelId(liveNewBean.getChannelId());
        pageInfoBean.setChannelName(liveNewBean.getChannelName());
        pageInfoBean.setContentType(53);
        openWebUrlWithInfo(context, liveNewBean.getShareUrl(), pageInfoBean);
        AppStatisticUtils.getInstance().reportContentClick(ContentParams.liveNewParams(liveNewBean));
    }

    /**
     * The phone login route without extras.
     */
    public static Postcard buildLoginPostcard() {
        return buildLoginByPhonePostcard(null);
    }

    /**
     * BIND_PHONE false is passed to the bind-phone page.
     */
    public static void openBindPhone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BIND_PHONE", false);
        navigateWithBundle("/me/bindPhone", bundle);
    }

    /**
     * Plain web entry: type 4, no page info, title taken from the page, and UrlRouter may handle
     * app addresses first.
     */
    public static void openUrl(Context context, String url) {
        openWebUrlWithType(context, 4, url, null, true);
    }

    /** Opens the web page at url (as openUrl). */
    public static void openWebView(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Site-specific page variants: AnQing has its own leader and media detail pages.
     */
    public static String getLeaderDetailPath() {
        if (SiteConfig.isAnQing()) {
            return "/main/AQLeaderDetailActivity";
        }
        return "/main/LeaderDetailActivity";
    }

    public static String getMediaDetailPath() {
        if (SiteConfig.isAnQing()) {
            return "/subscribe/AQMediaDetailActivity";
        }
        return "/subscribe/MediaDetailActivity";
    }

    /**
     * Fills the media id into the fixed homepage address. A null id becomes the text "null", since
     * String.format prints null that way.
     */
    public static String buildMediaHomepageUrl(String mediaId) {
        return String.format("MediaConvergenceXinhua-XH_Client#/pages/media-account/media-mix-homepage?id=%s&type=media&hideTopView=1&showstatusbar=0",
                mediaId);
    }

    /**
     * Handles a request to open content in the app, described by text fields. contentType must be
     * numeric when present; Integer.parseInt throws otherwise. A null bean or an empty content
     * type does nothing.
     */
    public static void handleOpenAppRequest(Context context, OpenAppBean openAppBean) {
        if (openAppBean == null) return;
        if (TextUtils.isEmpty(openAppBean.getContentType())) return;
        int contentType = Integer.parseInt(openAppBean.getContentType());
        // A new content type, when present, replaces the old one, and pid takes the vod id so the
        // replay branches below see it.
        if (!TextUtils.isEmpty(openAppBean.getNewContentType())) {
            contentType = Integer.parseInt(openAppBean.getNewContentType());
            openAppBean.setPid(openAppBean.getVodId());
        }
        // Types 1 to 18 are ordinary news items and go through the news dispatcher marked as
        // coming from outside a list.
        if (contentType > 0 && contentType <= 18) {
            NewsItemBean newsItemBean = new NewsItemBean(openAppBean.getId(), contentType);
            if (openAppBean.isNrr()) {
                newsItemBean.setTally("暖新闻");
            }
            if (!TextUtils.isEmpty(openAppBean.getmListPattern())) {
                newsItemBean.setListpattern(Integer.parseInt(openAppBean.getmListPattern()));
            }
            AudioBean audioBean = new AudioBean();
            audioBean.setFromType(1);
            openNewsItemWithAudio(context, newsItemBean, audioBean);
        } else if (contentType == 22
                || contentType == 23) {
            RTFLiveBean rtfLiveBean = new RTFLiveBean();
            rtfLiveBean.setId(openAppBean.getId());
            // contentType % 21 maps 22 to 1 (TV) and 23 to 2 (radio), the same type values the RTF
            // pages use elsewhere in this class.
            int type = contentType % 21;
            rtfLiveBean.setType(type);
            rtfLiveBean.setUrl(openAppBean.getUrl());
            // As in openRtfLive, radio with channel style 1 opens as an rft channel; otherwise an
            // empty url picks the no-live page and a url picks the live page.
            if (type == 2 && AppThemeInstance.getInstance().getRadioChannelStyle() == 1) {
                ChannelBean channelBean = new ChannelBean();
                channelBean.setId(openAppBean.getId());
                channelBean.setRftType(4);
                channelBean.setChannelType(1);
                channelBean.setSourceType("rft");
                openChannel(context, channelBean);
            } else if (TextUtils.isEmpty(openAppBean.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", openAppBean.getId());
                bundle.putString("programId", openAppBean.getProgramId());
                bundle.putInt("RTFType", type);
                bundle.putParcelable("rftBean", rtfLiveBean);
                bundle.putString("roomId", openAppBean.getRoomId());
                bundle.putInt("chatRoomType", openAppBean.getChatRoomType());
                bundle.putInt("chatType", openAppBean.getChatType());
                navigateWithBundle("/rft/RftWithOutLiveActivity", bundle);

            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("RTFType", type);
                bundle.putString("channelId", openAppBean.getId());
                bundle.putString("roomId", openAppBean.getRoomId());
                bundle.putInt("chatRoomType", openAppBean.getChatRoomType());
                bundle.putInt("chatType", openAppBean.getChatType());
                navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
            }
        } else if (contentType == 26
                || contentType == 101) {
            // Types 26 and 101 both open the TV replay route; type 101 is passed as type 1, so the
            // page can tell the two apart through that extra and the snippet id.
            Bundle bundle = new Bundle();
            bundle.putString("channelId", openAppBean.getId());
            bundle.putString("programId", openAppBean.getProgramId());
            bundle.putString("PID", openAppBean.getPid());
            bundle.putString("snippetId", openAppBean.getDetailId());
            bundle.putInt("type", contentType == 101 ? 1 : 0);
            bundle.putInt("RTFType", 1);
            navigateWithBundle(SiteConfig.getVodDetailRoute(1), bundle);
        } else if (contentType == 27) {
            // Type 27 opens the radio replay page with a program bean carrying the program and
            // channel ids.
            ProgramBean programBean = new ProgramBean();
            programBean.setId(openAppBean.getProgramId());
            programBean.setChannelId(openAppBean.getId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_DATA", programBean);
            bundle.putString("vodId", openAppBean.getVodId());
            navigateWithBundle("/rft/RftRadioVodDetailActivity", bundle);
        } else if (contentType == 41) {
            // detailType 1 is a user page, 2 a topic, 3 a post and 4 a mini program; other values
            // open nothing.
            int detailType = openAppBean.getDetailType();
            if (detailType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_USER_ID", openAppBean.getTargetUserId());
                navigateWithBundle("/topics/UserPageActivity", bundle);
            } else if (detailType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", openAppBean.getTopicId());
                navigateWithBundle(SiteConfig.isScTopicStyle() ? "/topics/TopicDetailActivity" :
                        "/topics/TopicSecondActivity", bundle);
            } else if (detailType == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_ID", openAppBean.getPosterId());
                navigateWithBundle(SiteConfig.isScTopicStyle() ? "/topics/ScPostDetailActivity" :
                        "/topics/PostDetailActivity", bundle);
            } else if (detailType == 4) {
                try {
                    // The mini program path arrives URL-encoded and is decoded as UTF-8 before
                    // use; decode's UnsupportedEncodingException is caught and printed.
                    MiniProgramLauncher.INSTANCE.openMiniProgram(context,
                            openAppBean.getMiniId(), URLDecoder.decode(openAppBean.getMiniPath(), "UTF-8"), null, null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (contentType == 46) {
            openMediaById(context, openAppBean.getMediaId());
        } else if (contentType == 106 || contentType == 107) {
            // Types 106 and 107 open the e-paper at the given issue.
            LastPeriodBean lastPeriodBean = new LastPeriodBean();
            lastPeriodBean.setId(openAppBean.getId());
            lastPeriodBean.setUrl(openAppBean.getUrl());
            ARouter.getInstance()
                    .build("/main/epaperActivity")
                    .withParcelable("LastPeriod", lastPeriodBean)
                    .navigation();
        } else if (contentType == 70 && SiteConfig.hasLiveTrain()
                && SiteConfig.hasLiveTrainCenter()) {
            // Type 70 opens the live train center only on sites with both the live train and its
            // center; elsewhere it opens nothing.
            String detailId = openAppBean.getId();
            ARouter.getInstance().build("/live_train/activity/LiveTrainCenterActivity")
                    .withBoolean("KEY_IS_H5_OPEN_LIVE_DETAIL", true)
                    .withString("KEY_LIVE_ID", detailId)
                    .withString("keyword", openAppBean.getSignToken())
                    .navigation();
        }
    }

    /**
     * Opens the ID card check for the login result and finishes the caller only when the page has
     * opened.
     */
    public static void openIdCardVerify(Activity activity, LoginResult loginResult) {
        ARouter.getInstance().build("/me/activity/IdCardLastFourVerifyActivity")
                .withString("user_id", loginResult.getId())
                .withString("us", loginResult.getUs())
                .navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        activity.finish();
                    }
                });
    }

    /**
     * Opens the channel by id alone, with no name or alias.
     */
    public static void openChannelById(Context context, String channelId) {
        openChannelWithAlias(context, channelId, null, null);
    }

    /**
     * Looks up the channel for alias on an IO thread and decides on the main thread. A link
     * channel goes through UrlRouter; if UrlRouter does not take it, or the channel is not a link,
     * or the lookup fails, the channel opens by alias alone.
     */
    public static void openChannelByAlias(Context context, String alias) {
        if (!TextUtils.isEmpty(alias)) {
            ChannelUtil.fetchChannelInfo(alias)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ChannelBean channelBean) {
                    if (channelBean != null && TextUtils.equals("link", channelBean.getSourceType())) {
                        PageInfoBean pageInfoBean = new PageInfoBean(channelBean.getName());
                        boolean isGoBack = UrlRouter.router.handleUrl(context, channelBean.getLinkUrl(), pageInfoBean);
                        // handleUrl returns false when it did not take the address, so the alias
                        // channel opens instead.
                        if (!isGoBack) {
                            openChannelWithAlias(context, null, null, alias);
                        }
                    } else {
                        openChannelWithAlias(context, null, null, alias);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed lookup still opens the channel, by alias only.
                    e.printStackTrace();
                    openChannelWithAlias(context, null, null, alias);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // An empty alias skips the lookup and still opens a virtual channel, whose empty alias
            // leads openChannel to the native channel page.
            openChannelWithAlias(context, null, null, alias);
        }
    }

    /**
     * Web page of type 4 with page info, title from the page, and UrlRouter checked first.
     */
    public static void openWebUrlWithInfo(Context context, String url, PageInfoBean pageInfoBean) {
        openWebPageWithInfo(context, 4, url, pageInfoBean, true, true);
    }

    /**
     * Builds a virtual channel from whatever of id, name and alias is given; openChannel then
     * picks the page from the alias.
     */
    public static void openChannelWithAlias(Context context, String channelId, String channelName, String alias) {
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(channelId);
        channelBean.setName(channelName);
        channelBean.setAlias(alias);
        channelBean.setVirtual(true);
        openChannel(context, channelBean);
    }

    // Names some pages use for the openers here.
    public static void openNews(Context context, NewsItemBean newsItemBean) {
        openNewsItem(context, newsItemBean);
    }

    /** The services tab; type is not used. */
    public static void openServicePage(Context context, int type) {
        openServiceTab(context);
    }

    public static void openNewsItemWithChannel(Context context, NewsItemBean newsItemBean, AudioBean audioBean, String channelId, String channelName) {
        openNewsItemWithChannelIds(context, newsItemBean, audioBean, channelId, channelName);
    }

    public static void openVideoList(ArrayList<NewsItemBean> newsList, int position, String channelId, String channelName) {
        openShortVideo(newsList, position, channelId, channelName);
    }

    public static void openWebUrl(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Same as jumpIfNotLogin: true means the user was not logged in and the login page has been
     * opened.
     */
    public static boolean redirectIfNotLoggedIn() {
        return jumpIfNotLogin();
    }

    /** Opens the route path; a fragment route gives the fragment made. */
    public static Object navigate(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle extras) {
        navigateWithBundle(path, extras);
    }

    /** Opens an address: a page of the app through its route, else as a web page. */
    public static void navigate(Context context, String url) {
        openUrl(context, url);
    }

    public static void navigateTo(String path) {
        navigateWithBundle(path, null);
    }

    /**
     * Opens the route without finishing any page, since no activity is given.
     */
    public static void navigateWithBundle(String path, Bundle extras) {
        navigateAndFinishActivity(path, extras, null);
    }

    /**
     * The route must lead to a Fragment; the cast throws for any other destination.
     */
    public static Fragment getFragment(String path, Bundle extras) {
        return (Fragment) ARouter.getInstance().build(path).with(extras).navigation();
    }

    public static Fragment getFragmentForRoute(String path, Bundle extras) {
        return getFragment(path, extras);
    }

    /**
     * Returns null for an empty path instead of building a route.
     */
    public static Fragment getFragmentOrNull(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    /**
     * Opens the route for a logged-in user; otherwise the login page opens from the application
     * context. An empty path does nothing.
     */
    public static void navigateIfLoggedIn(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            navigateTo(path);
        } else {
            openLoginPage(AppContextUtils.getAppContext());
        }
    }

    /**
     * Like navigateIfLoggedIn, but the page starts from activity with extras, and the login page
     * also opens from activity.
     */
    public static void navigateFromActivityIfLoggedIn(String path, final Activity activity, Bundle extras) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build(path).with(extras).navigation(activity);
        } else {
            openLoginPage(activity);
        }
    }

    /**
     * Passes no activity, so nothing is finished after login.
     */
    public static void openLoginPageWithBundle(Context context, Bundle extras) {
        navigateToLoginThenFinish(context, extras, null);
    }

    /**
     * Opens the cover picker for the video at videoPath and passes the returned data to callback,
     * whatever the result code. A cancelled pick can pass null data. context must be a
     * FragmentActivity.
     */
    public static void openVideoCoverSelect(Context context, String videoPath, Function1<Intent, Unit> callback) {
        Bundle extras = new Bundle();
        extras.putString("extra_video_path", videoPath);
        RouteMeta metaBean = getRouteMeta("/core/activity/VideoCoverSelectActivity", null);
        Intent intent = new Intent(context, metaBean.getDestination());
        intent.putExtras(extras);
        LoginLauncher.instance.launchForResult((FragmentActivity) context, intent, null, new Function2<Integer, Intent, Unit>() {
            @Override
            public Unit invoke(Integer resultCode, Intent data) {
                if (callback != null) {
                    callback.invoke(data);
                }
                return null;
            }
        });
    }

    /**
     * Starts the pre-login flow; its callback finishes activity when one is given. Nothing happens
     * during the first basic-function launch.
     */
    public static void navigateToLoginThenFinish(Context context, Bundle extras, final Activity activity) {
        if (AppFeatureConfig.isFirstBasicFunctionLaunch(context)) {
            return;
        }
        ARouter.getInstance().navigation(OneLoginService.class)
                .preLogin(context, () -> finishActivityAndReturn(activity));
    }

    /**
     * Finishes the activity when there is one and returns null in place of Unit; used as the
     * pre-login callback.
     */
    public static Unit finishActivityAndReturn(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        return null;
    }

    /**
     * Same behaviour as finishActivityAndReturn; used as the success callback of authByAliLogin.
     */
    public static Unit finishActivityAction(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        return null;
    }

    public static Unit returnNullFinish() {
        return null;
    }

    /**
     * With an activity, finishes it only once the new page has arrived. The current page stays if
     * the route is not found or is stopped.
     */
    public static void navigateAndFinishActivity(String path, Bundle extras, final Activity activity) {
        Postcard postcard = ARouter.getInstance().build(path).with(extras);
        if (activity == null) {
            postcard.navigation();
        } else {
            postcard.navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Forwards the three login callbacks with no extras.
     */
    public static void loginWithCallbacks(Context context, Function0<Unit> dismissCallback,
                                          Function0<Unit> loginSuccessCallback,
                                          Function0<Unit> getLoginTokenError) {
        loginWithCallbacksAndBundle(context, dismissCallback, loginSuccessCallback, getLoginTokenError, null);
    }

    /**
     * Runs one-tap login with only the dismiss callback doing anything; the success and
     * token-error callbacks are empty.
     */
    public static void loginWithCallback(Context context, Function0<Unit> dismissCallback) {
        loginWithCallbacks(context, dismissCallback,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
    }

    /**
     * During the first basic-function launch no login starts and no callback runs.
     */
    public static void loginWithCallbacksAndBundle(Context context,
                                                   Function0<Unit> dismissCallback,
                                                   Function0<Unit> loginSuccessCallback,
                                                   Function0<Unit> getLoginTokenError,
                                                   Bundle extras) {
        if (AppFeatureConfig.isFirstBasicFunctionLaunch(context)) {
            return;
        }
        ARouter.getInstance().navigation(OneLoginService.class)
                .oneLogin(context, dismissCallback, loginSuccessCallback, getLoginTokenError);
    }

    public static void openLoginPage(Context context) {
        openLoginPageWithBundle(context, null);
    }

    /**
     * Returns a postcard whose destination and extras are filled in, skipping interceptors through
     * greenChannel. A null path gives null. If completion fails, the error is printed and the
     * postcard is returned without its destination.
     */
    public static Postcard buildPostcardWithExtras(String path, Bundle extras) {
        if (path == null) {
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path).with(extras).greenChannel();
        try {
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postcard;
    }

    /**
     * Unlike buildPostcardWithExtras, interceptors are not bypassed and any exception from
     * LogisticsCenter.completion reaches the caller.
     */
    public static Postcard getRouteMeta(String path, Bundle extras) {
        Postcard postcard = ARouter.getInstance().build(path).with(extras);
        LogisticsCenter.completion(postcard);
        return postcard;
    }

    public static Postcard buildPostcard(String path) {
        return buildPostcardWithExtras(path, null);
    }

    /**
     * Resolves a route to its destination class without opening it. A null path gives null.
     */
    public static Class<?> getDestination(String path) {
        if (path == null) {
            return null;
        }
        RouteMeta routeMeta = buildPostcard(path);
        if (routeMeta != null) {
            return routeMeta.getDestination();
        }
        return null;
    }

    /**
     * Web page with no page info, title from the page, and UrlRouter checked first.
     */
    public static void openWebPage(Context context, int contentType, String url) {
        openWebPageWithInfo(context, contentType, url, null, true, true);
    }

    /**
     * Same as openWebPageWithCallback without an arrival callback.
     */
    public static void openWebPageWithInfo(Context context, int contentType, String url, PageInfoBean pageInfoBean, boolean withTitle, boolean checkBack) {
        openWebPageWithCallback(context, contentType, url, pageInfoBean, withTitle, checkBack, null);
    }

    /**
     * 打开网页
     *
     * @param context
     * @param contentType
     * @param url
     * @param pageInfoBean
     * @param withTitle    是否需要前端传递的标题
     */
    public static void openWebPageWithCallback(Context context, int contentType, String url, PageInfoBean pageInfoBean, boolean withTitle, boolean checkBack, Function0<Unit> callback) {
        // An empty or null address opens nothing and the callback does not run.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // With checkBack, UrlRouter may handle the address itself; the web page is then skipped
        // and the callback does not run.
        if (checkBack && UrlRouter.router.handleUrl(context, url, pageInfoBean)) {
            return;
        }

        // Sites that hide web titles never take the title from the page, whatever withTitle says.
        boolean getHtmlTitle = SiteConfig.hidesWebTitle() ? false : withTitle;
        WebBean webBean = new WebBean(contentType, pageInfoBean == null ? "" : pageInfoBean.getTitle(), url);
        Postcard postcard = ARouter.getInstance().build("/main/url")
                .withParcelable("web_bean", webBean)
                .withBoolean("getHtmlTitle", getHtmlTitle)
                .withParcelable("page_info", pageInfoBean);
        // When a callback is given, the page opens without an animation.
        if (callback != null) {
            postcard.withTransition(0, 0);
        }
        // Addresses containing closeOldPage=1 navigate with NavigationCallback; in this branch the
        // given callback is never run.
        if (url.contains("closeOldPage=1")) {
            postcard.navigation(context, new NavigationCallback(context));
        } else {
            postcard.navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            });
        }
    }

    /**
     * Resolves a route without extras; completion errors reach the caller.
     */
    public static Postcard getRouteMeta(String path) {
        return getRouteMeta(path, null);
    }

    /**
     * A client address opens through LinkUtils (openClientUrl) only for a user who is not logged
     * in; a logged-in user gets it as a normal address through openUrl.
     */
    public static void openUrlSmart(Context context, String url) {
        if (ClientUtils.isClientUrl(url) && !UserManager.getInstance().isLoggedIn()) {
            openClientUrl(context, url);
        } else {
            openUrl(context, url);
        }
    }

    /**
     * 打开客户端特权连接地址
     *
     * @param context
     * @param url
     */
    public static void openClientUrl(Context context, String url) {
        openUrlWithCallback(context, url, null);
    }

    /**
     * index is the web content type and round is passed on as withTitle. UrlRouter is always
     * checked first.
     */
    public static void openWebUrlWithType(Context context, int index, String url, PageInfoBean bean, boolean round) {
        openWebPageWithInfo(context, index, url, bean, round, true);
    }

    /**
     * The configured search type picks the page: 0 and 1 open the common search, 2, 3 and 4 open
     * site variants, and other values open nothing. footListBean must not be null except for type
     * 2, which ignores it.
     */
    public static void openSearchPage(FootListBean footListBean, int searchBarType,
                                      boolean needBuryLog, String searchKey) {
        int searchType = AppFeatureConfig.getFetchNewsSearchType();
        switch (searchType) {
            case 0:
            case 1:
                ARouter.getInstance().build("/main/searchActivity")
                        .withString("toolType", footListBean.getToolType())
                        .withString("channelId", footListBean.getChannelId())
                        .withString("search_key", searchKey)
                        .withInt("type", searchBarType)
                        .withBoolean("is_home_news", needBuryLog)
                        .navigation();
                break;

            case 2:
                ARouter.getInstance().build("/main/SearchHuiZhouActivity")
                        .withString("toolType", "hui_zhou")
                        .withString("search_key", searchKey)
                        .withInt("pageType", searchBarType)
                        .navigation();
                break;

            case 3:
                ARouter.getInstance().build("/main/EerDuoSiSearchActivity")
                        .withString("toolType", footListBean.getToolType())
                        .withString("channelId", footListBean.getChannelId())
                        .withString("search_key", searchKey)
                        .withInt("type", searchBarType)
                        .withBoolean("is_home_news", needBuryLog)
                        .navigation();
                break;
            case 4:
                ARouter.getInstance().build("/main/SearchAnQingActivity")
                        .withString("toolType", footListBean.getToolType())
                        .withString("channelId", footListBean.getChannelId())
                        .withString("search_key", searchKey)
                        .withBoolean("is_home_news", needBuryLog)
                        .withInt("type", searchBarType)
                        .navigation();
                break;
        }

    }

    /**
     * Forwards with no style card and no channel bean.
     */
    public static void openShortVideoList(ArrayList<NewsItemBean> mediaBean, int position, String channelId, String channelName,
                                          boolean showChannelHomeBtn, int pageSize, int pageNum, int shortVideoType) {
        openShortVideoDetail(mediaBean, position, channelId,
                channelName, showChannelHomeBtn, pageSize, pageNum, shortVideoType, null, null);
    }

    /**
     * Closes the floating window, records the item at position, hands the list over through the
     * holder and opens the short-video pager. position must index mediaBean.
     */
    public static void openShortVideoDetail(ArrayList<NewsItemBean> mediaBean, int position, String channelId,
                                            String channelName, boolean showChannelHomeBtn, int pageSize, int pageNum, int shortVideoType,
                                            String styleCardId, ChannelBean channelBean) {
        if (ConnectivityUtils.isFloatWindowShowing()) {
            ConnectivityUtils.dismissFloatWindow();
        }
        ReadRecordCache.getInstance().addRecord(mediaBean.get(position));
        NewsListHolder.INSTANCE.setPendingNews(mediaBean);
        ARouter.getInstance().build("/main/ShortVideoDetailActivity")
                .withInt("mPosition", position)
                .withInt("pageSize", pageSize)
                .withInt("page_num", pageNum)
                .withString("channelId", channelId)
                .withString("channelName", channelName)
                .withString("styleCardId", styleCardId)
                .withBoolean("showChannelHomeBtn", showChannelHomeBtn)
                .withParcelable("channel", channelBean)
                .withInt("shortVideoType", shortVideoType)
                .navigation();

    }

    /**
     * Short-video pager with the default page size 10 and page 1 and the given type.
     */
    public static void openShortVideoWithType(ArrayList<NewsItemBean> mediaBean, int position, String channelId,
                                              String channelName, boolean showChannelHomeBtn, int shortVideoType) {
        openShortVideoList(mediaBean, position, channelId, channelName, showChannelHomeBtn, 10, 1, shortVideoType);
    }

    /**
     * Records the service as recently used on sites that keep that record, reports the click, then
     * checks login state: 1 needs login, 2 needs login and a bound phone, and any other value
     * opens the service directly.
     */
    public static void handleService(Context context, ServiceBean serviceBean) {
        if (SiteConfig.recordsRecentServices()) {
            //统计使用过的服务
            RecentlyUsedServiceData recentlyUsedServiceData = new RecentlyUsedServiceData(serviceBean.getId(), serviceBean);
            AppDataBase.getInstance(context).recentlyUsedServiceDao().insert(recentlyUsedServiceData);
        }

        AppStatisticUtils.getInstance().reportModuleClick(ContentParams.serviceParams(serviceBean));

        if (1 == serviceBean.getLoginState()) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openLoginPage(context);
                return;
            }
            openService(context, serviceBean);
        } else if (2 == serviceBean.getLoginState()) {
            if (!UserManager.getInstance().isLoggedIn()) {
                openLoginPage(context);
                return;
            }
            if (!UserManager.getInstance().isPhoneBound()) {
                ARouter.getInstance().build("/me/bindPhone").navigation();
                return;
            }
            openService(context, serviceBean);
        } else {
            openService(context, serviceBean);
        }
    }

    /**
     * True only for a logged-in user with a bound phone. Otherwise the login or bind-phone page is
     * opened and false is returned.
     */
    public static boolean checkLoginAndBind() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isPhoneBound()) {
                return true;
            } else {
                openBindPhone();
            }
        } else {
            openLoginPage(AppContextUtils.getAppContext());
        }
        return false;
    }

    /** The route of {@code path} with its destination filled in from the route tables, not yet opened. */
    public static Postcard buildRoutePostcard(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard;
    }

    /**
     * 拦截未登录请求 跳转
     *
     * @return true 没有登录
     */
    public static boolean jumpIfNotLogin() {
        if (!UserManager.getInstance().isLoggedIn()) {
            openLoginPage(AppContextUtils.getAppContext());
            return true;
        }

        return false;
    }

    /**
     * XuanCheng has its own verification page, and resultCallback is not called there. Every other
     * site opens the configured real-name web page for result and passes the returned data to
     * resultCallback. context must be a FragmentActivity in that case.
     */
    public static void openRealNameAuth(Context context, Function1<Intent, Unit> resultCallback) {
        if (SiteConfig.isXuanCheng()) {
            navigateTo("/xuancheng/VerifyActivity");
        } else {
            String realNameAuthUrl = AppFeatureConfig.getRealNameAuthUrl();
            Bundle extras = new Bundle();
            extras.putParcelable("web_bean", new WebBean(20, "实名认证", realNameAuthUrl));
            extras.putBoolean("getHtmlTitle", true);
            RouteMeta metaBean = getRouteMeta("/main/url", null);
            Intent intent = new Intent(context, metaBean.getDestination());
            intent.putExtras(extras);
            LoginLauncher.instance.launchForResult((FragmentActivity) context, intent, null, new Function2<Integer, Intent, Unit>() {
                @Override
                public Unit invoke(Integer resultCode, Intent data) {
                    if (resultCallback != null) {
                        resultCallback.invoke(data);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * API 26 and later open the app's notification settings by package; earlier versions open the
     * app details page. If no activity handles the intent, the general settings page opens with
     * the same intent.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction("android.settings.SETTINGS");
            context.startActivity(intent);
        }
    }

    /**
     * Web page of type 4; callback runs when the page has arrived, or never if UrlRouter takes the
     * address first.
     */
    public static void openWebUrlWithCallback(Context context, String url, Function0<Unit> callback) {
        openWebPageWithCallback(context, 4, url, null, true, true, callback);
    }

}
