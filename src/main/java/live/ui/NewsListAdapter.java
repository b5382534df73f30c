package live.ui;

import app.adapter.NewsAdapter;

import com.dravator.basic.common.utils.AppContextUtils;

/**
 * The news list of NewsListFragment (the flash hot-rank page); its rows are those of
 * {@link NewsAdapter}. The page builds it without a context, so it takes the application's.
 */
public class NewsListAdapter extends NewsAdapter {

    public NewsListAdapter() {
        super(AppContextUtils.getAppContext());
    }
}
