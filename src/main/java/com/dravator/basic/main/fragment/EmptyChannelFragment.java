/*
 * A placeholder page: it gets a channel through router arguments, stores it, and shows a container
 * layout on a white background.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

@Route(path = "/main/EmptyChannelFragment")
public class EmptyChannelFragment extends BaseFragment {

    public ChannelBean channelBean;

    /**
     * Builds the fragment through the router, passing the channel as a Parcelable under "channel".
     * The cast requires the route to resolve to this class.
     */
    public static EmptyChannelFragment newInstance(ChannelBean channelBean) {
        return ((EmptyChannelFragment) ARouter.getInstance()
                .build("/main/EmptyChannelFragment")
                .withParcelable("channel", channelBean)
                .navigation());
    }

    @Override
    public int getLayoutId() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the same "channel" key that newInstance writes. The bundle must not be null.
        channelBean = bundle.getParcelable("channel");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rootView.setBackgroundResource(R.color.white);
    }
}
