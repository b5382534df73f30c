/*
 * Extends NewsAdapter with a live-stream row. Items whose contentType is 502 map to view type 502
 * and are bound by NewsSTLiveHolder; every other item falls back to the parent's type mapping.
 */
package app.adapter

import android.content.Context
import com.dravator.basic.core.R
import com.dravator.basic.core.holder.NewsSTLiveHolder
import com.dravator.basic.dao.model.response.news.NewsItemBean

/**
 * 直播
 */
class LiveNewsAdapter(context: Context): NewsAdapter(context) {
    companion object{

    }

    init {
        //直播
        addItemType(502, R.layout.news_item_style_live, NewsSTLiveHolder::class.java)
        addChildClickViewIds(R.id.group_iv_operate_first)
    }

    override fun getItemType(bean: NewsItemBean?): Int {
        if (bean != null && bean.contentType == 502) return 502 // 直播
        return super.getItemType(bean)
    }
}
