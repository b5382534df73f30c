/*
 * Fills ARouter's route map for group "me" with the account module's activities and fragments, one
 * put per page. Each key is the exact string callers navigate with. The RouteMeta stores the
 * class, its type, the key lowercased and the group. Keys follow no single pattern: some sit
 * directly under "/me/", some under "/me/activity/" or "/me/fragment/", and several differ from
 * their class's name. A route must therefore be looked up by its key, never built from a class
 * name.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.me.activity.AboutUsActivity
import com.dravator.basic.me.activity.AnswerActivity
import com.dravator.basic.me.activity.BeansDetailActivity
import com.dravator.basic.me.activity.BindingCottageActivity
import com.dravator.basic.me.activity.BindingStreetActivity
import com.dravator.basic.me.activity.BindOrModifyPhoneActivity
import com.dravator.basic.me.activity.BroadcastSettingActivity
import com.dravator.basic.me.activity.BurstDetailActivity
import com.dravator.basic.me.activity.BurstListActivity
import com.dravator.basic.me.activity.BurstSubmitActivity
import com.dravator.basic.me.activity.CheckUserLoginActivity
import com.dravator.basic.me.activity.ExaminationActivity
import com.dravator.basic.me.activity.ExaminationListActivity
import com.dravator.basic.me.activity.FeedBackActivity
import com.dravator.basic.me.activity.FeedBackDetailActivity
import com.dravator.basic.me.activity.FindPwdActivity
import com.dravator.basic.me.activity.FontSizeSettingActivity
import com.dravator.basic.me.activity.HistoryActivity
import com.dravator.basic.me.activity.IntegralDetailActivity
import com.dravator.basic.me.activity.IntegralRuleActivity
import com.dravator.basic.me.activity.InviteCodeActivity
import com.dravator.basic.me.activity.LeaveMessageActivity
import com.dravator.basic.me.activity.LightHouseActivity
import com.dravator.basic.me.activity.LiveAppointmentActivity
import com.dravator.basic.me.activity.LiveNewAppointmentActivity
import com.dravator.basic.me.activity.LoginByPhoneActivity
import com.dravator.basic.me.activity.MeActivity
import com.dravator.basic.me.activity.ModifyInfoActivity
import com.dravator.basic.me.activity.ModifyPwdActivity
import com.dravator.basic.me.activity.MyCKXXMsgActivity
import com.dravator.basic.me.activity.MyCKXXMsgDetailActivity
import com.dravator.basic.me.activity.MyCollectActivity
import com.dravator.basic.me.activity.MyEntryActivity
import com.dravator.basic.me.activity.PromotionActivity
import com.dravator.basic.me.activity.PunchTheClockActivity
import com.dravator.basic.me.activity.PushDetailActivity
import com.dravator.basic.me.activity.PushListActivity
import com.dravator.basic.me.activity.RealNameAuthenticationActivity
import com.dravator.basic.me.activity.ReceivedCommentActivity
import com.dravator.basic.me.activity.SetPassActivity
import com.dravator.basic.me.activity.SettingActivity
import com.dravator.basic.me.activity.SlidingVerifyActivity
import com.dravator.basic.me.activity.XuanChengModifyPwdActivity
import com.dravator.basic.me.fragment.BurstDetailFragment
import com.dravator.basic.me.fragment.BurstListFragment
import com.dravator.basic.me.fragment.CollectionFragment
import com.dravator.basic.me.fragment.AnswerFragment
import com.dravator.basic.me.fragment.CollectionMediaFragment
import com.dravator.basic.me.fragment.ExaminationListFragment
import com.dravator.basic.me.fragment.IntegralDaysTaskFragment
import com.dravator.basic.me.fragment.IntegralFragment
import com.dravator.basic.me.fragment.MediaCommentFragment
import com.dravator.basic.me.fragment.NewsCommentFragment
import com.dravator.basic.me.fragment.LeaveMessageFragment
import com.dravator.basic.me.fragment.MeFragment
import com.dravator.basic.me.shot.ShotDetailsActivity
import com.dravator.basic.me.shot.VideoListFragment
import me.LiveAppointmentFragment
import me.LiveNewAppointmentFragment
import me.MyMessageFragment
import me.TranslationMessageFragment

/**
 * Registers group "me" (the user's account pages): every key starts with "/me/" and passes "me"
 * as its group; the stored path is the key lowercased. A null map registers nothing.
 */
