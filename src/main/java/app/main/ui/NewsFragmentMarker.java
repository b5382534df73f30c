package app.main.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.news.fragment.NewsFragment;

/**
 * The news list of a sub-site (street) channel, opened by SubstationDetailActivity and for the
 * user's bound street channel: a {@link NewsFragment} that NewsActivity recognises by its class
 * to give its title bar the theme colour.
 */
@Route(path = "/main/SubstationDetailFragment")
public class NewsFragmentMarker extends NewsFragment {
}
