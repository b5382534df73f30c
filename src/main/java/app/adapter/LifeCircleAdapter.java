/*
 * Lists city topics, each with a title, a participant count and a nested list of posts. Each row
 * view creates its CityPostCommentAdapter once and feeds it new data on rebinding. This adapter
 * registers itself as that nested adapter's click and child-click listener, so taps on a post open
 * either the author's page or the post itself through RouteNavigator.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config.ClickSourceHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.ArrayList;
import java.util.List;

public class LifeCircleAdapter extends BaseQuickAdapter<CityTopicDetailResponse, BaseViewHolder> implements
        OnItemChildClickListener, OnItemClickListener {

    public LifeCircleAdapter(List<CityTopicDetailResponse> data) {
        super(R.layout.news_item_life_circle_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityTopicDetailResponse item) {
        if (null == item) {
            return;
        }
        TextView titleTv = helper.getView(R.id.tv_title);
        titleTv.setText(item.getTopicName());
        List<CityPostBean> list;
        // A null post list is replaced by an empty one, so the nested adapter never receives null.
        if (item.getList() == null) {
            list = new ArrayList<>();
        } else {
            list = item.getList();
        }
        if (!list.isEmpty()) {
            // The count comes from the first post's getTopicContentNum, followed by the text
            // meaning "people in the discussion".
            helper.setText(R.id.tv_user_count, list.get(0).getTopicContentNum() + "人参与讨论");
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_comment);
        // A recycled row already carries the divider, so this check stops a second divider from
        // stacking on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(getContext())
                    .setHeight(R.dimen.dimen0_5)
                    .setColor(R.color.theme_small_bg_color)
                    .setStartMargin(R.dimen.dimen12)
                    .showLastDivider()
                    .build());
        }
        RecyclerView.Adapter commentAdapter = recyclerView.getAdapter();
        // Only a fresh row view lacks an adapter. A recycled row reuses its CityPostCommentAdapter
        // and just swaps the list, which keeps the listeners set below in place.
        if (commentAdapter == null) {
            CityPostCommentAdapter adapter = new CityPostCommentAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
        } else {
            ((CityPostCommentAdapter) commentAdapter).setData(list);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 跳转用户中心
        CityPostBean cityPostBean = ((CityPostCommentAdapter) adapter).getItem(position);
        // convertItem registers these listeners on CityPostCommentAdapter instances, which is what
        // the cast expects. The author's user id fills ClickSourceHolder.USER_URL_FORMAT.
        RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.USER_URL_FORMAT, cityPostBean.getUserId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CityPostBean cityPostBean = ((CityPostCommentAdapter) adapter).getItem(position);
        // 跳转贴子详情
        RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.CITY_POST_URL_FORMAT, cityPostBean.getId()));
    }
}
