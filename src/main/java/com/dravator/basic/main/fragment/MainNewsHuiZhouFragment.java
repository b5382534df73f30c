package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * News page inside the HuiZhou site's main tab (MainHuiZhouFragment's first tab; it forwards the weather click to it). This site never opens it (its site check is false), so it is the
 * {@link MainFragment} it varies, under its own route.
 */
@Route(path = "/main/MainNewsHuiZhouFragment")
public class MainNewsHuiZhouFragment extends MainFragment {
}
