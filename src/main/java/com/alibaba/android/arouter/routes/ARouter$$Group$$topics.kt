/*
 * Fills ARouter's route map for the topics group with 15 entries, 13 activities and 2 fragments,
 * each pairing a navigation key with the class it opens. The method writes only into the map it is
 * given and keeps nothing itself, so repeated calls put the same entries again. Every key is
 * "/topics/" followed by the destination's simple class name exactly, so a route can be found from
 * the class name, and the stored path is that key lowercased, as in "/topics/followfragment" for
 * FollowFragment.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.topics.activity.CreateDynamicsActivity
import net.dravator.topics.activity.MediaPreviewActivity
import net.dravator.topics.activity.MoreTopicActivity
import net.dravator.topics.activity.MyAttentionActivity
import net.dravator.topics.activity.MyReleaseActivity
import net.dravator.topics.activity.PlateDetailActivity
import net.dravator.topics.activity.PostCommentActivity
import net.dravator.topics.activity.PostDetailActivity
import net.dravator.topics.activity.ReleaseActivity
import net.dravator.topics.activity.ScPostDetailActivity
import net.dravator.topics.activity.TopicDetailActivity
import net.dravator.topics.activity.TopicSecondActivity
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.fragment.FollowFragment
import net.dravator.topics.fragment.InteractionTopicFragment

/**
 * Registers group "topics", the community topic pages: every key starts with "/topics/" and
 * passes "topics" as its group; the stored path is the key lowercased. A null map registers
 * nothing.
 */
class `ARouter$$Group$$topics` : IRouteGroup {
    /**
     * Every RouteMeta.build call passes null for parameter types, -1 as priority and Int.MIN_VALUE
     * as extra; only the type, class and path vary, and the group is always "topics".
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map gets no routes and raises no error.
        if (map == null) {
            return
        }
        // Entries follow the alphabetical order of their keys; keeping that order makes a doubled
        // key easy to spot, since a second put with the same key would replace the first.
        map["/topics/CreateDynamicsActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateDynamicsActivity::class.java, "/topics/createdynamicsactivity", "topics", null, -1, Int.MIN_VALUE)
        // FollowFragment and the next entry are the only fragment routes of this group; as
        // RouteType.FRAGMENT routes, navigating to them yields a fragment object instead of
        // starting a screen.
        map["/topics/FollowFragment"] = RouteMeta.build(RouteType.FRAGMENT, FollowFragment::class.java, "/topics/followfragment", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/InteractionTopicFragment"] = RouteMeta.build(RouteType.FRAGMENT, InteractionTopicFragment::class.java, "/topics/interactiontopicfragment", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/MediaPreviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, MediaPreviewActivity::class.java, "/topics/mediapreviewactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/MoreTopicActivity"] = RouteMeta.build(RouteType.ACTIVITY, MoreTopicActivity::class.java, "/topics/moretopicactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/MyAttentionActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyAttentionActivity::class.java, "/topics/myattentionactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/MyReleaseActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyReleaseActivity::class.java, "/topics/myreleaseactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/PlateDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, PlateDetailActivity::class.java, "/topics/platedetailactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/PostCommentActivity"] = RouteMeta.build(RouteType.ACTIVITY, PostCommentActivity::class.java, "/topics/postcommentactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/PostDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity::class.java, "/topics/postdetailactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/ReleaseActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReleaseActivity::class.java, "/topics/releaseactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/ScPostDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ScPostDetailActivity::class.java, "/topics/scpostdetailactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/TopicDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity::class.java, "/topics/topicdetailactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/TopicSecondActivity"] = RouteMeta.build(RouteType.ACTIVITY, TopicSecondActivity::class.java, "/topics/topicsecondactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/UserPageActivity"] = RouteMeta.build(RouteType.ACTIVITY, UserPageActivity::class.java, "/topics/userpageactivity", "topics", null, -1, Int.MIN_VALUE)
    }
}
