package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Third version of the SGY site's main tab page. This site never opens it (its site check is false), so it is the
 * {@link MainFragment} it varies, under its own route.
 */
@Route(path = "/main/MainSGY3Fragment")
public class MainSGY3Fragment extends MainFragment {
}
