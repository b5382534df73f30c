package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Main tab page of the SGY site (MainSGY2Fragment and MainSGY3Fragment are its later versions). This site never opens it (its site check is false), so it is the
 * {@link MainFragment} it varies, under its own route.
 */
@Route(path = "/main/MainSGYFragment")
public class MainSGYFragment extends MainFragment {
}
