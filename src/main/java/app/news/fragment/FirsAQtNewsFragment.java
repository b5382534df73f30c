package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's first news page (the alternate first channel of SiteConfig.isAltFirstNewsSite(), false here): only the first news page it varies.
 */
@Route(path = "/news/fragment/FirsAQtNewsFragment")
public class FirsAQtNewsFragment extends FirstNewsFragment {
}
