/*
 * Shows pages of news entries, each page a nested grid drawn by TbChannelAdapter with the
 * configured per-line column count. The page list is stored as a view tag, so a recycled page
 * keeps its adapter only when bound to the same list object again. Taps on entries go through
 * handleNewsItemClick.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class NewsPagerAdapter extends BaseQuickAdapter<List<NewsItemBean>, BaseViewHolder> {

    public NewsPagerAdapter(List<List<NewsItemBean>> dataList) {
        super(R.layout.recycler_item_child_channel_pager, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, List<NewsItemBean> rcListItemBean) {
        RecyclerView childRecyclerView = holder.getView(R.id.recycler_view);
        if (childRecyclerView.getLayoutManager() == null) {
            childRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                    AppFeatureConfig.getFetchCenterNavLineItemNum()));
        }
        BaseRecyclerAdapter adapter;
        // The tag is compared by reference, so a different list instance builds a new adapter even
        // when its contents are equal.
        if (childRecyclerView.getAdapter() == null
                || childRecyclerView.getTag(R.id.recycler_view) != rcListItemBean) {
            adapter = new TbChannelAdapter(getContext(), rcListItemBean);
            childRecyclerView.setAdapter(adapter);
            childRecyclerView.setTag(R.id.recycler_view, rcListItemBean);
        } else {
            adapter = (TbChannelAdapter) childRecyclerView.getAdapter();
        }
        adapter.setItemClickListener((position, data, parent) -> handleNewsItemClick(position, (NewsItemBean) data, parent));
    }

    private void handleNewsItemClick(int position, NewsItemBean newsItemBean, View view) {
        // Content type 102 opens main tab 2 instead of the entry itself; TbChannelAdapter draws
        // those entries with the more icon.
        if (newsItemBean.getContentType() == 102) {
            RouteNavigator.openMainTab(getContext(), 2);
        } else {
            RouteNavigator.openNewsItem(getContext(), newsItemBean);
        }
    }
}
