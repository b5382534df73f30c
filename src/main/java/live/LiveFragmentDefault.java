package live;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.news.fragment.LiveOnListFragment;

/**
 * Another site's live tab page ("/news/liveFragment"): nothing of this site opens it; only the
 * live list page it varies.
 */
@Route(path = "/news/liveFragment")
public class LiveFragmentDefault extends LiveOnListFragment {
}
