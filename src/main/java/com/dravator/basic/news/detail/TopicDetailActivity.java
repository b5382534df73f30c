package com.dravator.basic.news.detail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment;
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding;

/**
 * The news topic page a topic item of the news list opens (RouteNavigator, contentType 6): hosts
 * the topic detail with its channels, which loads the topic by its id ("topicContentId") and
 * detail file ("detailJsonPath"); "channelId" and "channelName" are handed on to it. Its title bar
 * shows the topic's "title" and a back button that closes it.
 */
@Route(path = "/news/TopicDetailActivity")
public class TopicDetailActivity extends BaseTitleActivity<XinhuaActivityFragmentContainerBinding> {

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setLeftButton(0, R.drawable.ic_back_black, v -> finish());
        titleBar.setTitle(getIntent().getStringExtra("title"));
        TopicDetailWithChannel2Fragment fragment = new TopicDetailWithChannel2Fragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setTopicId(getIntent().getStringExtra("topicContentId"));
        fragment.setDetailJsonPath(getIntent().getStringExtra("detailJsonPath"));
        switchFragment(R.id.fl_content, fragment);
    }
}
