/*
 * Fills a caller-supplied map with the navigation routes of the "main" group, one RouteMeta per
 * string path. The class keeps no state and does its work in loadInto, which writes straight into
 * the map it is given and returns nothing. Each entry pairs a route key with a RouteType (ACTIVITY
 * or FRAGMENT), the target class, a lowercased copy of the key, the group name "main", an optional
 * map from parameter name to integer code, and the fixed values -1 and Int.MIN_VALUE. The integer
 * codes are copied as written, and a name that recurs across routes keeps the same code each time.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.main.activity.AQLeaderDetailActivity
import com.dravator.basic.main.activity.AlreadyPraiseVideoActivity
import com.dravator.basic.main.activity.BasicFunctionsActivity
import com.dravator.basic.main.activity.ClassifySearchActivity
import com.dravator.basic.main.activity.DGServiceSearchActivity
import com.dravator.basic.main.activity.EerDuoSiSearchActivity
import com.dravator.basic.main.activity.ElderEditionMainActivity
import com.dravator.basic.main.activity.FlyCardActivity
import com.dravator.basic.main.activity.InnerModule46ChannelActivity
import com.dravator.basic.main.activity.InstitutionsActivity
import com.dravator.basic.main.activity.JYQHElderEditionMainActivity
import com.dravator.basic.main.activity.LabelNewsActivity
import com.dravator.basic.main.activity.LeaderDetailActivity
import com.dravator.basic.main.activity.LeaderListActivity
import com.dravator.basic.main.activity.LeaderMoreActivity
import com.dravator.basic.main.activity.LiveReportActivity
import com.dravator.basic.main.activity.LocalSearchActivity
import com.dravator.basic.main.activity.MASRadioActivity
import com.dravator.basic.main.activity.NewsActivity
import com.dravator.basic.main.activity.QinLaiNavigationActivity
import com.dravator.basic.main.activity.ReadNewsActivity
import com.dravator.basic.main.activity.SearchActivity
import com.dravator.basic.main.activity.SearchAnQingActivity
import com.dravator.basic.main.activity.SearchHuiZhouActivity
import com.dravator.basic.main.activity.SelectChannelActivity
import com.dravator.basic.main.activity.SelectFirstActivity
import com.dravator.basic.main.activity.SelectLocationActivity
import com.dravator.basic.main.activity.SelectedNewsPaperActivity
import com.dravator.basic.main.activity.ServiceActivity
import com.dravator.basic.main.activity.ServiceManageActivity
import com.dravator.basic.main.activity.SmartRobotActivity
import com.dravator.basic.main.activity.StyleCardMoreActivity
import com.dravator.basic.main.activity.SubstationActivity
import com.dravator.basic.main.activity.SubstationDetailActivity
import com.dravator.basic.main.fragment.BeiHaiMinshengFragment
import com.dravator.basic.main.fragment.ChildChannelFragment
import com.dravator.basic.main.fragment.ChildChannelJiaYuanFragment
import com.dravator.basic.main.fragment.EmptyChannelFragment
import com.dravator.basic.main.fragment.GNHShiTingChannelFragment
import com.dravator.basic.main.fragment.GnhQuXianFragment
import com.dravator.basic.main.fragment.LeaderListNthhFragment
import com.dravator.basic.main.fragment.LeaderListStyle4Fragment
import com.dravator.basic.main.fragment.LeaderParentFragment
import com.dravator.basic.main.fragment.LiveFullscreenFragment
import com.dravator.basic.main.fragment.MainAQFragment
import com.dravator.basic.main.fragment.MainAiYiWuFragment
import com.dravator.basic.main.fragment.MainBSGCFragment
import com.dravator.basic.main.fragment.MainBeiHaiFragment
import com.dravator.basic.main.fragment.MainCQLJFragment
import com.dravator.basic.main.fragment.MainCanKaoFragment
import com.dravator.basic.main.fragment.MainCollapseFragment
import com.dravator.basic.main.fragment.MainDGFragment
import com.dravator.basic.main.fragment.MainEerDuoSiFragment
import com.dravator.basic.main.fragment.MainFNBFragment
import com.dravator.basic.main.fragment.MainFragment
import com.dravator.basic.main.fragment.MainGNHFragment
import com.dravator.basic.main.fragment.MainGSHFragment
import com.dravator.basic.main.fragment.MainHLWDFragment
import com.dravator.basic.main.fragment.MainHouJieFragment
import com.dravator.basic.main.fragment.MainHuiZhouFragment
import com.dravator.basic.main.fragment.MainJNHFragment
import com.dravator.basic.main.fragment.MainJXNMFragment
import com.dravator.basic.main.fragment.MainJXXW2Fragment
import com.dravator.basic.main.fragment.MainJXXWFragment
import com.dravator.basic.main.fragment.MainJYQHFragment
import com.dravator.basic.main.fragment.MainJiYunFragment
import com.dravator.basic.main.fragment.MainJiaXiuFragment
import com.dravator.basic.main.fragment.MainJingMenFragment
import com.dravator.basic.main.fragment.MainMASFragment
import com.dravator.basic.main.fragment.MainNMZXFragment
import com.dravator.basic.main.fragment.MainNTHFragment
import com.dravator.basic.main.fragment.MainNewsBeiHaiFragment
import com.dravator.basic.main.fragment.MainNewsGNHFragment
import com.dravator.basic.main.fragment.MainNewsHuiZhouFragment
import com.dravator.basic.main.fragment.MainNewsQinLaiFragment
import com.dravator.basic.main.fragment.MainPZHFragment
import com.dravator.basic.main.fragment.MainQinLaiFragment
import com.dravator.basic.main.fragment.MainSGY2Fragment
import com.dravator.basic.main.fragment.MainSGY3Fragment
import com.dravator.basic.main.fragment.MainSGYFragment
import com.dravator.basic.main.fragment.MainSHSJFragment
import com.dravator.basic.main.fragment.MainSanMenFragment
import com.dravator.basic.main.fragment.MainWAXCFragment
import com.dravator.basic.main.fragment.MainWDXCFragment
import com.dravator.basic.main.fragment.MainWXSJZFragment
import com.dravator.basic.main.fragment.MainWZFragment
import com.dravator.basic.main.fragment.MainZJJFragment
import com.dravator.basic.main.fragment.MainZWFragment
import com.dravator.basic.main.fragment.MainZZGYFragment
import com.dravator.basic.main.fragment.MainZhuoZhouFragment
import com.dravator.basic.main.fragment.NewsShortVideoFragment
import com.dravator.basic.main.fragment.NuanRongRongFragment
import com.dravator.basic.main.fragment.ReadNewsFragment
import com.dravator.basic.main.fragment.ServiceContentFragment
import com.dravator.basic.main.fragment.ServiceListFragment
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.basic.main.fragment.VerticalShortVideoFragment
import com.dravator.basic.main.guide.GuideActivity
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.launch.SplashMainActivity
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity
import com.dravator.basic.main.shortvideo.ShortVideoFullscreenFragment
import com.dravator.basic.main.shortvideo.ShortVideoListFragment
import com.dravator.basic.main.shortvideo.ShortVideoSingleDetailActivity
import search.SearchProgramFragment
import app.main.ui.DgServiceFragment
import app.main.ui.GovernmentServiceFragment
import app.main.ui.HJServiceListFragment
import app.main.ui.LeaderHomeNthhFragment
import app.main.ui.LeaderNewsContentFragment
import app.main.ui.LeaderParentFragment2
import app.main.ui.LiveExplorationShopFragment
import app.main.ui.NewsFragmentMarker
import app.main.ui.SixShuangFragment
import app.main.ui.ServiceOtherLinkFragment
import app.main.ui.ServiceRecommendFragment
import app.main.ui.SjServiceFragment
import app.main.ui.SubstationFragment
import app.main.ui.VideoLiveListFragment

/**
 * Implements ARouter's IRouteGroup so the router can ask this group for its routes. There are no
 * fields or constructor arguments, so any instance gives the same result, and calling loadInto
 * more than once on one map rewrites the same keys with equal-looking entries.
 */
