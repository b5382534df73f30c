package com.dravator.basic.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A survey's page inside VoteDetailActivity: shown like a vote's page, from the "contentUrl"
 * argument.
 */
@Route(path = "/news/SurveyDetailFragment")
public class SurveyDetailFragment extends VoteDetailFragment {
}
