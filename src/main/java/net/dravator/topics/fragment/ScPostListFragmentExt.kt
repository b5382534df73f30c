package net.dravator.topics.fragment

import net.dravator.topics.R

/** Covers a community post list with its empty view: that picture and message (the defaults of [ScPostListFragment.showDataEmpty]). */
fun ScPostListFragment.showEmpty(resId: Int = R.drawable.sc_ic_empty, message: String = "暂无内容") {
    showDataEmpty(resId, message)
}
