/*
 * Fills ARouter's route map for group "mc" with the certification module's pages. Each entry maps
 * a case-sensitive key to a RouteMeta that holds the type, the class, the lowercased path and the
 * group. Activities and fragments share the "/mc/activity/" segment, so the RouteType argument,
 * not the key, is what tells them apart.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.certification.activity.AuthGroupActivity
import com.dravator.certification.activity.AuthInfoActivity
import com.dravator.certification.activity.AuthInfoDetailActivity
import com.dravator.certification.activity.AuthPermissionListActivity
import com.dravator.certification.activity.LetterOfResidenceActivity
import com.dravator.certification.activity.MCertificationActivity
import com.dravator.certification.activity.RegisterCertificationActivity
import com.dravator.certification.fragment.AuthInfoFragment
import com.dravator.certification.fragment.AuthPermissionListFragment
import com.dravator.certification.fragment.McCompanyFragment
import com.dravator.certification.fragment.McGovernmentFragment
import com.dravator.certification.fragment.McPersonalFragment

/**
 * Registers group "mc" (media-account certification): every key starts with "/mc/" and passes "mc"
 * as its group; the stored path is the key lowercased. A null map registers nothing.
 */
class `ARouter$$Group$$mc` : IRouteGroup {
    /**
     * Each entry is a plain put into the map ARouter keeps for the group, so a key that is already
     * present is overwritten.
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        // Every entry passes null parameter types, priority -1 and extra Int.MIN_VALUE. Keep these
        // values when adding a page unless its route declares others.
        map["/mc/activity/AuthGroupActivity"] = RouteMeta.build(RouteType.ACTIVITY, AuthGroupActivity::class.java, "/mc/activity/authgroupactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/AuthInfoActivity"] = RouteMeta.build(RouteType.ACTIVITY, AuthInfoActivity::class.java, "/mc/activity/authinfoactivity", "mc", null, -1, Int.MIN_VALUE)
        // This is a FRAGMENT route, so navigating here yields a new AuthInfoFragment instance
        // instead of starting a screen, even though the key sits under /activity/.
        map["/mc/activity/AuthInfoFragment"] = RouteMeta.build(RouteType.FRAGMENT, AuthInfoFragment::class.java, "/mc/activity/authinfofragment", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/AuthPermissionListActivity"] = RouteMeta.build(RouteType.ACTIVITY, AuthPermissionListActivity::class.java, "/mc/activity/authpermissionlistactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/AuthPermissionListFragment"] = RouteMeta.build(RouteType.FRAGMENT, AuthPermissionListFragment::class.java, "/mc/activity/authpermissionlistfragment", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/RegisterCertificationActivity"] = RouteMeta.build(RouteType.ACTIVITY, RegisterCertificationActivity::class.java, "/mc/activity/registercertificationactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/AuthInfoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, AuthInfoDetailActivity::class.java, "/mc/activity/authinfodetailactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/LetterOfResidenceActivity"] = RouteMeta.build(RouteType.ACTIVITY, LetterOfResidenceActivity::class.java, "/mc/activity/letterofresidenceactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/McCompanyFragment"] = RouteMeta.build(RouteType.FRAGMENT, McCompanyFragment::class.java, "/mc/activity/mccompanyfragment", "mc", null, -1, Int.MIN_VALUE)
        // An example of the lowercasing: the key "/mc/activity/MCertificationActivity" stores the
        // path "/mc/activity/mcertificationactivity". The lookup still uses the key with its case.
        map["/mc/activity/MCertificationActivity"] = RouteMeta.build(RouteType.ACTIVITY, MCertificationActivity::class.java, "/mc/activity/mcertificationactivity", "mc", null, -1, Int.MIN_VALUE)
        map["/mc/activity/McGovernmentFragment"] = RouteMeta.build(RouteType.FRAGMENT, McGovernmentFragment::class.java, "/mc/activity/mcgovernmentfragment", "mc", null, -1, Int.MIN_VALUE)
        // The order of the puts does not matter. No key here repeats, so all twelve entries
        // survive.
        map["/mc/activity/McPersonalFragment"] = RouteMeta.build(RouteType.FRAGMENT, McPersonalFragment::class.java, "/mc/activity/mcpersonalfragment", "mc", null, -1, Int.MIN_VALUE)
    }
}
