package live;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import live.ui.LiveOnAdapter;

/**
 * The pages of the on-air live carousel in the live list header: each page is an on-air live row
 * of {@link LiveOnAdapter} (cover and title).
 */
public class LiveOnCarouselAdapter extends LiveOnAdapter {
    public LiveOnCarouselAdapter(List<NewsItemBean> data) {
        super(data);
    }
}
