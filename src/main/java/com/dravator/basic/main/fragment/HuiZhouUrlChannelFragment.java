/*
 * Registers a URL channel page under its router path whose only change is that
 * isSupportedByPlatform always returns false.
 */
package com.dravator.basic.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/HuiZhouUrlChannelFragment")
public class HuiZhouUrlChannelFragment extends UrlChannelFragment {

    public boolean isSupportedByPlatform() {
        return false;
    }
}
