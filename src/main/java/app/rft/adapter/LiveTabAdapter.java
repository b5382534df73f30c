/*
 * ViewPager2 tab adapter for one live channel. Its pages are the EPG schedule, the channel's VOD
 * list and a routed chat fragment; only the EPG page is used when SiteConfig asks for EPG only or
 * the large title style. Page ids include the channel id, so calling setLiveBean with another
 * channel and then notifying the adapter produces new ids and fresh fragments instead of reusing
 * the old channel's fragments.
 */
package app.rft.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.channel.RouteNavigator;

import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.fragment.EPGFragment;
import com.dravator.basic.rft.fragment.RftVodListFragment;

public class LiveTabAdapter extends FragmentStateAdapter {

    public RTFLiveBean liveBean;

    /**
     * Only stores the bean; the caller must notify the adapter afterwards for the pages to change.
     */
    public void setLiveBean(RTFLiveBean bean) {
        this.liveBean = bean;
    }

    public LiveTabAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return !SiteConfig.isEpgOnly() && !SiteConfig.isLargeTitleStyle() ? 3 : 1;
    }

    @Override
    public long getItemId(int position) {
        // For example, a channel id that hashes to 1000 gives page ids 1000, 1001 and 1002; with
        // no bean the ids are 0, 1 and 2.
        return liveBean != null? position + liveBean.getId().hashCode() : position;
    }

    /**
     * Overridden together with getItemId, as FragmentStateAdapter requires, so a saved fragment is
     * kept only while its id belongs to the current page set.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        // Without a bean, a placeholder text fragment fills the page.
        if (liveBean == null) {
            return TestFragment.newInstance("暂无内容", null);
        }
        if (SiteConfig.isEpgOnly()) {
            return EPGFragment.newInstance(liveBean.isOpenRecord(), liveBean.getId(), liveBean.getIsBroadcastImg());
        } else {
            if (position == 0) {
                return EPGFragment.newInstance(liveBean.isOpenRecord(), liveBean.getId(), liveBean.getIsBroadcastImg());
            } else if (position == 1) {
                return RftVodListFragment.newInstance(liveBean.getId(), 2);
            }
            // Any position past 1 gets the chat fragment, which is built by route with polling
            // turned on and the bean passed as a parcelable.
            Bundle bundle = new Bundle();
            bundle.putString("channelId", liveBean.getId());
            bundle.putInt("RTFType", 2);
            bundle.putBoolean("IS_POLLING", true);
            bundle.putParcelable("rtfLiveBean", liveBean);
            return RouteNavigator.getFragmentForRoute("/rft/RftChatFragment", bundle);
        }
    }
}
