package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Another site's time-ordered topic channels: nothing of this site opens it. Only the topic detail with channels it varies.
 */
@Route(path = "/news/TopicTimeChannelFragment")
class TopicTimeChannelFragment : TopicDetailWithChannel2Fragment()
