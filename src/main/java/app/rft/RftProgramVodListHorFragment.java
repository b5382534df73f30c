/*
 * Keeps the parent list fragment's behaviour and replaces only the layout manager and initData.
 * The factory writes the parent's argument keys and adds "KEY_DATA" for episodes the page already
 * holds. initData shows those episodes directly, or falls back to the parent's loading when there
 * are none.
 */
package app.rft;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.fragment.RftProgramVodListFragment;

import java.util.ArrayList;

/**
 * The programme's episodes as one horizontal row on the on-demand page with comments. Episodes
 * the page already holds are shown at once; otherwise they are loaded as in
 * RftProgramVodListFragment. The episode opened is marked as playing.
 */
@Route(path = "/rft/RftProgramVodListHorFragment")
public class RftProgramVodListHorFragment extends RftProgramVodListFragment {

    public static RftProgramVodListHorFragment newInstance(String programId, String pid, String snippetId, boolean fromChannel,
                                                           int type, int pageNum, VodProgramBean vodProgramBean,
                                                           ArrayList<VodProgramBean> dataList) {
        RftProgramVodListHorFragment fragment = new RftProgramVodListHorFragment();
        Bundle bundle = fragment.getArguments();
        bundle.putString("programId", programId);
        bundle.putString("PID", pid);
        bundle.putString("snippetId", snippetId);
        bundle.putBoolean("fromChannel", fromChannel);
        bundle.putInt("type", type);
        bundle.putInt("pageNum", pageNum);
        bundle.putParcelable("vodProgramBean", vodProgramBean);
        bundle.putParcelableArrayList("KEY_DATA", dataList);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The "false" keeps the normal left-to-right order of episodes.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ArrayList<VodProgramBean> dataList = getArguments().getParcelableArrayList("KEY_DATA");
        // Set before either branch, so the playing mark applies both to episodes that were passed
        // in and to episodes the parent loads.
        adapter.playingId = getArguments().getString("PID");
        // A null or empty list both mean the page had nothing, so the parent fetches the episodes.
        if (dataList == null || dataList.isEmpty()) {
            super.initData(savedInstanceState);
        } else {
            adapter.setList(dataList);
        }
    }
}
