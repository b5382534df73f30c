package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Another site's topic detail without channels: nothing of this site opens it. Only the topic detail with channels it varies.
 */
@Route(path = "/news/TopicDetailWithoutChannelFragment")
class TopicDetailWithoutChannelFragment : TopicDetailWithChannel2Fragment()
