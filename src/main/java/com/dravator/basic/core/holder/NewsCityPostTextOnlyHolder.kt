/*
 * Binds a text-only post and adds nothing beyond the parent's title, author and count binding.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import com.dravator.basic.dao.model.response.news.NewsItemBean

/**
 * title/userInfo
 */
class NewsCityPostTextOnlyHolder(adapter: NewsAdapter) : NewsCityPostInfoHolder(adapter) {
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        super.bindData(holder, data, i)
    }
}
