/*
 * Renders every news item with the no-picture top style-8 layout and holder, registered as type 4.
 * It also keeps a praised flag that only setPraised writes.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsNoPicTopStyle8Holder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class NoPicTopStyle8Adapter extends NewsAdapter {
    public boolean praised;

    public NoPicTopStyle8Adapter(Context context) {
        super(context);
        addItemType(4, R.layout.news_item_no_pic_top_style8, NewsNoPicTopStyle8Holder.class);
    }

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        // Every item maps to type 4, the only type registered here.
        return 4;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }
}
