/*
 * Sends topic items whose content type is 6 and whose list pattern is 10, 7 or 2 to an image-only
 * topic layout, registered as type 500. Every other item keeps the type that NewsAdapter gives it.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.TopicWithPicRootOnlyImageHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class TopicOnlyImageAdapter extends NewsAdapter {

    public TopicOnlyImageAdapter(Context context) {
        super(context);
        addItemType(500, R.layout.item_news_list_topic_only_image, TopicWithPicRootOnlyImageHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        // For example, content type 6 with pattern 7 gives 500, while content type 6 with pattern
        // 3 falls through to the parent's mapping.
        if (newsItemBean.getContentType() == 6) {
            int po = newsItemBean.getMListpattern();
            if (po == 10 || po == 7
                    || po == 2) {
                return 500;
            }
        }
        return super.getItemType(newsItemBean);
    }
}
