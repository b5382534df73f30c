/*
 * Extends the news list so that items with content type 13 use the PaiHolder layout on pages whose
 * default view type is 111, 209 or 210. Clicks on the select and edit icons are reported as child
 * clicks. The adapter also keeps a search keyword, a list of tags and an editable flag, all
 * exposed through getters.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.PaiHolder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;

public class PaiAdapter extends NewsAdapter {
    public final List<String> tags = new ArrayList<>();
    public String keyword;
    public boolean editable;

    public PaiAdapter(Context context) {
        super(context);
        registerItemType(131, R.layout.news_item_take_hand, PaiHolder.class);
        addChildClickViewIds(R.id.iv_pai_select, R.id.iv_pai_edit);
    }

    @Override
    public int getItemType(NewsItemBean item) {
        // Both conditions must hold; for example, a type 13 item on page 208 falls through to the
        // news adapter's usual choice.
        if (item.getContentType() == 13 &&
                (defaultViewType == 111 || defaultViewType == 209 || defaultViewType == 210)) {
            return 131;
        }
        return super.getItemType(item);
    }

    /** The page the list shows, as its default view type (209: the user's own clips, with their audit state). */
    public int getPageType() {
        return defaultViewType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
