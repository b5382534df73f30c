package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A link channel whose page is a live broadcast (links on wx.shuazhibo.com): the link channel's
 * web page ({@link UrlChannelFragment}) under its own route, which NewsActivity and
 * MASRadioActivity treat like the link channel.
 */
@Route(path = "/main/UrlChannelOrdosBroadcastFragment")
public class UrlChannelOrdosBroadcastFragment extends UrlChannelFragment {
}
