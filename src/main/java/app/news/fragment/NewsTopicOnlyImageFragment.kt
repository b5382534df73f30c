package app.news.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import app.adapter.TopicOnlyImageAdapter

@Route(path = "/news/fragment/NewsTopicOnlyImageFragment")
class NewsTopicOnlyImageFragment : NewsFragment() {

    public override
    /**
     * Only the adapter differs; everything else is inherited from NewsFragment.
     */
    fun getRecyclerAdapter(): kb.e_2<*, *> {
        return TopicOnlyImageAdapter(context)
    }
}
