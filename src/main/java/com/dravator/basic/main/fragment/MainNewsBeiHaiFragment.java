package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * News page inside the BeiHai site's main tab. This site never opens it (its site check is false), so it is the
 * {@link MainFragment} it varies, under its own route.
 */
@Route(path = "/main/MainNewsBeiHaiFragment")
public class MainNewsBeiHaiFragment extends MainFragment {
}
