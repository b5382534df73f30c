/*
 * Binds a channel header item's news list into the nested rv_top_news list, using the style 1 row
 * layout and the background from the header adapter's style config. Before that, setCardList turns
 * the item root into a card when the theme list style is 2, and a chain of SiteConfig flags picks
 * the list padding. Later partial updates carrying a refresh-list or refresh-style payload are
 * passed down to the inner rows instead of rebuilding the adapter.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsTitleProvider;
import app.channel.RouteNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class TopNewsStyle1Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Card side margin in pixels, read from resources on first use and cached; 0 means it has not
     * been loaded yet.
     */
    private int horizontalMargin;
    /**
     * Card top margin in pixels, cached the same way as horizontalMargin.
     */
    private int topMargin;

    public TopNewsStyle1Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * Acts only when the theme list style is 2 and the layout has rl_item_root. The root's layout
     * params must be MarginLayoutParams, or the cast throws.
     */
    private void setCardList(XYBaseViewHolder holder) {
        //卡片列表
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            //卡片列表
            View cardView = holder.getViewOrNull(R.id.rl_item_root);
            if (cardView == null) {
                return;
            }
            cardView.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    cardView.getLayoutParams();
            // If the dimension itself resolves to 0 px, this lookup simply runs again on every
            // bind.
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            if (topMargin == 0) {
                topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
            }
            layoutParams.topMargin = topMargin;
            layoutParams.rightMargin = layoutParams.leftMargin = horizontalMargin;
            cardView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        setCardList(holder);
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // Only the first matching flag applies. For example, when isFlagLowerS0 and isFlagLowerG
        // are both set, the list gets 8 dp of top padding, not 10. When no flag matches, no
        // padding is set here.
        if (SiteConfig.isFlagLowerS0()){
            recyclerView.setPadding(0, SizeUtils.dp2px(8), 0,0);
        }else if (SiteConfig.isFlagLowerP()){
            recyclerView.setPadding(0, SizeUtils.dp2px(6), 0,0);
        }else if (SiteConfig.isFlagLowerV0() && !AppThemeInstance.getInstance().isDarkModeTwo()){
            recyclerView.setPadding(0, SizeUtils.dp2px(0), 0,SizeUtils.dp2px(4));
        }else if (SiteConfig.isFlagLowerG()){
            recyclerView.setPadding(0, SizeUtils.dp2px(10), 0,0);
        } else  if (SiteConfig.isFlagLowerL()){
            recyclerView.setPadding(0, 0, 0,SizeUtils.dp2px(8));
        }
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_1, getAdapter().getStyleConfig().getBackground(),list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(),bean);
        });
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData item, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, item, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Payloads that are not Integers, or are other Integer values, are ignored. The cast to
        // NewsTitleProvider relies on bindData having installed that adapter.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                if ((Integer) payload == NewsAdapter.PAYLOAD_REFRESH_LIST ||(Integer) payload == NewsAdapter.PAYLOAD_REFRESH_STYLE) {
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() != null) {
                        NewsTitleProvider  titleAdapter = (NewsTitleProvider) recyclerView.getAdapter();
                        // Passing the payload on gives every inner row, from 0 to getItemCount(),
                        // a partial rebind instead of a full reload.
                        titleAdapter.notifyItemRangeChanged(0, titleAdapter.getItemCount(), payload);
                    }
                }
            }
        }
    }
}
