/*
 * Fills ARouter's route map for the subscribe group with 27 entries, 15 activities and 12
 * fragments, each pairing a navigation key with the class that key opens. loadInto keeps no state
 * of its own: it writes straight into the map it is handed, one put per route, so loading the
 * group twice only puts the same 27 entries again. Keys are matched as written, mixed case
 * included, so a caller must use the exact key; the lowercased path is only the value stored
 * inside each RouteMeta.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.me.activity.LeaveMessageActivity
import com.dravator.basic.subscribe.activity.MCommentsActivity
import com.dravator.basic.subscribe.activity.MCommentsDetailActivity
import com.dravator.basic.subscribe.activity.MediaDetailActivity
import com.dravator.basic.subscribe.activity.MediaNewsDetailActivity
import com.dravator.basic.subscribe.activity.MediaVerticalVideoActivity
import com.dravator.basic.subscribe.activity.MyPaiListActivity
import com.dravator.basic.subscribe.activity.PaiPublishActivity
import com.dravator.basic.subscribe.activity.PaiSearchSearchActivity
import com.dravator.basic.subscribe.activity.QuestionDetailActivity
import com.dravator.basic.subscribe.activity.SendAndReplyMsgActivity
import com.dravator.basic.subscribe.activity.ShortVideoActivity
import com.dravator.basic.subscribe.activity.SubscribeMoreActivity
import com.dravator.basic.subscribe.fragment.MediaFragment
import com.dravator.basic.subscribe.fragment.MediaNewsDetailFragment
import com.dravator.basic.subscribe.fragment.GuiYangPlusFragment
import com.dravator.basic.subscribe.fragment.JiaXiuMediaFragment
import com.dravator.basic.subscribe.fragment.JiaXiuMediaNewsFragment
import com.dravator.basic.subscribe.fragment.MediaLiveListFragment
import com.dravator.basic.subscribe.fragment.PaiFragment
import com.dravator.basic.subscribe.fragment.SubscribeListFragment
import com.dravator.basic.subscribe.fragment.PaiSearchFragment
import com.dravator.basic.subscribe.fragment.SpecialListFragment
import com.dravator.basic.subscribe.fragment.SubscribeFragment
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment

/**
 * Registers group "subscribe" (media accounts: lists, follow, content, comments, Q&A, letters and
 * short-video posts): every key starts with "/subscribe/" and passes "subscribe" as its group; the
 * stored path is the key lowercased. A null map registers nothing.
 */
