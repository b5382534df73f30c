package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Main tab page of the CQLJ site. This site never opens it (its site check is false), so it is the
 * {@link MainFragment} it varies, under its own route.
 */
@Route(path = "/main/MainCQLJFragment")
public class MainCQLJFragment extends MainFragment {
}
