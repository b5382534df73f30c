/*
 * Tab pager in which each title string picks the fragment for its tab: the schedule, the VOD list,
 * chat, or the VOD list for any other title. update replaces the titles and the channel values,
 * then refreshes the pager. getItemPosition answers POSITION_NONE, so every existing fragment is
 * recreated from the new values.
 */
package app.rft.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.channel.RouteNavigator;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.fragment.EPGFragment;
import com.dravator.basic.rft.fragment.RftVodListFragment;

import java.util.ArrayList;
import java.util.List;

public class ProgramPagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;

    public RTFLiveBean liveBean;

    public int rtfType;

    public String programId;

    public String channelId;

    public FragmentManager fragmentManager;

    public ProgramPagerAdapter(FragmentManager fragmentManager, List<String> titles, RTFLiveBean liveBean, int rtfType, String programId, String channelId) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // The titles are copied, so later changes to the caller's list do not alter the tabs; a
        // null list gives an empty pager.
        this.titles = titles != null ? new ArrayList<>(titles) : new ArrayList<>();
        this.liveBean = liveBean;
        this.rtfType = rtfType;
        this.programId = programId;
        this.channelId = channelId;
    }

    @Override
    public Fragment getItem(int position) {
        // Titles are matched by exact string; liveBean must be non-null for every title except
        // chat.
        if (titles.get(position).equals("节目单")) {
            return EPGFragment.newInstance(liveBean.isOpenRecord(), liveBean.getId(), liveBean.getIsBroadcastImg());
        } else if (titles.get(position).equals("精彩节目")) {
            return RftVodListFragment.newInstance(liveBean.getId(), rtfType);
        } else if (titles.get(position).equals("聊天室")) {
            return createChatFragment();
        }
        // Titles that match none of the three strings fall back to the same VOD list as the second
        // case.
        return RftVodListFragment.newInstance(liveBean.getId(), rtfType);
    }

    /**
     * The chat arguments use the separately passed channelId and programId along with the current
     * rtfType, not the ids on liveBean.
     */
    public final Fragment createChatFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("programId", programId);
        bundle.putInt("RTFType", rtfType);
        bundle.putParcelable("rtfLiveBean", liveBean);
        return RouteNavigator.getFragmentForRoute("/rft/RftChatFragment", bundle);
    }

    public void update(List<String> titles, RTFLiveBean liveBean, int rtfType, String programId, String channelId) {
        this.liveBean = liveBean;
        this.rtfType = rtfType;
        this.programId = programId;
        this.channelId = channelId;
        if (titles == null) {
            this.titles = new ArrayList<>();
        } else {
            // The existing list is cleared and refilled in place; a null argument swaps in a new
            // empty list.
            this.titles.clear();
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * POSITION_NONE makes the pager drop every page after notifyDataSetChanged, so update rebuilds
     * all tabs even when the titles are unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
