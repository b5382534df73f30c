package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's bank channel page (opened only when SiteConfig.isShiTingSite(), false here): only the news channel page it varies.
 */
@Route(path = "/news/fragment/GzBankFragment")
public class GzBankFragment extends NewsFragment {
}
