/*
 * Maps news items onto the reporter live video holder. Content type 17 is registered with its
 * layout and holder class, and every other item returns type 0. Items are keyed by id, and the
 * live flag and extra text are kept in public fields.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsReporterLiveHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class ReporterLiveAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {

    public String extraText;

    public boolean live;

    public ReporterLiveAdapter(Context context) {
        super(context);
        addItemType(17, R.layout.news_item_reporter_live_video, NewsReporterLiveHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean entry) {
        if (entry.getContentType() == 17) {
            return entry.getContentType();
        }
        return 0;
    }

    @Override
    public String getItemKey(NewsItemBean entry) {
        return entry.getId();
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean getLive() {
        return this.live;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }
}
