package com.dravator.basic.news.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment;

/**
 * The news topic page a topic item of the news list opens (RouteNavigator, contentType 6): hosts
 * the topic detail with its channels, which loads the topic by its id ("topicContentId") and
 * detail file ("detailJsonPath"); "channelId" and "channelName" are handed on to it.
 */
@Route(path = "/news/TopicDetailActivity")
public class TopicDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        TopicDetailWithChannel2Fragment fragment = new TopicDetailWithChannel2Fragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setTopicId(getIntent().getStringExtra("topicContentId"));
        fragment.setDetailJsonPath(getIntent().getStringExtra("detailJsonPath"));
        switchFragment(R.id.fl_content, fragment);
    }
}
