/*
 * Registers the routes of the "news" group with ARouter. When the library asks this group for its
 * routes, loadInto writes one RouteMeta per path into the map it is handed. Each entry binds a
 * path string to an activity, fragment or provider class and tags it with the group name "news".
 * Some entries also carry a map from parameter name to a numeric type code. Nothing is kept
 * between calls: the only shared state is the caller's map, which this class fills but never reads
 * or clears, so later lookups succeed only for the exact keys written here.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.news.Topic.TopicFragment
import com.dravator.basic.news.activity.ChannelEditActivity
import com.dravator.basic.news.activity.CityPickerActivity
import com.dravator.basic.news.activity.CqljPolicyActivity
import com.dravator.basic.news.activity.LettersDetailActivity
import com.dravator.basic.news.activity.LiveNewActivity
import com.dravator.basic.news.activity.LiveNewOnListActivity
import com.dravator.basic.news.activity.LiveNewPreviewActivity
import com.dravator.basic.news.activity.LiveOnListActivity
import com.dravator.basic.news.activity.LivePreviewActivity
import com.dravator.basic.news.activity.OtherSitePayActivity
import com.dravator.basic.news.detail.AudioDetailActivity
import com.dravator.basic.news.detail.FlashHotRankActivity
import com.dravator.basic.news.detail.JiaXiuGuiYangHotDetailActivity
import com.dravator.basic.news.detail.NewsCommentDetailActivity
import com.dravator.basic.news.detail.NewsCommentsActivity
import com.dravator.basic.news.detail.NewsDetailActivity
import com.dravator.basic.news.detail.NewsFlashActivity
import com.dravator.basic.news.detail.NewsFlashMoreActivity
import com.dravator.basic.news.detail.PhotoDetailActivity
import com.dravator.basic.news.detail.SpecialActivity
import com.dravator.basic.news.detail.TopicChannelListActivity
import com.dravator.basic.news.detail.TopicDetailActivity
import com.dravator.basic.news.detail.VideoDetailActivity
import com.dravator.basic.news.detail.VideoListDarkActivity
import com.dravator.basic.news.detail.VideoSingleActivity
import com.dravator.basic.news.detail.VoteDetailActivity
import com.dravator.basic.news.fragment.CqljPolicyFragment
import com.dravator.basic.news.fragment.DgActivityFragment
import com.dravator.basic.news.fragment.DistrictFragment
import com.dravator.basic.news.fragment.EntryDetailFragment
import com.dravator.basic.news.fragment.NewsDetailFragment
import com.dravator.basic.news.fragment.NonPublicFragment
import com.dravator.basic.news.fragment.PhotoDetailFragment
import com.dravator.basic.news.fragment.RecommendNewsFragment
import com.dravator.basic.news.fragment.SurveyDetailFragment
import com.dravator.basic.news.fragment.TopicBChannelFragment
import com.dravator.basic.news.fragment.TopicBWithoutChannelFragment
import com.dravator.basic.news.fragment.TopicDetailBFragment
import com.dravator.basic.news.fragment.TopicDetailCTimeFragment
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment
import com.dravator.basic.news.fragment.TopicDetailWithChannelFragment
import com.dravator.basic.news.fragment.TopicDetailWithoutChannelFragment
import com.dravator.basic.news.fragment.TopicTimeChannelFragment
import com.dravator.basic.news.fragment.VoteDetailFragment
import com.dravator.basic.news.fragment.WebLiveDetailFragment
import com.dravator.basic.news.live.AdDetailActivity
import com.dravator.basic.news.live.LiveActivity
import com.dravator.basic.news.live.LiveChatFragment
import com.dravator.basic.news.live.LiveReportPictureActivity
import com.dravator.basic.news.service.NewsServiceImp
import com.dravator.basic.news.video.VideoListFragment
import com.dravator.basic.news.vr.activity.VRVideoActivity


import util.PairUtils

import app.news.fragment.CustomRatioNewsFragment
import app.news.fragment.ChildChannelS4Fragment
import app.news.fragment.FirsAQtNewsFragment
import app.news.fragment.FirstFocusFragment
import app.news.fragment.FirstNewsFragment
import app.news.fragment.GAffairsNewsFragment
import app.news.fragment.GzBankFragment
import app.news.fragment.HuTuNewsFragment
import app.news.fragment.LabelEerDuoSiFragment
import app.news.fragment.LabelNewsFragment
import app.news.fragment.LiveAppointFragment
import app.news.fragment.LiveNewFragment
import app.news.fragment.LiveNewOnListFragment
import app.news.fragment.LiveNewSearchFragment
import app.news.fragment.LiveOnListFragment
import app.news.fragment.LocalFragment
import app.news.fragment.LocalJiYunFragment
import app.news.fragment.NewsCalendarFragment
import app.news.fragment.NewsFragment
import app.news.fragment.NewsTopicOnlyImageFragment
import app.news.fragment.NxwJuJiaoNewsFragment
import app.news.fragment.STNewsListFragment
import app.news.fragment.TopicChannelListFragment
import app.news.fragment.TopicTimeChannelListFragment
import app.news.fragment.TwentyFourHoursFragment
import app.news.fragment.XANewsPaperFragment
import app.news.fragment.ZZGYAskPoliticsFragment

import live.LiveFragmentDefault

/**
 * The backticks let Kotlin keep the dollar signs in the JVM class name, so it stays
 * "ARouter$$Group$$news" as written. The group it serves is "news", which matches the group
 * argument given to every entry below.
 */
