/*
 * A news list fragment whose only change is rendering items through a TopicOnlyImageAdapter built
 * with the fragment's context.
 */
package app.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import app.adapter.TopicOnlyImageAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

@Route(path = "/news/fragment/NewsTopicOnlyImageFragment")
class NewsTopicOnlyImageFragment : NewsFragment() {

    public override
    fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return TopicOnlyImageAdapter(context)
    }
}
