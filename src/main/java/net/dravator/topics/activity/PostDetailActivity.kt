package net.dravator.topics.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The post page of the sites without the Sc topic style (news lists open posts here); it shows a
 * post as [ScPostDetailActivity] does and answers the same results.
 */
@Route(path = "/topics/PostDetailActivity")
class PostDetailActivity : ScPostDetailActivity()
