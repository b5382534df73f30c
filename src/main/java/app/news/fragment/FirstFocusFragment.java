package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's focus channel page (alias "cankaodygz", not served on this site): only the news channel page it varies.
 */
@Route(path = "/news/fragment/FirstFocusFragment")
public class FirstFocusFragment extends NewsFragment {
}
