/*
 * Binds a header item that shows one headline per sub-channel and rotates each sub-channel through
 * its news as the marquee text finishes. bindData keeps only the sub-channels that have news,
 * shows the first item of each, sets row spacing and installs a new TopNewsAdapter with a marquee
 * listener. When the count of marquee events reaches the number of shown channels,
 * getNextPageNewsList advances each channel's stored index, wrapping to 0, and the adapter's rows
 * are replaced. The rotation position lives in the SyChannelBean objects themselves, not in the
 * holder. Refresh payloads are forwarded to the nested rows.
 */
package com.dravator.basic.core.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;

import app.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.TopNewsAdapter;
import app.adapter.ChannelHeaderAdapter;

public class TopNewsStyleCommonHolder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    public TopNewsStyleCommonHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * 获取下一次显示的新闻数据
     */
    private List<NewsItemBean> getNextPageNewsList(List<TopNewsInfo.SyChannelBean> newsItemBeansList) {
        // Returns one item per channel, in the input order; a null input gives an empty list.
        List<NewsItemBean> result = new ArrayList<>();
        if (newsItemBeansList != null) {
            for (TopNewsInfo.SyChannelBean bean: newsItemBeansList) {
                int currentShowIdx = bean.getCurrentShowIdx();
                List<NewsItemBean> originList = bean.getNewsItemBeans();
                // Wraps around, for example with 3 items: index 2 gives 3 >= 3, so it resets to 0
                // and shows item 0, while index 0 moves to 1 and shows item 1. Each list must be
                // non-empty, which holds for the filtered channels built in bindData.
                if (currentShowIdx + 1 >= originList.size()) {
                    bean.setCurrentShowIdx(0);
                    result.add(originList.get(0));
                } else {
                    currentShowIdx++;
                    bean.setCurrentShowIdx(currentShowIdx);
                    result.add(originList.get(currentShowIdx));
                }
            }
        }
        return result;
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        // Unchecked cast: the item data is expected to be a list of SyChannelBean, and null is
        // tolerated below.
        List<TopNewsInfo.SyChannelBean> bean = (List<TopNewsInfo.SyChannelBean>) data.getItemData();

        List<TopNewsInfo.SyChannelBean> validChannels = new ArrayList<>();
        List<NewsItemBean> firstNewsItems = new ArrayList<>();
        if (bean != null) {
            // Channels with a null or empty news list are skipped, so validChannels and
            // firstNewsItems stay index-aligned, one row per kept channel.
            for (TopNewsInfo.SyChannelBean b : bean) {
                List<NewsItemBean> list = b.getNewsItemBeans();
                if (list != null && !list.isEmpty()) {
                    // 初始化列表时，保存原始的有效数据源，用于绑定子频道新闻数据
                    validChannels.add(b);
                    // 绑定大标题的数据，每个子频道的第一条数据
                    firstNewsItems.add(list.get(0));
                }
            }
        }
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // 装饰
        if (!validChannels.isEmpty()) {
            // Any earlier spacing is removed first, so rebinding a reused holder does not stack
            // spacing and the row count of this bind is used.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacingItemDecoration() {

                    @Override
                    public ItemOffsets getItemOffsets(int position, @NonNull RecyclerView parent) {
                        ItemOffsets offset = new ItemOffsetsImpl();
                        if (position == 0) {
                            offset.top = SizeUtils.dp2px(SiteConfig.isWideTopNewsSpacing() ? 8 : 6);
                            offset.bottom = position == firstNewsItems.size() - 1 ? SizeUtils.dp2px(6) : 0;
                        } else if (position == firstNewsItems.size() - 1) {
                            offset.top = 0;
                            offset.bottom = SiteConfig.isWideTopNewsSpacing() ? SizeUtils.dp2px(12) : SizeUtils.dp2px(6);
                        } else {
                            offset.top = 0;
                            offset.bottom = 0;
                        }
                        return offset;
                    }
                });
            }
        } else {
            // With no valid channels, the spacing decoration is dropped so an empty list carries
            // no leftover offsets.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        }
        // 适配
        final TopNewsAdapter itemAdapter = new TopNewsAdapter(R.layout.news_item_top_news_common, getAdapter().getStyleConfig().getBackground(), firstNewsItems);
        // Single-element array so the anonymous listener can change the counter; it counts marquee
        // events across all rows together.
        final int[] flagLooped = {0};
        itemAdapter.setMarqueeListener(new Marquee2TextView.OnMarqueeListener() {
            @Override
            public void onMarqueeIdle() {
                // Idle and loop events count the same way; with 3 channels, the third event resets
                // the counter and advances every channel to its next item.
                flagLooped[0] += 1;
                // 所有子视图都loop一遍，进行下一页数据获取
                if (flagLooped[0] == validChannels.size()) {
                    flagLooped[0] = 0;
                    itemAdapter.setData(getNextPageNewsList(validChannels));
                }
            }

            @Override
            public void onMarqueeLoop() {
                flagLooped[0] += 1;
                if (flagLooped[0] == validChannels.size()) {
                    flagLooped[0] = 0;
                    itemAdapter.setData(getNextPageNewsList(validChannels));
                }
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void bindDataPayloads(@NonNull XYBaseViewHolder holder, ChannelHeaderData data, int position, @NonNull List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int payloadInt = (int) payload;
                    // Only the two refresh payloads are handled here; other payloads reach the
                    // parent implementation only.
                    if (payloadInt == NewsAdapter.PAYLOAD_REFRESH_A || payloadInt == NewsAdapter.PAYLOAD_REFRESH_B) {
                        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                        if (recyclerView.getAdapter() != null) {
                            TopNewsAdapter adapter = (TopNewsAdapter) recyclerView.getAdapter();
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
                        }
                    }
                }
            }
        }
    }

}