class `ARouter$$Group$$subscribe` : IRouteGroup {
    /**
     * Each RouteMeta.build call passes, in order, the route type, the destination class, the
     * stored path, the group, null so no parameter types are registered, -1 as priority and
     * Int.MIN_VALUE as extra; the last three values are the same on every line.
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // With no map there is nowhere to register, so nothing is put and no error is raised.
        if (map == null) {
            return
        }
        // The key repeats the class name letter for letter, spelling included, so navigation has
        // to use this exact spelling to reach the fragment.
        map["/subscribe/fragment/SubcribeMeidaFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubcribeMeidaFragment::class.java, "/subscribe/fragment/subcribemeidafragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/SpecialListFragment"] = RouteMeta.build(RouteType.FRAGMENT, SpecialListFragment::class.java, "/subscribe/fragment/speciallistfragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/MCommentsActivity"] = RouteMeta.build(RouteType.ACTIVITY, MCommentsActivity::class.java, "/subscribe/mcommentsactivity", "subscribe", null, -1, Int.MIN_VALUE)
        // Some keys, like this one, start their last part in lower case while others start upper
        // case; the lookup is case-sensitive, so "/subscribe/MediaFragment" would not find
        // MediaFragment.
        map["/subscribe/mediaFragment"] = RouteMeta.build(RouteType.FRAGMENT, MediaFragment::class.java, "/subscribe/mediafragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/subscribeFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubscribeFragment::class.java, "/subscribe/subscribefragment", "subscribe", null, -1, Int.MIN_VALUE)
        // The key does not name its class: "/subscribe/contentDetailActivity" opens
        // MediaNewsDetailActivity, so a rename on either side has to keep this pairing.
        map["/subscribe/contentDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaNewsDetailActivity::class.java, "/subscribe/contentdetailactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/MediaNewsDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, MediaNewsDetailFragment::class.java, "/subscribe/fragment/medianewsdetailfragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/MCommentsDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MCommentsDetailActivity::class.java, "/subscribe/mcommentsdetailactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/QuestionDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity::class.java, "/subscribe/questiondetailactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/MediaVerticalVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaVerticalVideoActivity::class.java, "/subscribe/mediaverticalvideoactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/PaiPublishActivity"] = RouteMeta.build(RouteType.ACTIVITY, PaiPublishActivity::class.java, "/subscribe/paipublishactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/shortVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoActivity::class.java, "/subscribe/shortvideoactivity", "subscribe", null, -1, Int.MIN_VALUE)
        // This key and the next two all open SendAndReplyMsgActivity; they differ only in key and
        // stored path, so each route stays reachable until its own line is removed.
        map["/subscribe/SendAndReplyMsgActivity"] = RouteMeta.build(RouteType.ACTIVITY, SendAndReplyMsgActivity::class.java, "/subscribe/sendandreplymsgactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/InputQuestionActivity"] = RouteMeta.build(RouteType.ACTIVITY, SendAndReplyMsgActivity::class.java, "/subscribe/inputquestionactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/ReplyQuestionActivity"] = RouteMeta.build(RouteType.ACTIVITY, SendAndReplyMsgActivity::class.java, "/subscribe/replyquestionactivity", "subscribe", null, -1, Int.MIN_VALUE)
        // The private-letters key opens LeaveMessageActivity, the one class in this group taken
        // from outside the subscribe activity and fragment packages, so this table also depends on
        // that other package.
        map["/subscribe/PrivateLettersDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaveMessageActivity::class.java, "/subscribe/privatelettersdetailactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/subscribeMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubscribeMoreActivity::class.java, "/subscribe/subscribemoreactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/GuiYangPlusFragment"] = RouteMeta.build(RouteType.FRAGMENT, GuiYangPlusFragment::class.java, "/subscribe/fragment/guiyangplusfragment", "subscribe", null, -1, Int.MIN_VALUE)
        // Fragment keys come in two shapes: some carry a "/fragment/" segment and some, like this
        // one, sit directly under "/subscribe/"; its sibling JiaXiuMediaNewsFragment on the next
        // line uses the other shape, so neither can be guessed from the other.
        map["/subscribe/JiaXiuMediaFragment"] = RouteMeta.build(RouteType.FRAGMENT, JiaXiuMediaFragment::class.java, "/subscribe/jiaxiumediafragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/JiaXiuMediaNewsFragment"] = RouteMeta.build(RouteType.FRAGMENT, JiaXiuMediaNewsFragment::class.java, "/subscribe/fragment/jiaxiumedianewsfragment", "subscribe", null, -1, Int.MIN_VALUE)
        // The key says MediaLiveNewsListFragment while the class is MediaLiveListFragment; lookups
        // go only by the key.
        map["/subscribe/MediaLiveNewsListFragment"] = RouteMeta.build(RouteType.FRAGMENT, MediaLiveListFragment::class.java, "/subscribe/medialivenewslistfragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/SubscribeListFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubscribeListFragment::class.java, "/subscribe/fragment/subscribelistfragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/PaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, PaiFragment::class.java, "/subscribe/paifragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/fragment/PaiSearchFragment"] = RouteMeta.build(RouteType.FRAGMENT, PaiSearchFragment::class.java, "/subscribe/fragment/paisearchfragment", "subscribe", null, -1, Int.MIN_VALUE)
        // No two lines here share a key, so no put overwrites an earlier one in the same call.
        map["/subscribe/MediaDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaDetailActivity::class.java, "/subscribe/mediadetailactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/MyPaiListActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyPaiListActivity::class.java, "/subscribe/mypailistactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/PaiSearchSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, PaiSearchSearchActivity::class.java, "/subscribe/paisearchsearchactivity", "subscribe", null, -1, Int.MIN_VALUE)
    }
}
