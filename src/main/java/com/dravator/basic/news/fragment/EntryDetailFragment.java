package com.dravator.basic.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * An entry (sign-up) page inside VoteDetailActivity: shown like a vote's page, from the
 * "contentUrl" argument.
 */
@Route(path = "/news/EntryDetailFragment")
public class EntryDetailFragment extends VoteDetailFragment {
}
