package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's calendar channel page (aliases with "rili_", or "bsNews", not served on this site): only the news channel page it varies.
 */
@Route(path = "/news/fragment/NewsCalendarFragment")
public class NewsCalendarFragment extends NewsFragment {
}
