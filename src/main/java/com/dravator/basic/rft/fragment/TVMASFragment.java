package com.dravator.basic.rft.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * TV tab of the sites that split radio and TV; this site does not, so it never opens this route:
 * the radio/TV channel tab under that route.
 */
@Route(path = "/rft/TVMASFragment")
public class TVMASFragment extends RFTFragment {
}
