package com.dravator.basic.news.fragment;
import app.news.fragment.NewsFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's policy list page (CqljPolicyActivity hosts it): only the news channel page it varies.
 */
@Route(path = "/news/fragment/CqljPolicyFragment")
public class CqljPolicyFragment extends NewsFragment {
}
