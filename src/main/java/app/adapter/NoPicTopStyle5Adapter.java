/*
 * Shows every NewsAdapter row with the no-picture top style 5 layout and holder, and keeps a flag
 * for whether the top tag shows.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsNoPicTopStyle5Holder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class NoPicTopStyle5Adapter extends NewsAdapter {

    private boolean topTagVisible;

    public NoPicTopStyle5Adapter(Context context) {
        super(context);
        registerHolder(4, R.layout.news_item_no_pic_top_style5, NewsNoPicTopStyle5Holder.class);
    }

    public boolean getTopTagVisible() {
        return topTagVisible;
    }

    @Override
    public int getItemType(NewsItemBean newsBean) {
        // Every item maps to type 4, the one holder registered in the constructor, whatever the
        // bean holds.
        return 4;
    }

    public void setTopTagVisible(boolean topTagVisible) {
        this.topTagVisible = topTagVisible;
    }
}
