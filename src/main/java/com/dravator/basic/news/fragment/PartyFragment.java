package com.dravator.basic.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.news.fragment.NewsFragment;

/**
 * The page of a channel whose source type is "party": the channel (argument "channel") shown as
 * the news list {@link NewsFragment} shows it.
 */
@Route(path = "/new/PartyFragment")
public class PartyFragment extends NewsFragment {
}
