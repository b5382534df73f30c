package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.dao.model.events.ChannelSelectEvent;
import com.dravator.basic.dao.model.response.ChannelBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.adapter.FragmentListPagerAdapter;

/**
 * Links the channel picker to a channel pager: when a channel is picked (a
 * {@link ChannelSelectEvent}, e.g. from SelectChannelActivity), the pager shows that channel's page
 * (matched by id in the page's live channel list). Listens from creation until
 * {@link #onDestroy(Fragment)}.
 */
public class ChannelPageHelper {

    private final ViewPager viewPager;
    private final FragmentListPagerAdapter adapter;
    private final List<ChannelBean> channels;

    public ChannelPageHelper(Fragment fragment, ViewPager viewPager, FragmentListPagerAdapter adapter, List<ChannelBean> channels) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.channels = channels;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSelected(ChannelSelectEvent event) {
        ChannelBean picked = event.getChannelBean();
        if (picked == null) {
            return;
        }
        for (int i = 0; i < channels.size() && i < adapter.getCount(); i++) {
            if (picked.getId() != null && picked.getId().equals(channels.get(i).getId())) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    public void onDestroy(Fragment fragment) {
        EventBus.getDefault().unregister(this);
    }
}
