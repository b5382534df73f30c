/*
 * Registers the rft group's twenty-four routes, eight activities and sixteen fragments, by writing
 * them into the map the caller passes to loadInto. Each entry pairs the path callers navigate by
 * with a RouteMeta. That RouteMeta records the target class, whether it is launched as an activity
 * or built as a fragment, the group name and the typed arguments the target reads. No state is
 * kept between calls, so a second call rewrites the same twenty-four keys with equal values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.rft.activity.RftLiveDetailActivity
import com.dravator.basic.rft.activity.RftProgramMoreActivity
import com.dravator.basic.rft.activity.RftVodDetailActivity
import com.dravator.basic.rft.activity.RftVodDetailHaveCommentActivity
import com.dravator.basic.rft.activity.RftVodMoreActivity
import com.dravator.basic.rft.activity.RftWithOutLiveActivity
import com.dravator.basic.rft.activity.RtfBroadcastDetailActivity
import com.dravator.basic.rft.activity.RtfRadioVodDetailActivity
import com.dravator.basic.rft.fragment.EPGFragment
import com.dravator.basic.rft.fragment.RFTFragment
import com.dravator.basic.rft.fragment.RadioMASFragment
import com.dravator.basic.rft.fragment.RftProgramVodListFragment
import com.dravator.basic.rft.fragment.RftSearchFragment
import com.dravator.basic.rft.fragment.RftVodDetailHaveCommentFragment
import com.dravator.basic.rft.fragment.RftVodListFragment
import com.dravator.basic.rft.fragment.TVMASFragment

import app.rft.RtfBroadcastFragment
import app.rft.RftListenerRadioFragment2
import app.rft.RftProgramVodListHorFragment
import app.rft.RtfLiveFragment
import app.rft.RftChatFragment
import app.rft.RtfAywFragment
import app.rft.RftListenerRadioFragment
import app.rft.RftProgramCommentFragment

class `ARouter$$Group$$rft` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is simply ignored: nothing is registered and nothing is thrown.
        if (map == null) {
            return
        }
        // The key keeps its mixed case while the path stored in RouteMeta is the same string
        // lower-cased, as in /rft/EPGFragment against /rft/epgfragment, so a lookup in this map
        // must match the key's exact case. Every route here passes the same -1 priority and
        // Int.MIN_VALUE extra.
        map["/rft/EPGFragment"] = RouteMeta.build(RouteType.FRAGMENT, EPGFragment::class.java, "/rft/epgfragment", "rft", null, -1, Int.MIN_VALUE)
        // Each argument name is paired with a type code, and across this group channel always
        // carries 10 and type always carries 3, so targets sharing these names read them the same
        // way.
        map["/rft/RadioMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, RadioMASFragment::class.java, "/rft/radiomasfragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        map["/rft/RftChatFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftChatFragment::class.java, "/rft/rftchatfragment", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftLiveDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftLiveDetailActivity::class.java, "/rft/rftlivedetailactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftProgramCommentFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftProgramCommentFragment::class.java, "/rft/rftprogramcommentfragment", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftProgramMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftProgramMoreActivity::class.java, "/rft/rftprogrammoreactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftProgramVodListFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftProgramVodListFragment::class.java, "/rft/rftprogramvodlistfragment", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftProgramVodListHorFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftProgramVodListHorFragment::class.java, "/rft/rftprogramvodlisthorfragment", "rft", null, -1, Int.MIN_VALUE)
        // Key and class need not agree: this path reads Rft while the class built is
        // RtfRadioVodDetailActivity, and callers must use the key exactly as written.
        map["/rft/RftRadioVodDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, RtfRadioVodDetailActivity::class.java, "/rft/rftradiovoddetailactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftVodDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftVodDetailActivity::class.java, "/rft/rftvoddetailactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftVodDetailHaveCommentActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftVodDetailHaveCommentActivity::class.java, "/rft/rftvoddetailhavecommentactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftVodDetailHaveCommentFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftVodDetailHaveCommentFragment::class.java, "/rft/rftvoddetailhavecommentfragment", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftVodListFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftVodListFragment::class.java, "/rft/rftvodlistfragment", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftVodMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftVodMoreActivity::class.java, "/rft/rftvodmoreactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RftWithOutLiveActivity"] = RouteMeta.build(RouteType.ACTIVITY, RftWithOutLiveActivity::class.java, "/rft/rftwithoutliveactivity", "rft", null, -1, Int.MIN_VALUE)
        map["/rft/RtfBroadcastDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, RtfBroadcastDetailActivity::class.java, "/rft/rtfbroadcastdetailactivity", "rft", null, -1, Int.MIN_VALUE)
        // Among the rft routes that read channel, only this one and rftListenerRadioMASFragment
        // take it without type.
        map["/rft/RtfBroadcastFragment"] = RouteMeta.build(RouteType.FRAGMENT, RtfBroadcastFragment::class.java, "/rft/rtfbroadcastfragment", "rft", mapOf("channel" to 10), -1, Int.MIN_VALUE)
        map["/rft/TVMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, TVMASFragment::class.java, "/rft/tvmasfragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        map["/rft/rftAYWFragment"] = RouteMeta.build(RouteType.FRAGMENT, RtfAywFragment::class.java, "/rft/rftaywfragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        // Here too the path name and class differ: navigating to /rft/rftEEDSFragment builds an
        // RtfLiveFragment.
        map["/rft/rftEEDSFragment"] = RouteMeta.build(RouteType.FRAGMENT, RtfLiveFragment::class.java, "/rft/rfteedsfragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        map["/rft/rftFragment"] = RouteMeta.build(RouteType.FRAGMENT, RFTFragment::class.java, "/rft/rftfragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        // The two listener-radio paths are not matched by name: rftListenerRadioFragment builds
        // RftListenerRadioFragment2, while rftListenerRadioMASFragment on the next line builds
        // RftListenerRadioFragment and takes only channel.
        map["/rft/rftListenerRadioFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftListenerRadioFragment2::class.java, "/rft/rftlistenerradiofragment", "rft", mapOf("channel" to 10, "type" to 3), -1, Int.MIN_VALUE)
        map["/rft/rftListenerRadioMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftListenerRadioFragment::class.java, "/rft/rftlistenerradiomasfragment", "rft", mapOf("channel" to 10), -1, Int.MIN_VALUE)
        // The key is spelled rftSerachFragment and must be used as written to reach
        // RftSearchFragment. This is the only route here that takes searchKey, whose code 8
        // matches KEY_O2O_URL in the core group.
        map["/rft/rftSerachFragment"] = RouteMeta.build(RouteType.FRAGMENT, RftSearchFragment::class.java, "/rft/rftserachfragment", "rft", mapOf("searchKey" to 8, "type" to 3), -1, Int.MIN_VALUE)
    }
}
