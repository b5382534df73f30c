/*
 * Binds a card that lists its style card's news items in a vertical nested RecyclerView, where the
 * channel code can cap how many items appear. bindData runs the base card binding and hides the
 * list when it is empty. It sets up the layout manager and divider once. It then builds a new
 * NewsAdapter on each bind, whose item clicks open the news via RouteNavigator.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.NewsAdapter;

import app.channel.DividerFactory;
import app.channel.RouteNavigator;

public class NewsFlashInsertHolder extends NewsCardViewHolder {

    public NewsFlashInsertHolder(NewsAdapter adapter) {
        super(adapter);
    }


    /**
     * Takes the first run of digits in the channel code as the item count. For example, "top3"
     * keeps 3 items and "x0" keeps none; a number above the list size, or no digits at all, keeps
     * everything. Digits too large for an int throw NumberFormatException, which is logged to
     * stderr, and the whole list is kept.
     */
    private List<NewsItemBean> extractNewsList(String channelCode, List<NewsItemBean> newsList) {
        // 校验 channelCode 非空性
        if (channelCode == null) {
            return newsList;
        }

        final Matcher matcher = Pattern.compile("\\d+").matcher(channelCode);

        if (matcher.find()) {
            try {
                final int number = Integer.parseInt(matcher.group());
                // 校验 number 的合法范围
                if (number <= 0) return new ArrayList<>();
                if (number > newsList.size()) return newsList;
                // Returns a view backed by newsList.
                return newsList.subList(0, number);
            } catch (NumberFormatException e) {
                System.err.println("提取的数字无法转换为 int: " + e.getMessage());
                return newsList;
            }
        } else {
            return newsList;
        }
    }


    @Override

    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {

        super.bindData(holder, item, position);

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        // The style card is assumed to be non-null here.
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        if (contentList == null || contentList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);

            return;

        }
        String channelCode = styleCardBean.getChannelCode();

        recyclerView.setVisibility(View.VISIBLE);

        if (recyclerView.getLayoutManager() == null) {

            recyclerView.setLayoutManager(new

                    LinearLayoutManager(holder.getContext(), RecyclerView.VERTICAL, false));

        }

        if (recyclerView.getItemDecorationCount() == 0) {

            recyclerView.addItemDecoration(DividerFactory.createListDivider(holder.getContext()));

        }

        // A fresh adapter is built on each bind and replaces the previous one set on the reused
        // RecyclerView.
        NewsAdapter newsAdapter = new NewsAdapter(getAdapter().getContext());

        newsAdapter.setOnItemClickListener((adapter, view, pos) -> {

            NewsItemBean newsItemBean = (NewsItemBean) adapter.getItem(pos);

            RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);

        });

        newsAdapter.setData(extractNewsList(channelCode, contentList));

        recyclerView.setAdapter(newsAdapter);

    }

}
