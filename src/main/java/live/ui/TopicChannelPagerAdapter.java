/*
 * Supplies one page per topic channel to a pager, titling each tab with the channel name and
 * creating each page through an ARouter route. getItem copies the channel's fields into a fresh
 * NewsTopicBean and passes it as a route argument together with the parent channel id and name
 * kept in the public fields.
 */
package live.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.topic.TopicChannelBean;

import java.util.List;

public class TopicChannelPagerAdapter extends FragmentPagerAdapter {
    public List<TopicChannelBean> channels;
    public String channelId;
    public String channelName;

    public TopicChannelPagerAdapter(FragmentManager fm, List<TopicChannelBean> channels, String channelId, String channelName) {
        // With this behavior only the current page is moved to the resumed state; other attached
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channels;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public Fragment getItem(int position) {
        TopicChannelBean channel = channels.get(position);
        NewsTopicBean topicBean = new NewsTopicBean();
        topicBean.setTitle(channel.getName());
        topicBean.setId(channel.getId());
        topicBean.setGroupJsonUrl(channel.getGroupJsonUrl());
        topicBean.setTopicGroupType(channel.getTopicGroupType());
        topicBean.setVersion(channel.getVersion());
        // A version of 0 is replaced with the current time in milliseconds, so the bean handed to
        // the fragment never carries 0.
        if (topicBean.getVersion() == 0) {
            topicBean.setVersion(System.currentTimeMillis());
        }
        // The route returns a plain Object; the cast relies on this path resolving to a Fragment.
        return (Fragment) ARouter.getInstance()
                .build("/news/TopicTimeChannelListFragment")
                .withParcelable("topicBean", topicBean)
                .withString("channelId", channelId)
                .withString("channelName", channelName)
                .navigation();
    }

    @Override
    public int getCount() {
        // A null list yields no pages; getItem and getPageTitle index the list directly and expect
        // a position below this count.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }
}
