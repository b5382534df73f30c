package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Another site's topic style B without channels: nothing of this site opens it. Only the topic detail with channels it varies.
 */
@Route(path = "/news/TopicBWithoutChannelFragment")
class TopicBWithoutChannelFragment : TopicDetailWithChannel2Fragment()