class `ARouter$$Group$$main` : IRouteGroup {
	/**
	 * Gets its result only by side effect: it adds or replaces entries in atlas with plain indexed
	 * assignment and reads nothing back. Keys already in the map from other groups stay untouched
	 * unless their text matches a key written here, in which case the entry from this method
	 * replaces them. The entries are written in ASCII key order, so all uppercase names come
	 * before the lowercase ones such as "/main/activity/..." and "/main/url".
	 */
	override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null map means there is nowhere to register, so the method returns at once. No entries
        // are written and no exception is raised.
        if (atlas == null) {
            return
        }
        // Shows the pattern the whole table follows. The map key "/main/AQLeaderDetailActivity"
        // keeps its mixed case, while the third argument is the same text lowercased,
        // "/main/aqleaderdetailactivity". Lookups by key must therefore match case exactly. The
        // group argument "main" matches the first path segment. A null fourth argument means this
        // route declares no parameter codes.
        atlas["/main/AQLeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, AQLeaderDetailActivity::class.java, "/main/aqleaderdetailactivity", "main", null, -1, Int.MIN_VALUE)
        // An activity route with no declared parameters. Its key and its lowercased path differ
        // only in letter case.
        atlas["/main/AlreadyPraiseVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, AlreadyPraiseVideoActivity::class.java, "/main/alreadypraisevideoactivity", "main", null, -1, Int.MIN_VALUE)
        // Same shape as the entries before it: ACTIVITY type, null parameter map, and the shared
        // -1 and Int.MIN_VALUE.
        atlas["/main/BasicFunctionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, BasicFunctionsActivity::class.java, "/main/basicfunctionsactivity", "main", null, -1, Int.MIN_VALUE)
        // The first FRAGMENT route. The RouteType argument, not the class name, is what marks a
        // target as a fragment in its RouteMeta.
        atlas["/main/BeiHaiMinshengFragment"] = RouteMeta.build(RouteType.FRAGMENT, BeiHaiMinshengFragment::class.java, "/main/beihaiminshengfragment", "main", null, -1, Int.MIN_VALUE)
        // The key spells "DGServiceFragment" with two capitals, but the registered class is
        // DgServiceFragment from the app.main.ui package. Callers must use the key exactly as
        // written here.
        atlas["/main/DGServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, DgServiceFragment::class.java, "/main/dgservicefragment", "main", null, -1, Int.MIN_VALUE)
        // Registers an activity from the basic.main.activity package under a key that matches its
        // class name.
        atlas["/main/DGServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, DGServiceSearchActivity::class.java, "/main/dgservicesearchactivity", "main", null, -1, Int.MIN_VALUE)
        // The first route with parameters. mapOf builds a read-only map from the pairs, and each
        // pair ties a parameter name to an integer code. If a name appeared twice, the later pair
        // would win. These five names and codes match the "/main/searchActivity" entry one for
        // one.
        atlas["/main/EerDuoSiSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, EerDuoSiSearchActivity::class.java, "/main/eerduosisearchactivity", "main", mapOf(

                util.PairUtils.pair("search_key",8),

                util.PairUtils.pair("is_home_news",0),

                util.PairUtils.pair("type",3),

                util.PairUtils.pair("toolType",8),

                util.PairUtils.pair("channelId",8)
        ), -1, Int.MIN_VALUE)
        // Activity route with no parameter codes. Its key matches the simple class name.
        atlas["/main/ElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, ElderEditionMainActivity::class.java, "/main/eldereditionmainactivity", "main", null, -1, Int.MIN_VALUE)
        // Fragment route with a null parameter map.
        atlas["/main/EmptyChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, EmptyChannelFragment::class.java, "/main/emptychannelfragment", "main", null, -1, Int.MIN_VALUE)
        // Activity route. The map key and the lowercased path both come from the same text,
        // "FlyCardActivity".
        atlas["/main/FlyCardActivity"] = RouteMeta.build(RouteType.ACTIVITY, FlyCardActivity::class.java, "/main/flycardactivity", "main", null, -1, Int.MIN_VALUE)
        // Fragment route whose key keeps the class's mixed-case "Gnh" spelling.
        atlas["/main/GnhQuXianFragment"] = RouteMeta.build(RouteType.FRAGMENT, GnhQuXianFragment::class.java, "/main/gnhquxianfragment", "main", null, -1, Int.MIN_VALUE)
        // Declares a single parameter, "tabName", with code 8. HJServiceListFragment,
        // SjServiceFragment and "/main/serviceListFragment" use the same name and code.
        atlas["/main/GovernmentServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, GovernmentServiceFragment::class.java, "/main/governmentservicefragment", "main", mapOf(

                util.PairUtils.pair("tabName",8)
        ), -1, Int.MIN_VALUE)
        // Aliased route: the key says GovernmentServiceSearchActivity, but the class started is
        // LocalSearchActivity. Renaming either side would not change the other, and the key is
        // what callers look up.
        atlas["/main/GovernmentServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, LocalSearchActivity::class.java, "/main/governmentservicesearchactivity", "main", null, -1, Int.MIN_VALUE)
        // Targets GuideActivity from the guide package rather than the activity package. Otherwise
        // it has the same shape as the other activity entries.
        atlas["/main/GuideActivity"] = RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/main/guideactivity", "main", null, -1, Int.MIN_VALUE)
        // Same single "tabName" code 8 as "/main/GovernmentServiceFragment". A change to one would
        // leave these routes declaring different codes for the same name.
        atlas["/main/HJServiceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, HJServiceListFragment::class.java, "/main/hjservicelistfragment", "main", mapOf(

                util.PairUtils.pair("tabName",8)
        ), -1, Int.MIN_VALUE)
        // Declares only "channelCode" with code 8. This is the same name and code that
        // MASRadioActivity and NewsActivity declare among their four parameters.
        atlas["/main/InnerModule46ChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, InnerModule46ChannelActivity::class.java, "/main/innermodule46channelactivity", "main", mapOf(

                util.PairUtils.pair("channelCode",8)
        ), -1, Int.MIN_VALUE)
        // Activity route with no declared parameters.
        atlas["/main/JYQHElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, JYQHElderEditionMainActivity::class.java, "/main/jyqheldereditionmainactivity", "main", null, -1, Int.MIN_VALUE)
        // The only route that declares "KEY_NEWS_LABEL", with code 8.
        atlas["/main/LabelNewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, LabelNewsActivity::class.java, "/main/labelnewsactivity", "main", mapOf(

                util.PairUtils.pair("KEY_NEWS_LABEL",8)
        ), -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/LeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderDetailActivity::class.java, "/main/leaderdetailactivity", "main", null, -1, Int.MIN_VALUE)
        // The key "/main/LeaderFragment" resolves to LeaderParentFragment from
        // basic.main.fragment. The similarly named key "/main/LeaderParentFragment" further down
        // resolves to a different class, LeaderParentFragment2.
        atlas["/main/LeaderFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment::class.java, "/main/leaderfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment from the app.main.ui package registered under a key that matches its class
        // name.
        atlas["/main/LeaderHomeNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderHomeNthhFragment::class.java, "/main/leaderhomenthhfragment", "main", null, -1, Int.MIN_VALUE)
        // Activity route with no parameter codes.
        atlas["/main/LeaderListActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderListActivity::class.java, "/main/leaderlistactivity", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/LeaderListNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListNthhFragment::class.java, "/main/leaderlistnthhfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/LeaderListStyle4Fragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListStyle4Fragment::class.java, "/main/leaderliststyle4fragment", "main", null, -1, Int.MIN_VALUE)
        // Declares "title" with code 8. LiveReportActivity and "/main/url" declare "title" with
        // the same code.
        atlas["/main/LeaderMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderMoreActivity::class.java, "/main/leadermoreactivity", "main", mapOf(

                util.PairUtils.pair("title",8)
        ), -1, Int.MIN_VALUE)
        // Fragment route with no declared parameters.
        atlas["/main/LeaderNewsContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderNewsContentFragment::class.java, "/main/leadernewscontentfragment", "main", null, -1, Int.MIN_VALUE)
        // Registers LeaderParentFragment2 under "/main/LeaderParentFragment". A caller using this
        // key gets the app.main.ui class, not the basic.main.fragment class with the matching
        // name.
        atlas["/main/LeaderParentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment2::class.java, "/main/leaderparentfragment", "main", null, -1, Int.MIN_VALUE)
        // Aliased route: the key says LinkChannelFragment, but the target is UrlChannelFragment.
        // UrlChannelFragment has no route of its own name here.
        atlas["/main/LinkChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelFragment::class.java, "/main/linkchannelfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/LiveExplorationShopFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveExplorationShopFragment::class.java, "/main/liveexplorationshopfragment", "main", null, -1, Int.MIN_VALUE)
        // Declares "channel" with code 10. That same pair appears on MasRadioActivity,
        // NewsActivity, ShortVideoFullscreenFragment and the four "/main/fragment/..." routes.
        atlas["/main/LiveFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveFullscreenFragment::class.java, "/main/livefullscreenfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Declares four parameters. "contentId" with code 8 and "contentType" with code 3 match
        // the two declared by "/main/shortVideoSingleDetail".
        atlas["/main/LiveReportActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveReportActivity::class.java, "/main/livereportactivity", "main", mapOf(

                util.PairUtils.pair("contentId",8),

                util.PairUtils.pair("title",8),

                util.PairUtils.pair("mediaId",8),

                util.PairUtils.pair("contentType",3)
        ), -1, Int.MIN_VALUE)
        // Starts a run of fragment routes whose keys start with "/main/Main". All of them pass a
        // null parameter map, and each key matches its class name except "/main/MainYiWuFragment".
        atlas["/main/MainAQFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainAQFragment::class.java, "/main/mainaqfragment", "main", null, -1, Int.MIN_VALUE)
        // Same shape as the neighbouring Main fragment routes.
        atlas["/main/MainBSGCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBSGCFragment::class.java, "/main/mainbsgcfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBeiHaiFragment::class.java, "/main/mainbeihaifragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainCQLJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCQLJFragment::class.java, "/main/maincqljfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainCanKaoFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCanKaoFragment::class.java, "/main/maincankaofragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainCollapseFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCollapseFragment::class.java, "/main/maincollapsefragment", "main", null, -1, Int.MIN_VALUE)
        // Key and class both use the "DG" capitals here, unlike "/main/DGServiceFragment", whose
        // class uses "Dg".
        atlas["/main/MainDGFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainDGFragment::class.java, "/main/maindgfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainEerDuoSiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainEerDuoSiFragment::class.java, "/main/maineerduosifragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainFNBFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainFNBFragment::class.java, "/main/mainfnbfragment", "main", null, -1, Int.MIN_VALUE)
        // The plain MainFragment route. Its key differs from "/main/main", which starts
        // SplashMainActivity as an activity.
        atlas["/main/MainFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainFragment::class.java, "/main/mainfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainGNHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainGNHFragment::class.java, "/main/maingnhfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainGSHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainGSHFragment::class.java, "/main/maingshfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainHLWDFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHLWDFragment::class.java, "/main/mainhlwdfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainHouJieFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHouJieFragment::class.java, "/main/mainhoujiefragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHuiZhouFragment::class.java, "/main/mainhuizhoufragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJNHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJNHFragment::class.java, "/main/mainjnhfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJXNMFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXNMFragment::class.java, "/main/mainjxnmfragment", "main", null, -1, Int.MIN_VALUE)
        // "MainJXXW2Fragment" and "MainJXXWFragment" are separate keys with separate classes.
        // Sorting puts the "2" variant first because '2' precedes 'F' in ASCII.
        atlas["/main/MainJXXW2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXXW2Fragment::class.java, "/main/mainjxxw2fragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJXXWFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXXWFragment::class.java, "/main/mainjxxwfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJYQHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJYQHFragment::class.java, "/main/mainjyqhfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainJiYunFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJiYunFragment::class.java, "/main/mainjiyunfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJiaXiuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJiaXiuFragment::class.java, "/main/mainjiaxiufragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainJingMenFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJingMenFragment::class.java, "/main/mainjingmenfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainMASFragment::class.java, "/main/mainmasfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainNMZXFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNMZXFragment::class.java, "/main/mainnmzxfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainNTHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNTHFragment::class.java, "/main/mainnthfragment", "main", null, -1, Int.MIN_VALUE)
        // Starts the "MainNews..." fragment keys. Each matches its class name and declares no
        // parameters.
        atlas["/main/MainNewsBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsBeiHaiFragment::class.java, "/main/mainnewsbeihaifragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainNewsGNHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsGNHFragment::class.java, "/main/mainnewsgnhfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainNewsHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsHuiZhouFragment::class.java, "/main/mainnewshuizhoufragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainNewsQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsQinLaiFragment::class.java, "/main/mainnewsqinlaifragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainPZHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainPZHFragment::class.java, "/main/mainpzhfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainQinLaiFragment::class.java, "/main/mainqinlaifragment", "main", null, -1, Int.MIN_VALUE)
        // "MainSGY2Fragment", "MainSGY3Fragment" and "MainSGYFragment" are three independent
        // routes. The digits sort ahead of 'F', so they appear in that order.
        atlas["/main/MainSGY2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY2Fragment::class.java, "/main/mainsgy2fragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainSGY3Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY3Fragment::class.java, "/main/mainsgy3fragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainSGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGYFragment::class.java, "/main/mainsgyfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainSHSJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSHSJFragment::class.java, "/main/mainshsjfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainSanMenFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSanMenFragment::class.java, "/main/mainsanmenfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainWAXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWAXCFragment::class.java, "/main/mainwaxcfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainWDXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWDXCFragment::class.java, "/main/mainwdxcfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainWXSJZFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWXSJZFragment::class.java, "/main/mainwxsjzfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainWZFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWZFragment::class.java, "/main/mainwzfragment", "main", null, -1, Int.MIN_VALUE)
        // Aliased route: the key "/main/MainYiWuFragment" leads to MainAiYiWuFragment. Looking up
        // a key built from the class name would find nothing in this table.
        atlas["/main/MainYiWuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainAiYiWuFragment::class.java, "/main/mainyiwufragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/MainZJJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZJJFragment::class.java, "/main/mainzjjfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainZWFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZWFragment::class.java, "/main/mainzwfragment", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/MainZZGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZZGYFragment::class.java, "/main/mainzzgyfragment", "main", null, -1, Int.MIN_VALUE)
        // Last of the "/main/Main..." fragment keys. The next key sorts after it because 's'
        // follows 'a' in "Mas" versus "Main".
        atlas["/main/MainZhuoZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZhuoZhouFragment::class.java, "/main/mainzhuozhoufragment", "main", null, -1, Int.MIN_VALUE)
        // The key writes "MasRadioActivity" while the class is MASRadioActivity. It declares
        // "channel" with code 10 and "channelName", "channelId" and "channelCode" with code 8, the
        // same set as "/main/NewsActivity".
        atlas["/main/MasRadioActivity"] = RouteMeta.build(RouteType.ACTIVITY, MASRadioActivity::class.java, "/main/masradioactivity", "main", mapOf(

                util.PairUtils.pair("channel",10),

                util.PairUtils.pair("channelName",8),

                util.PairUtils.pair("channelId",8),

                util.PairUtils.pair("channelCode",8)
        ), -1, Int.MIN_VALUE)
        // Same four parameter names and codes as "/main/MasRadioActivity". Keeping the two in step
        // keeps both routes declaring the same types for shared names.
        atlas["/main/NewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsActivity::class.java, "/main/newsactivity", "main", mapOf(

                util.PairUtils.pair("channel",10),

                util.PairUtils.pair("channelName",8),

                util.PairUtils.pair("channelId",8),

                util.PairUtils.pair("channelCode",8)
        ), -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/NewsShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsShortVideoFragment::class.java, "/main/newsshortvideofragment", "main", null, -1, Int.MIN_VALUE)
        // The key is spelled "QinLaiNagivationActivity" while the class is
        // QinLaiNavigationActivity. Lookups must use the key's spelling, and the lowercased path
        // keeps that spelling too.
        atlas["/main/QinLaiNagivationActivity"] = RouteMeta.build(RouteType.ACTIVITY, QinLaiNavigationActivity::class.java, "/main/qinlainagivationactivity", "main", null, -1, Int.MIN_VALUE)
        // Declares the five search parameters of "/main/searchActivity" plus "pageType" with code
        // 3. "/main/SearchHuiZhouActivity" declares the identical six.
        atlas["/main/SearchAnQingActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchAnQingActivity::class.java, "/main/searchanqingactivity", "main", mapOf(

                util.PairUtils.pair("pageType",3),

                util.PairUtils.pair("search_key",8),

                util.PairUtils.pair("is_home_news",0),

                util.PairUtils.pair("type",3),

                util.PairUtils.pair("toolType",8),

                util.PairUtils.pair("channelId",8)
        ), -1, Int.MIN_VALUE)
        // Same six name-to-code pairs as "/main/SearchAnQingActivity", listed in the same order.
        atlas["/main/SearchHuiZhouActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchHuiZhouActivity::class.java, "/main/searchhuizhouactivity", "main", mapOf(

                util.PairUtils.pair("pageType",3),

                util.PairUtils.pair("search_key",8),

                util.PairUtils.pair("is_home_news",0),

                util.PairUtils.pair("type",3),

                util.PairUtils.pair("toolType",8),

                util.PairUtils.pair("channelId",8)
        ), -1, Int.MIN_VALUE)
        // Targets SearchProgramFragment, imported from the top-level search package.
        atlas["/main/SearchProgramFragment"] = RouteMeta.build(RouteType.FRAGMENT, SearchProgramFragment::class.java, "/main/searchprogramfragment", "main", null, -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/SelectFirstActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectFirstActivity::class.java, "/main/selectfirstactivity", "main", null, -1, Int.MIN_VALUE)
        // Declares "openList" with code 0. "is_home_news" and "getHtmlTitle" are the other names
        // that use code 0 in this table.
        atlas["/main/SelectedNewsPaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectedNewsPaperActivity::class.java, "/main/selectednewspaperactivity", "main", mapOf(

                util.PairUtils.pair("openList",0)
        ), -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/ServiceContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceContentFragment::class.java, "/main/servicecontentfragment", "main", null, -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/ServiceManageActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceManageActivity::class.java, "/main/servicemanageactivity", "main", null, -1, Int.MIN_VALUE)
        // Fragment from app.main.ui with no declared parameters.
        atlas["/main/ServiceRecommendFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceRecommendFragment::class.java, "/main/servicerecommendfragment", "main", null, -1, Int.MIN_VALUE)
        // Starts the short-video routes from the shortvideo package. These two activities pass a
        // null parameter map.
        atlas["/main/ShortVideoChannelHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoChannelHomeActivity::class.java, "/main/shortvideochannelhomeactivity", "main", null, -1, Int.MIN_VALUE)
        atlas["/main/ShortVideoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity::class.java, "/main/shortvideodetailactivity", "main", null, -1, Int.MIN_VALUE)
        // Declares "channel" with code 10, matching "/main/LiveFullscreenFragment".
        atlas["/main/ShortVideoFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoFullscreenFragment::class.java, "/main/shortvideofullscreenfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/ShortVideoListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoListFragment::class.java, "/main/shortvideolistfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/SixShuangFragment"] = RouteMeta.build(RouteType.FRAGMENT, SixShuangFragment::class.java, "/main/sixshuangfragment", "main", null, -1, Int.MIN_VALUE)
        // Single "tabName" code 8, the same as the other service tab fragments.
        atlas["/main/SjServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, SjServiceFragment::class.java, "/main/sjservicefragment", "main", mapOf(

                util.PairUtils.pair("tabName",8)
        ), -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/SmartRobotActivity"] = RouteMeta.build(RouteType.ACTIVITY, SmartRobotActivity::class.java, "/main/smartrobotactivity", "main", null, -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/SubstationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationActivity::class.java, "/main/substationactivity", "main", null, -1, Int.MIN_VALUE)
        // Activity route, null parameter map.
        atlas["/main/SubstationDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationDetailActivity::class.java, "/main/substationdetailactivity", "main", null, -1, Int.MIN_VALUE)
        // Aliased route: "/main/SubstationDetailFragment" resolves to NewsFragmentMarker, not to a
        // class named after the key.
        atlas["/main/SubstationDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsFragmentMarker::class.java, "/main/substationdetailfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/SubstationFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubstationFragment::class.java, "/main/substationfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route with no declared parameters.
        atlas["/main/UrlChannelOrdosBroadcastFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelOrdosBroadcastFragment::class.java, "/main/urlchannelordosbroadcastfragment", "main", null, -1, Int.MIN_VALUE)
        // Targets UrlFragment directly, while "/main/LinkChannelFragment" points to
        // UrlChannelFragment.
        atlas["/main/UrlFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlFragment::class.java, "/main/urlfragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/VerticalShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, VerticalShortVideoFragment::class.java, "/main/verticalshortvideofragment", "main", null, -1, Int.MIN_VALUE)
        // Fragment route, null parameter map.
        atlas["/main/VideoLiveListFragment"] = RouteMeta.build(RouteType.FRAGMENT, VideoLiveListFragment::class.java, "/main/videolivelistfragment", "main", null, -1, Int.MIN_VALUE)
        // Keys under "/main/activity/" carry an extra path segment, but the group argument stays
        // "main". The lowercase 'a' sorts these after all uppercase keys.
        atlas["/main/activity/InstitutionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, InstitutionsActivity::class.java, "/main/activity/institutionsactivity", "main", null, -1, Int.MIN_VALUE)
        // Declares "newsItemBean" with code 10.
        atlas["/main/activity/ServiceActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceActivity::class.java, "/main/activity/serviceactivity", "main", mapOf(

                util.PairUtils.pair("newsItemBean",10)
        ), -1, Int.MIN_VALUE)
        // Sits under the "/main/activity/" prefix but is registered as RouteType.FRAGMENT. The
        // type comes from the argument, not from the path segment.
        atlas["/main/activity/ServiceOtherLinkFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceOtherLinkFragment::class.java, "/main/activity/serviceotherlinkfragment", "main", null, -1, Int.MIN_VALUE)
        // Aliased route: "/main/epaperActivity" starts ReadNewsActivity. It declares "lastPeriod"
        // with code 10.
        atlas["/main/epaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReadNewsActivity::class.java, "/main/epaperactivity", "main", mapOf(

                util.PairUtils.pair("lastPeriod",10)
        ), -1, Int.MIN_VALUE)
        // Starts the "/main/fragment/" routes. Each of the four declares only "channel" with code
        // 10, and each key matches its class name.
        atlas["/main/fragment/ChildChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelFragment::class.java, "/main/fragment/childchannelfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Same single "channel" code 10 as "/main/fragment/ChildChannelFragment".
        atlas["/main/fragment/ChildChannelJiaYuanFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelJiaYuanFragment::class.java, "/main/fragment/childchanneljiayuanfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Same single "channel" parameter and code as the other "/main/fragment/" entries.
        atlas["/main/fragment/GNHShiTingChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, GNHShiTingChannelFragment::class.java, "/main/fragment/gnhshitingchannelfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Last "/main/fragment/" route, again declaring only "channel" with code 10.
        atlas["/main/fragment/NuanRongRongFragment"] = RouteMeta.build(RouteType.FRAGMENT, NuanRongRongFragment::class.java, "/main/fragment/nuanrongrongfragment", "main", mapOf(

                util.PairUtils.pair("channel",10)
        ), -1, Int.MIN_VALUE)
        // Aliased route: "/main/ljSearchActivity" starts ClassifySearchActivity. It declares just
        // two of the search names, "search_key" and "toolType", both with code 8, the same codes
        // the fuller search routes use.
        atlas["/main/ljSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, ClassifySearchActivity::class.java, "/main/ljsearchactivity", "main", mapOf(

                util.PairUtils.pair("search_key",8),

                util.PairUtils.pair("toolType",8)
        ), -1, Int.MIN_VALUE)
        // "/main/main" starts SplashMainActivity. Because the key is already lowercase, the key
        // and path argument are identical.
        atlas["/main/main"] = RouteMeta.build(RouteType.ACTIVITY, SplashMainActivity::class.java, "/main/main", "main", null, -1, Int.MIN_VALUE)
        // Aliased route: "/main/paperFragment" gives ReadNewsFragment, the fragment counterpart to
        // the ReadNewsActivity behind "/main/epaperActivity".
        atlas["/main/paperFragment"] = RouteMeta.build(RouteType.FRAGMENT, ReadNewsFragment::class.java, "/main/paperfragment", "main", null, -1, Int.MIN_VALUE)
        // Five search parameters: "search_key", "toolType" and "channelId" with code 8, "type"
        // with code 3, "is_home_news" with code 0. "/main/EerDuoSiSearchActivity" declares exactly
        // this set.
        atlas["/main/searchActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchActivity::class.java, "/main/searchactivity", "main", mapOf(

                util.PairUtils.pair("search_key",8),

                util.PairUtils.pair("is_home_news",0),

                util.PairUtils.pair("type",3),

                util.PairUtils.pair("toolType",8),

                util.PairUtils.pair("channelId",8)
        ), -1, Int.MIN_VALUE)
        // Lowercase-led key for SelectChannelActivity with no declared parameters.
        atlas["/main/selectChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectChannelActivity::class.java, "/main/selectchannelactivity", "main", null, -1, Int.MIN_VALUE)
        // Lowercase-led key for SelectLocationActivity with a null parameter map.
        atlas["/main/selectLocationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity::class.java, "/main/selectlocationactivity", "main", null, -1, Int.MIN_VALUE)
        // Declares "tabName" and "serviceTitle", both with code 8. That is one name more than the
        // other service tab fragments.
        atlas["/main/serviceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceListFragment::class.java, "/main/servicelistfragment", "main", mapOf(

                util.PairUtils.pair("tabName",8),

                util.PairUtils.pair("serviceTitle",8)
        ), -1, Int.MIN_VALUE)
        // Key "/main/shortVideoSingleDetail" for ShortVideoSingleDetailActivity. It declares
        // "contentId" code 8 and "contentType" code 3, the same pair LiveReportActivity declares.
        atlas["/main/shortVideoSingleDetail"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoSingleDetailActivity::class.java, "/main/shortvideosingledetail", "main", mapOf(

                util.PairUtils.pair("contentId",8),

                util.PairUtils.pair("contentType",3)
        ), -1, Int.MIN_VALUE)
        // Declares "styleCardBean" with code 10.
        atlas["/main/styleCardMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, StyleCardMoreActivity::class.java, "/main/stylecardmoreactivity", "main", mapOf(

                util.PairUtils.pair("styleCardBean",10)
        ), -1, Int.MIN_VALUE)
        // The last and widest parameter map. "getHtmlTitle" uses code 0, "web_url" and "title" use
        // code 8, and "webBean" and "page_info" use code 10. Because it is the last write, nothing
        // later in this method can replace the "/main/url" entry.
        atlas["/main/url"] = RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url", "main", mapOf(

                util.PairUtils.pair("getHtmlTitle",0),

                util.PairUtils.pair("web_url",8),

                util.PairUtils.pair("webBean",10),

                util.PairUtils.pair("page_info",10),

                util.PairUtils.pair("title",8)
        ), -1, Int.MIN_VALUE)
    }


}
