package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.shortvideo.ShortVideoListFragment;

/**
 * The vertical short-video list opened without a list in hand: as a channel tab (short-video
 * channels, the "channel" argument names the channel) or as a page's list (the
 * "shortVideoType" argument, e.g. 1 for the liked videos). It loads the first page itself.
 */
@Route(path = "/main/VerticalShortVideoFragment")
public class VerticalShortVideoFragment extends ShortVideoListFragment {

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (TextUtils.isEmpty(channelId) && channel != null) {
            channelId = channel.getId();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (initialList == null || initialList.isEmpty()) {
            onRefresh(refreshLayout);
        }
    }
}
