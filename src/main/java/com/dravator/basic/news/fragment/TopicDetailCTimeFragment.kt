package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Another site's time-line topic detail: nothing of this site opens it. Only the topic detail with channels it varies.
 */
@Route(path = "/news/TopicDetailCTimeFragment")
class TopicDetailCTimeFragment : TopicDetailWithChannel2Fragment()
