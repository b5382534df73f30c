package carousel;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * Pages of a style card's banner: the card's news items, shown as the pages of a topic banner.
 */
public class StyleCardBannerAdapter extends TopicBannerAdapter {

    public StyleCardBannerAdapter(List<NewsItemBean> data) {
        super(data);
    }
}