class `ARouter$$Group$$me` : IRouteGroup {
    /**
     * Called with ARouter's map for the group. Each put overwrites any entry already under that
     * key, so reusing a key in this group would replace the earlier page without any error.
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map gets nothing and raises nothing; the group then simply has no routes.
        if (map == null) {
            return
        }
        // The key keeps its case while the stored path is lowercased: "/me/AboutUsActivity"
        // becomes "/me/aboutusactivity". Each entry also passes null parameter types, priority -1
        // and extra Int.MIN_VALUE.
        map["/me/AboutUsActivity"] = RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity::class.java, "/me/aboutusactivity", "me", null, -1, Int.MIN_VALUE)
        // This is a FRAGMENT under the /activity/ segment. The segment says nothing about the
        // type, which comes only from the RouteType argument. Navigating here gives a fragment
        // instance to embed, not a started screen. Its activity counterpart is BurstDetailActivity
        // at "/me/BurstDetailActivity", without that segment.
        map["/me/activity/BurstDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, BurstDetailFragment::class.java, "/me/activity/burstdetailfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/CollectionFragment"] = RouteMeta.build(RouteType.FRAGMENT, CollectionFragment::class.java, "/me/activity/collectionfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/CollectionMediaFragment"] = RouteMeta.build(RouteType.FRAGMENT, CollectionMediaFragment::class.java, "/me/activity/collectionmediafragment", "me", null, -1, Int.MIN_VALUE)
        // The examination pages use three keys: the activity, its list activity and the list
        // fragment, all under /me/activity/.
        map["/me/activity/ExaminationActivity"] = RouteMeta.build(RouteType.ACTIVITY, ExaminationActivity::class.java, "/me/activity/examinationactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/ExaminationListActivity"] = RouteMeta.build(RouteType.ACTIVITY, ExaminationListActivity::class.java, "/me/activity/examinationlistactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/ExaminationListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ExaminationListFragment::class.java, "/me/activity/examinationlistfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/BeansDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, BeansDetailActivity::class.java, "/me/activity/beansdetailactivity", "me", null, -1, Int.MIN_VALUE)
        // The two binding pages both sit under /me/activity/; callers pick one by its exact key.
        map["/me/activity/BindingStreetActivity"] = RouteMeta.build(RouteType.ACTIVITY, BindingStreetActivity::class.java, "/me/activity/bindingstreetactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/BindingCottageActivity"] = RouteMeta.build(RouteType.ACTIVITY, BindingCottageActivity::class.java, "/me/activity/bindingcottageactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/PunchTheClockActivity"] = RouteMeta.build(RouteType.ACTIVITY, PunchTheClockActivity::class.java, "/me/activity/punchtheclockactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/IntegralDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, IntegralDetailActivity::class.java, "/me/activity/integraldetailactivity", "me", null, -1, Int.MIN_VALUE)
        // AnswerFragment sits under /me/activity/, while AnswerActivity is registered at
        // "/me/AnswerActivity" without that segment. Callers need each exact key.
        map["/me/activity/AnswerFragment"] = RouteMeta.build(RouteType.FRAGMENT, AnswerFragment::class.java, "/me/activity/answerfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/LeaveMessageFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaveMessageFragment::class.java, "/me/activity/leavemessagefragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/NewsCommentFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsCommentFragment::class.java, "/me/activity/newscommentfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/MediaCommentFragment"] = RouteMeta.build(RouteType.FRAGMENT, MediaCommentFragment::class.java, "/me/activity/mediacommentfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/IntegralFragment"] = RouteMeta.build(RouteType.FRAGMENT, IntegralFragment::class.java, "/me/activity/integralfragment", "me", null, -1, Int.MIN_VALUE)
        // Unlike IntegralFragment just above, IntegralDaysTaskFragment has no /activity/ segment:
        // its key is "/me/IntegralDaysTaskFragment".
        map["/me/IntegralDaysTaskFragment"] = RouteMeta.build(RouteType.FRAGMENT, IntegralDaysTaskFragment::class.java, "/me/integraldaystaskfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/IntegralRuleActivity"] = RouteMeta.build(RouteType.ACTIVITY, IntegralRuleActivity::class.java, "/me/activity/integralruleactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/InviteCodeActivity"] = RouteMeta.build(RouteType.ACTIVITY, InviteCodeActivity::class.java, "/me/activity/invitecodeactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/LightHouseActivity"] = RouteMeta.build(RouteType.ACTIVITY, LightHouseActivity::class.java, "/me/activity/lighthouseactivity", "me", null, -1, Int.MIN_VALUE)
        // There are two appointment screens. Their fragments are registered further down under
        // /me/fragment/ and are imported from the me package rather than com.dravator.basic.me.
        map["/me/activity/LiveAppointmentActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveAppointmentActivity::class.java, "/me/activity/liveappointmentactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/LiveNewAppointmentActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveNewAppointmentActivity::class.java, "/me/activity/livenewappointmentactivity", "me", null, -1, Int.MIN_VALUE)
        // Settings pages are split across segments: SettingActivity is under /me/activity/, while
        // the broadcast and font-size settings sit directly under /me/.
        map["/me/activity/SettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, SettingActivity::class.java, "/me/activity/settingactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/activity/SlidingVerifyActivity"] = RouteMeta.build(RouteType.ACTIVITY, SlidingVerifyActivity::class.java, "/me/activity/slidingverifyactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/AnswerActivity"] = RouteMeta.build(RouteType.ACTIVITY, AnswerActivity::class.java, "/me/answeractivity", "me", null, -1, Int.MIN_VALUE)
        // The key and the class differ here: "/me/bindPhone" opens BindOrModifyPhoneActivity, and
        // its path is stored as "/me/bindphone".
        map["/me/bindPhone"] = RouteMeta.build(RouteType.ACTIVITY, BindOrModifyPhoneActivity::class.java, "/me/bindphone", "me", null, -1, Int.MIN_VALUE)
        map["/me/BroadcastSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, BroadcastSettingActivity::class.java, "/me/broadcastsettingactivity", "me", null, -1, Int.MIN_VALUE)
        // Another renamed key: "/me/burstActivity" maps to BurstListActivity, and
        // "/me/burstFragment" two lines down maps to BurstListFragment. The detail and submit
        // pages keep their class names as keys.
        map["/me/burstActivity"] = RouteMeta.build(RouteType.ACTIVITY, BurstListActivity::class.java, "/me/burstactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/BurstDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, BurstDetailActivity::class.java, "/me/burstdetailactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/burstFragment"] = RouteMeta.build(RouteType.FRAGMENT, BurstListFragment::class.java, "/me/burstfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/BurstSubmitActivity"] = RouteMeta.build(RouteType.ACTIVITY, BurstSubmitActivity::class.java, "/me/burstsubmitactivity", "me", null, -1, Int.MIN_VALUE)
        // This key is upper case with underscores, and lowercasing gives "/me/check_user_login". A
        // caller writing the lowercase form would miss it, because the map is keyed by the exact
        // string.
        map["/me/CHECK_USER_LOGIN"] = RouteMeta.build(RouteType.ACTIVITY, CheckUserLoginActivity::class.java, "/me/check_user_login", "me", null, -1, Int.MIN_VALUE)
        map["/me/FeedBackActivity"] = RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity::class.java, "/me/feedbackactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/FeedBackDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, FeedBackDetailActivity::class.java, "/me/feedbackdetailactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/FindPwdActivity"] = RouteMeta.build(RouteType.ACTIVITY, FindPwdActivity::class.java, "/me/findpwdactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/FontSizeSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, FontSizeSettingActivity::class.java, "/me/fontsizesettingactivity", "me", null, -1, Int.MIN_VALUE)
        // These are the only keys with a /fragment/ segment. Both classes are imported from the me
        // package.
        map["/me/fragment/LiveAppointmentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveAppointmentFragment::class.java, "/me/fragment/liveappointmentfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/fragment/LiveNewAppointmentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveNewAppointmentFragment::class.java, "/me/fragment/livenewappointmentfragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/HistoryActivity"] = RouteMeta.build(RouteType.ACTIVITY, HistoryActivity::class.java, "/me/historyactivity", "me", null, -1, Int.MIN_VALUE)
        // LeaveMessageActivity is directly under /me/, while its fragment above is under
        // /me/activity/.
        map["/me/LeaveMessageActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaveMessageActivity::class.java, "/me/leavemessageactivity", "me", null, -1, Int.MIN_VALUE)
        // Phone login uses a lower-camel key; the stored path is "/me/loginbyphone".
        map["/me/loginByPhone"] = RouteMeta.build(RouteType.ACTIVITY, LoginByPhoneActivity::class.java, "/me/loginbyphone", "me", null, -1, Int.MIN_VALUE)
        // meActivity and meFragment pair the account screen with its embeddable fragment. The
        // ACTIVITY or FRAGMENT type is what separates them.
        map["/me/meActivity"] = RouteMeta.build(RouteType.ACTIVITY, MeActivity::class.java, "/me/meactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/meFragment"] = RouteMeta.build(RouteType.FRAGMENT, MeFragment::class.java, "/me/mefragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/ModifyInfoActivity"] = RouteMeta.build(RouteType.ACTIVITY, ModifyInfoActivity::class.java, "/me/modifyinfoactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/ModifyPwdActivity"] = RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity::class.java, "/me/modifypwdactivity", "me", null, -1, Int.MIN_VALUE)
        // There are two MyCKXXMsg keys, the list and its detail, each matching its class name.
        map["/me/MyCKXXMsgActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyCKXXMsgActivity::class.java, "/me/myckxxmsgactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/MyCKXXMsgDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyCKXXMsgDetailActivity::class.java, "/me/myckxxmsgdetailactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/MyCollectActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity::class.java, "/me/mycollectactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/MyEntryActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyEntryActivity::class.java, "/me/myentryactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/MyMessageFragment"] = RouteMeta.build(RouteType.FRAGMENT, MyMessageFragment::class.java, "/me/mymessagefragment", "me", null, -1, Int.MIN_VALUE)
        // This key names an activity that is not the class: "/me/MyMsgActivity" opens
        // PushListActivity. Its detail page, PushDetailActivity, is registered two lines below
        // under its own name.
        map["/me/MyMsgActivity"] = RouteMeta.build(RouteType.ACTIVITY, PushListActivity::class.java, "/me/mymsgactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/PromotionActivity"] = RouteMeta.build(RouteType.ACTIVITY, PromotionActivity::class.java, "/me/promotionactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/PushDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, PushDetailActivity::class.java, "/me/pushdetailactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/RealNameAuthenticationActivity"] = RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationActivity::class.java, "/me/realnameauthenticationactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/ReceivedCommentActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReceivedCommentActivity::class.java, "/me/receivedcommentactivity", "me", null, -1, Int.MIN_VALUE)
        // The key is singular and the class plural: "/me/ShotDetailActivity" opens
        // ShotDetailsActivity. VideoListFragment, from the same shot package, is at
        // "/me/videoListFragment".
        map["/me/ShotDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShotDetailsActivity::class.java, "/me/shotdetailactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/SetPassActivity"] = RouteMeta.build(RouteType.ACTIVITY, SetPassActivity::class.java, "/me/setpassactivity", "me", null, -1, Int.MIN_VALUE)
        map["/me/TranslationMessageFragment"] = RouteMeta.build(RouteType.FRAGMENT, TranslationMessageFragment::class.java, "/me/translationmessagefragment", "me", null, -1, Int.MIN_VALUE)
        map["/me/videoListFragment"] = RouteMeta.build(RouteType.FRAGMENT, VideoListFragment::class.java, "/me/videolistfragment", "me", null, -1, Int.MIN_VALUE)
        // This is the last put. The 61 entries of this method all share group "me", so they are
        // registered together by a single call.
        map["/me/XuanChengModifyPwdActivity"] = RouteMeta.build(RouteType.ACTIVITY, XuanChengModifyPwdActivity::class.java, "/me/xuanchengmodifypwdactivity", "me", null, -1, Int.MIN_VALUE)
    }
}
