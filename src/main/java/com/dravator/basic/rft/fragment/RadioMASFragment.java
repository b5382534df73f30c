package com.dravator.basic.rft.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Radio tab of the sites that split or mix radio and TV; this site is neither, so it never opens
 * this route: the radio/TV channel tab under that route.
 */
@Route(path = "/rft/RadioMASFragment")
public class RadioMASFragment extends RFTFragment {
}
