package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The EerDuoSi site's "eerds_nuanrongrong" channel: a channel with its sub-channels as tabs
 * ({@link ChildChannelFragment}) under its own route.
 */
@Route(path = "/main/fragment/NuanRongRongFragment")
public class NuanRongRongFragment extends ChildChannelFragment {
}
