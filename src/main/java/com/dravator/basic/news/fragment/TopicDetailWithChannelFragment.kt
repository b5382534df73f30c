package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Another site's earlier topic detail with channels: nothing of this site opens it. Only the topic detail with channels it varies.
 */
@Route(path = "/news/TopicDetailWithChannelFragment")
class TopicDetailWithChannelFragment : TopicDetailWithChannel2Fragment()
