package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's time-ordered topic channel list (TopicChannelPagerAdapter opens it for the time style only): only the topic channel list it varies.
 */
@Route(path = "/news/TopicTimeChannelListFragment")
public class TopicTimeChannelListFragment extends TopicChannelListFragment {
}
