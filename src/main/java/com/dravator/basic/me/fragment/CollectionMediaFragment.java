package com.dravator.basic.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The signed-in user's favourites among media accounts' articles (content type 11), the second
 * tab of the favourites screen.
 */
@Route(path = "/me/activity/CollectionMediaFragment")
public class CollectionMediaFragment extends CollectionFragment {

    @Override
    protected String contentType() {
        return "11";
    }
}