class `ARouter$$Group$$news` : IRouteGroup {
    /**
     * Fills atlas by plain key assignment, so a key already in the map is replaced and other keys
     * are left alone; calling this twice on the same map ends with the same entries. All keys
     * below are distinct, so none overwrites another within one call. Each RouteMeta.build call
     * passes, in order, the route type, target class, path, group, parameter map or null, a
     * priority of -1 and Int.MIN_VALUE as the extra value. The last two are the same on every
     * entry.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null map gets nothing and the call returns quietly, so such a caller sees no error and
        // finds no news routes afterwards.
        if (atlas == null) {
            return
        }
        // The key keeps its mixed case, while the third argument is the same path in lower case.
        // String keys compare case-sensitively, so a lookup of "/news/addetailactivity" does not
        // find this entry; only "/news/AdDetailActivity" does. The single parameter
        // "ADDetailResponse" is declared with code 10.
        atlas["/news/AdDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, AdDetailActivity::class.java, "/news/addetailactivity", "news", mapOf(PairUtils.pairOf("ADDetailResponse", 10)), -1, Int.MIN_VALUE)
        // Routes with null in place of a parameter map declare no parameter names or type codes
        // for that path.
        atlas["/news/AudioDetail"] = RouteMeta.build(RouteType.ACTIVITY, AudioDetailActivity::class.java, "/news/audiodetail", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/EntryDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, EntryDetailFragment::class.java, "/news/entrydetailfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/FlashHotRankActivity"] = RouteMeta.build(RouteType.ACTIVITY, FlashHotRankActivity::class.java, "/news/flashhotrankactivity", "news", null, -1, Int.MIN_VALUE)
        // Parameter maps are built by mapOf over the pairs PairUtils.pairOf returns. A name listed
        // twice would keep only its last code, but no map here repeats a name. This route declares
        // two names: "styleCardBean" with code 10 and "isShareChannel" with code 0.
        atlas["/news/JiaXiuGuiYangHotDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, JiaXiuGuiYangHotDetailActivity::class.java, "/news/jiaxiuguiyanghotdetailactivity", "news", mapOf(PairUtils.pairOf("styleCardBean", 10), PairUtils.pairOf("isShareChannel", 0)), -1, Int.MIN_VALUE)
        atlas["/news/LabelEerDuoSiFragment"] = RouteMeta.build(RouteType.FRAGMENT, LabelEerDuoSiFragment::class.java, "/news/labeleerduosifragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/LiveChatFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveChatFragment::class.java, "/news/livechatfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/LiveNewSearchFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveNewSearchFragment::class.java, "/news/livenewsearchfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/LiveReportPictureActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveReportPictureActivity::class.java, "/news/livereportpictureactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/NewsCommentDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsCommentDetailActivity::class.java, "/news/newscommentdetailactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/NewsCommentsActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsCommentsActivity::class.java, "/news/newscommentsactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/NewsDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsDetailFragment::class.java, "/news/newsdetailfragment", "news", null, -1, Int.MIN_VALUE)
        // A parameter name carries the same code on every route in this group that declares it.
        // Here "styleCardBean" is 10, as on the neighbouring flash routes, and "contentId" and
        // "channelCode" are 8.
        atlas["/news/NewsFlashActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsFlashActivity::class.java, "/news/newsflashactivity", "news", mapOf(PairUtils.pairOf("styleCardBean", 10), PairUtils.pairOf("contentId", 8), PairUtils.pairOf("channelCode", 8)), -1, Int.MIN_VALUE)
        atlas["/news/NewsFlashMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsFlashMoreActivity::class.java, "/news/newsflashmoreactivity", "news", mapOf(PairUtils.pairOf("styleCardBean", 10), PairUtils.pairOf("contentId", 8)), -1, Int.MIN_VALUE)
        // "type" is declared with code 3, the code that "isChild", "contentType" and "liveState"
        // also use elsewhere in this group.
        atlas["/news/NonPublicFragment"] = RouteMeta.build(RouteType.FRAGMENT, NonPublicFragment::class.java, "/news/nonpublicfragment", "news", mapOf(PairUtils.pairOf("otherSite", 8), PairUtils.pairOf("type", 3)), -1, Int.MIN_VALUE)
        // The key is "/news/OherSitePayActivity" while the target class is OtherSitePayActivity.
        // Callers must use the key exactly as written here, not a path built from the class name.
        atlas["/news/OherSitePayActivity"] = RouteMeta.build(RouteType.ACTIVITY, OtherSitePayActivity::class.java, "/news/ohersitepayactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/PhotoDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, PhotoDetailFragment::class.java, "/news/photodetailfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/SurveyDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, SurveyDetailFragment::class.java, "/news/surveydetailfragment", "news", null, -1, Int.MIN_VALUE)
        // The topic fragments on this and the following lines share four declared names:
        // "topicDetailJsonResponse" and "topicDetail" with code 10, and "channelName" and
        // "channelId" with code 8. Some also add "isChild", "eedsBox" or "longTitle".
        atlas["/news/TopicBChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicBChannelFragment::class.java, "/news/topicbchannelfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicBWithoutChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicBWithoutChannelFragment::class.java, "/news/topicbwithoutchannelfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        // Declares ten parameter names, the most of any route in the group. Eight of them use code
        // 8, while "eedsBox" and "isChild" use code 3.
        atlas["/news/TopicDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity::class.java, "/news/topicdetailactivity", "news", mapOf(PairUtils.pairOf("detailJsonPath", 8), PairUtils.pairOf("contentId", 8), PairUtils.pairOf("eedsBox", 3), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicContentId", 8), PairUtils.pairOf("title", 8), PairUtils.pairOf("isChild", 3), PairUtils.pairOf("url", 8), PairUtils.pairOf("channelId", 8), PairUtils.pairOf("longTitle", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicDetailBFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicDetailBFragment::class.java, "/news/topicdetailbfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("isChild", 3), PairUtils.pairOf("channelId", 8), PairUtils.pairOf("longTitle", 8)), -1, Int.MIN_VALUE)
        // Unlike its sibling topic fragments, this route declares "mTopicDetail" and
        // "mTopicDetailJsonResponse" rather than "topicDetail" and "topicDetailJsonResponse". Its
        // declared names therefore do not match the shared set used by the other topic fragments.
        atlas["/news/TopicDetailCTimeFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicDetailCTimeFragment::class.java, "/news/topicdetailctimefragment", "news", mapOf(PairUtils.pairOf("mTopicDetail", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("isChild", 3), PairUtils.pairOf("channelId", 8), PairUtils.pairOf("mTopicDetailJsonResponse", 10), PairUtils.pairOf("longTitle", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicDetailWithChannel2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithChannel2Fragment::class.java, "/news/topicdetailwithchannel2fragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicDetailWithChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithChannelFragment::class.java, "/news/topicdetailwithchannelfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        // Adds "eedsBox" with code 3, the same name and code that TopicDetailActivity declares.
        atlas["/news/TopicDetailWithoutChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithoutChannelFragment::class.java, "/news/topicdetailwithoutchannelfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("eedsBox", 3), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicTimeChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicTimeChannelFragment::class.java, "/news/topictimechannelfragment", "news", mapOf(PairUtils.pairOf("topicDetailJsonResponse", 10), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("topicDetail", 10), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/TopicTimeChannelListFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicTimeChannelListFragment::class.java, "/news/topictimechannellistfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/VRVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, VRVideoActivity::class.java, "/news/vrvideoactivity", "news", null, -1, Int.MIN_VALUE)
        // The key "/news/VideoListDark" drops the "Activity" suffix of VideoListDarkActivity. This
        // route and "/news/AudioDetail" can only be reached through the shortened key.
        atlas["/news/VideoListDark"] = RouteMeta.build(RouteType.ACTIVITY, VideoListDarkActivity::class.java, "/news/videolistdark", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/VoteDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, VoteDetailFragment::class.java, "/news/votedetailfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/WebLiveDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, WebLiveDetailFragment::class.java, "/news/weblivedetailfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/XANewsPaperFragment"] = RouteMeta.build(RouteType.FRAGMENT, XANewsPaperFragment::class.java, "/news/xanewspaperfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/CityPickerActivity"] = RouteMeta.build(RouteType.ACTIVITY, CityPickerActivity::class.java, "/news/activity/citypickeractivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/CqljPolicyActivity"] = RouteMeta.build(RouteType.ACTIVITY, CqljPolicyActivity::class.java, "/news/activity/cqljpolicyactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LettersDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, LettersDetailActivity::class.java, "/news/activity/lettersdetailactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LiveNewActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveNewActivity::class.java, "/news/activity/livenewactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LiveNewOnListActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveNewOnListActivity::class.java, "/news/activity/livenewonlistactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LiveNewPreviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveNewPreviewActivity::class.java, "/news/activity/livenewpreviewactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LiveOnListActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveOnListActivity::class.java, "/news/activity/liveonlistactivity", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/activity/LivePreviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, LivePreviewActivity::class.java, "/news/activity/livepreviewactivity", "news", null, -1, Int.MIN_VALUE)
        // Short keys such as "/news/changeChannel" are not derived from the class name; this one
        // leads to ChannelEditActivity. Callers need to know the key, not the class.
        atlas["/news/changeChannel"] = RouteMeta.build(RouteType.ACTIVITY, ChannelEditActivity::class.java, "/news/changechannel", "news", null, -1, Int.MIN_VALUE)
        // Entries under "/news/fragment/" and "/news/activity/" still belong to group "news". The
        // extra segment appears only in the key and in the lower-cased path.
        atlas["/news/fragment/ChildChannelS4"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelS4Fragment::class.java, "/news/fragment/childchannels4", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/CqljPolicyFragment"] = RouteMeta.build(RouteType.FRAGMENT, CqljPolicyFragment::class.java, "/news/fragment/cqljpolicyfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/CustomRatioNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, CustomRatioNewsFragment::class.java, "/news/fragment/customrationewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/DgActivityFragment"] = RouteMeta.build(RouteType.FRAGMENT, DgActivityFragment::class.java, "/news/fragment/dgactivityfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/DistrictFragment"] = RouteMeta.build(RouteType.FRAGMENT, DistrictFragment::class.java, "/news/fragment/districtfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/FirsAQtNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, FirsAQtNewsFragment::class.java, "/news/fragment/firsaqtnewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/FirstFocusFragment"] = RouteMeta.build(RouteType.FRAGMENT, FirstFocusFragment::class.java, "/news/fragment/firstfocusfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/FirstNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, FirstNewsFragment::class.java, "/news/fragment/firstnewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/GAffairsNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, GAffairsNewsFragment::class.java, "/news/fragment/gaffairsnewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/GzBankFragment"] = RouteMeta.build(RouteType.FRAGMENT, GzBankFragment::class.java, "/news/fragment/gzbankfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/HuTuNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, HuTuNewsFragment::class.java, "/news/fragment/hutunewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/LabelNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, LabelNewsFragment::class.java, "/news/fragment/labelnewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/LiveNewOnListFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveNewOnListFragment::class.java, "/news/fragment/livenewonlistfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/LiveOnListFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveOnListFragment::class.java, "/news/fragment/liveonlistfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/LocalFragment"] = RouteMeta.build(RouteType.FRAGMENT, LocalFragment::class.java, "/news/fragment/localfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/NewsCalendarFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsCalendarFragment::class.java, "/news/fragment/newscalendarfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/NewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsFragment::class.java, "/news/fragment/newsfragment", "news", null, -1, Int.MIN_VALUE)
        // The key adds "News" to the class name, so LocalJiYunFragment is reached by
        // "/news/fragment/NewsLocalJiYunFragment" rather than by a path built from its own name.
        atlas["/news/fragment/NewsLocalJiYunFragment"] = RouteMeta.build(RouteType.FRAGMENT, LocalJiYunFragment::class.java, "/news/fragment/newslocaljiyunfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/NewsTopicOnlyImageFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsTopicOnlyImageFragment::class.java, "/news/fragment/newstopiconlyimagefragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/NxwJuJiaoNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, NxwJuJiaoNewsFragment::class.java, "/news/fragment/nxwjujiaonewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/RecommendNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, RecommendNewsFragment::class.java, "/news/fragment/recommendnewsfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/STNewsListFragment"] = RouteMeta.build(RouteType.FRAGMENT, STNewsListFragment::class.java, "/news/fragment/stnewslistfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/TwentyFourHoursFragment"] = RouteMeta.build(RouteType.FRAGMENT, TwentyFourHoursFragment::class.java, "/news/fragment/twentyfourhoursfragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/ZZGYAskPoliticsFragment"] = RouteMeta.build(RouteType.FRAGMENT, ZZGYAskPoliticsFragment::class.java, "/news/fragment/zzgyaskpoliticsfragment", "news", null, -1, Int.MIN_VALUE)
        // Two similar keys lead to different classes: "/news/fragment/liveFragment" opens
        // LiveAppointFragment, while "/news/liveFragment" further down opens LiveFragmentDefault.
        // Changing either key moves only that one route.
        atlas["/news/fragment/liveFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveAppointFragment::class.java, "/news/fragment/livefragment", "news", null, -1, Int.MIN_VALUE)
        atlas["/news/fragment/liveNewFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveNewFragment::class.java, "/news/fragment/livenewfragment", "news", null, -1, Int.MIN_VALUE)
        // Declares five parameters: "detailJsonPath", "contentId", "channelName" and "channelId"
        // with code 8, and "liveState" with code 3.
        atlas["/news/liveDetail"] = RouteMeta.build(RouteType.ACTIVITY, LiveActivity::class.java, "/news/livedetail", "news", mapOf(PairUtils.pairOf("detailJsonPath", 8), PairUtils.pairOf("contentId", 8), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("channelId", 8), PairUtils.pairOf("liveState", 3)), -1, Int.MIN_VALUE)
        atlas["/news/liveFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveFragmentDefault::class.java, "/news/livefragment", "news", null, -1, Int.MIN_VALUE)
        // This is the only PROVIDER entry in the group; every other route is an ACTIVITY or a
        // FRAGMENT. It binds "/news/newsService" to NewsServiceImp, so this path resolves to a
        // service class rather than a screen.
        atlas["/news/newsService"] = RouteMeta.build(RouteType.PROVIDER, NewsServiceImp::class.java, "/news/newsservice", "news", null, -1, Int.MIN_VALUE)
        // Declares seven parameters. "mPhotoType" and "photo_index" use code 3, "isBottomNumShow"
        // uses code 0, and the remaining four use code 8.
        atlas["/news/photoDetail"] = RouteMeta.build(RouteType.ACTIVITY, PhotoDetailActivity::class.java, "/news/photodetail", "news", mapOf(PairUtils.pairOf("mPhotoType", 3), PairUtils.pairOf("mArticleId", 8), PairUtils.pairOf("picString", 8), PairUtils.pairOf("photo_index", 3), PairUtils.pairOf("isBottomNumShow", 0), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/topicChannelList"] = RouteMeta.build(RouteType.ACTIVITY, TopicChannelListActivity::class.java, "/news/topicchannellist", "news", mapOf(PairUtils.pairOf("topicBean", 10)), -1, Int.MIN_VALUE)
        // The activity and fragment for topic channel lists sit side by side.
        // "/news/topicChannelList" is the activity, taking "topicBean" with code 10, while this
        // key is the fragment, which declares no parameters.
        atlas["/news/topicChannelListFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicChannelListFragment::class.java, "/news/topicchannellistfragment", "news", null, -1, Int.MIN_VALUE)
        // "/news/topicDetail" leads to SpecialActivity, while TopicDetailActivity has its own key,
        // "/news/TopicDetailActivity". The two keys open different classes with different
        // parameter declarations: none here, ten there.
        atlas["/news/topicDetail"] = RouteMeta.build(RouteType.ACTIVITY, SpecialActivity::class.java, "/news/topicdetail", "news", null, -1, Int.MIN_VALUE)
        // This fragment and VideoListFragment under "/news/videoFragment" each declare a single
        // parameter, "searchKey", with code 8.
        atlas["/news/topicFragment"] = RouteMeta.build(RouteType.FRAGMENT, TopicFragment::class.java, "/news/topicfragment", "news", mapOf(PairUtils.pairOf("searchKey", 8)), -1, Int.MIN_VALUE)
        atlas["/news/videoDetail"] = RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity::class.java, "/news/videodetail", "news", mapOf(PairUtils.pairOf("contentId", 8), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("contentType", 3), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
        atlas["/news/videoFragment"] = RouteMeta.build(RouteType.FRAGMENT, VideoListFragment::class.java, "/news/videofragment", "news", mapOf(PairUtils.pairOf("searchKey", 8)), -1, Int.MIN_VALUE)
        // Declares "videoUrl" and "videoImg" with code 8 and "showSmall" with code 0, the same
        // code used by "isBottomNumShow" and "isShareChannel".
        atlas["/news/videoSingleDetail"] = RouteMeta.build(RouteType.ACTIVITY, VideoSingleActivity::class.java, "/news/videosingledetail", "news", mapOf(PairUtils.pairOf("videoUrl", 8), PairUtils.pairOf("videoImg", 8), PairUtils.pairOf("showSmall", 0)), -1, Int.MIN_VALUE)
        atlas["/news/voteDetail"] = RouteMeta.build(RouteType.ACTIVITY, VoteDetailActivity::class.java, "/news/votedetail", "news", mapOf(PairUtils.pairOf("webUrl", 8), PairUtils.pairOf("contentId", 8), PairUtils.pairOf("contentType", 3)), -1, Int.MIN_VALUE)
        // "/news/webDetail" opens NewsDetailActivity. It declares the same four names and codes as
        // "/news/videoDetail" above: "contentId", "channelName" and "channelId" with 8, and
        // "contentType" with 3.
        atlas["/news/webDetail"] = RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity::class.java, "/news/webdetail", "news", mapOf(PairUtils.pairOf("contentId", 8), PairUtils.pairOf("channelName", 8), PairUtils.pairOf("contentType", 3), PairUtils.pairOf("channelId", 8)), -1, Int.MIN_VALUE)
    }
}
