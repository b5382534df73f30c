package com.dravator.basic.rft.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import java.util.HashMap;

/**
 * A programme's recorded episodes on its on-demand page ("sort" 1 the full programmes, 2 the
 * highlights, none all); the episode being played is marked.
 */
@Route(path = "/rft/RftProgramVodListFragment")
public class RftProgramVodListFragment extends RftVodListFragment {

    public static RftProgramVodListFragment newInstance(String programId, String pid, int type) {
        return newInstance(programId, pid, type, 0);
    }

    public static RftProgramVodListFragment newInstance(String programId, String pid, int type, int sort) {
        RftProgramVodListFragment fragment = new RftProgramVodListFragment();
        fragment.getArguments().putString("programId", programId);
        fragment.getArguments().putString("PID", pid);
        fragment.getArguments().putInt("type", type);
        fragment.getArguments().putInt("sort", sort);
        return fragment;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("programId", getArguments().getString("programId"));
        if (getArguments().getInt("sort") != 0) {
            params.put("sort", String.valueOf(getArguments().getInt("sort")));
        }
        return params;
    }

    /** Marks the episode with this id as playing (or not) and unmarks the others. */
    public void setVideoListStatus(String id, boolean isPlaying) {
        adapter.playingId = isPlaying ? id : null;
        adapter.notifyDataSetChanged();
    }
}
