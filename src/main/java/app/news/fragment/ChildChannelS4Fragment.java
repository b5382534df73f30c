package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's child channel page: nothing of this site opens it; only the news channel page it varies.
 */
@Route(path = "/news/fragment/ChildChannelS4")
public class ChildChannelS4Fragment extends NewsFragment {
}
