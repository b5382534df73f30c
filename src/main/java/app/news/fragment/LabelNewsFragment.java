/*
 * Loads news tagged with the label passed in the fragment arguments, twenty items per page. It
 * hands the results to the parent fragment's list handling. Clicking an item opens it and, unless
 * the adapter is a BaseRecyclerAdapter, refreshes that row.
 */
package app.news.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.params.news.LabelNewsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.adapter.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
@Route(path = "/news/fragment/LabelNewsFragment")
public class LabelNewsFragment extends NewsFragment {

    public String newsLabel;

    @Override
    public void getData() {
        if (presenter == null) {
            return;
        }
        LabelNewsParams params = new LabelNewsParams();
        params.setPageNum(pageNum);
        // newsLabel comes from the "KEY_NEWS_LABEL" argument and stays null if initBundle received
        // no bundle.
        params.setCodeNames(newsLabel);
        params.setPageSize(20);
        presenter.requestNewsByLabel(params);
    }

    @Override
    public void handleNewsListResult(NewsContentResult newsResult) {
        if (newsResult != null) {
            //无更多数据
            noMoreData(newsResult.noMoreData());
            handleNewsList(newsResult.getList());
        }
        // This runs even when the result is null, so the empty view still matches whatever the
        // list holds.
        updateEmptyView();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            newsLabel = bundle.getString("KEY_NEWS_LABEL");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        openNewsItem(view, (NewsItemBean) adapter.getItem(position));
        if (!(adapter instanceof BaseRecyclerAdapter)) {
            // Adapter positions do not count header views, while row indexes do. For example, with
            // one header, item position 2 is row 3. The position is passed as the change payload.
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, position);
        }
    }
}
