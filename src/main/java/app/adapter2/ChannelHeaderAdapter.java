/*
 * Renders header rows that each carry a list of channels. With type 1 a row is a five-column grid,
 * and with any other type it is ViewPager2 pages of five channels, plus a dot indicator when there
 * is more than one page. Rows are keyed by their type: findHeaderPosition locates a row,
 * updateHeader replaces or appends one, and removeHeader drops one. convert splits the channels
 * with splitIntoPages and builds the dots with createNavigator. A tap on a grid cell goes through
 * onChannelClick to open that channel. The channel and news-properties fields are only stored, and
 * setNewsProperties redraws every row.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CommonNavigator2;
import com.dravator.basic.main.widget.ItemViewPage2;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelGridKtAdapter;
import app.adapter.ChannelPagerAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.MagicIndicatorBinder;
import app.channel.RouteNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.blankj.utilcode.util.SizeUtils;

public class ChannelHeaderAdapter extends BaseQuickAdapter<ChannelHeaderData, XYBaseViewHolder>  {
    //1-网格列表样式，否则分页显示样式
    public int type= 0;
    /**
     * The default type 0 selects the paged layout.
     */
    public ChannelHeaderAdapter() {
        super(R.layout.layout_middle_nav_viewpager);
    }

    /**
     * Any type other than 1 gives the paged layout. type is read on every bind and every split, so
     * changing it later affects the next redraw.
     */
    public ChannelHeaderAdapter(int type) {
        super(R.layout.layout_middle_nav_viewpager);
        this.type = type;
    }

    /**
     * Null until setChannel is called. The three getters below all return this same reference.
     */
    private ChannelBean channel;

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public ChannelBean getChannelBean() {
        return channel;
    }

    public ChannelBean getChannelParam() {
        return channel;
    }

    /** The header rows themselves; a caller that changes it notifies the adapter. */
    public List<ChannelHeaderData> getHeaderList() {
        return getData();
    }

    /** Position of the header row of this type, or null when there is none. */
    public Integer findHeaderPosition(int type) {
        // Linear scan that returns the first row whose type matches. Absence is a boxed null, not
        // -1, so callers must null-check before unboxing.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == type) {
                return i;
            }
        }
        return null;
    }

    /** Replaces the row of the same type, or adds it at the end; notify says whether to redraw. */
    public void updateHeader(boolean notify, ChannelHeaderData data) {
        // Example: with rows of types [2, 5], data of type 5 replaces position 1 and notifies a
        // change there, while data of type 7 is appended at position 2 and notifies an insert.
        Integer position = findHeaderPosition(data.getType());
        if (position == null) {
            getData().add(data);
            if (notify) {
                notifyItemInserted(getData().size() - 1);
            }
        } else {
            getData().set(position, data);
            if (notify) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Always redraws the affected row.
     */
    public void setHeaderData(ChannelHeaderData data) {
        updateHeader(true, data);
    }

    private NewsPropertiesResult newsProperties;

    /** Keeps the counts loaded for the header's news and redraws the rows. */
    public void setNewsProperties(NewsPropertiesResult newsProperties) {
        this.newsProperties = newsProperties;
        notifyDataSetChanged();
    }

    /** Removes the row of this type, if any. */
    public void removeHeader(int type) {
        // Removing a type that has no row is a no-op.
        Integer position = findHeaderPosition(type);
        if (position != null) {
            removeAt(position);
        }
    }

    private void onChannelClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the inner grid adapter, not this header adapter. getItemOrNull yields
        // null for an out-of-range position, and that case is skipped.
        ChannelBean bean = (ChannelBean)adapter.getItemOrNull(position);
        if(bean!=null) {
            RouteNavigator.openChannel(getContext(), bean);
        }
    }

    @Override
    public void convert(XYBaseViewHolder helper, ChannelHeaderData item) {


        // Unchecked cast: getItemData must hold ChannelBean objects, or the failure surfaces later
        // when elements are read.
        List<ChannelBean> channelBeans = (List<ChannelBean>) item.getItemData();
        ViewPager2 viewPager2 = (ViewPager2) helper.findViewById(R.id.viewPager2_channel);
        MagicIndicator magicIndicator = (MagicIndicator) helper.findViewById(R.id.indicator);

        // In grid mode splitIntoPages returns a single page holding every channel. Only the paged
        // branch below reads pages.
        List<List<ChannelBean>> pages = splitIntoPages(channelBeans);
        if (type == 1) {
            viewPager2.setVisibility(View.GONE);

            // A recycled holder may still hold the grid added by an earlier bind. Removing it by
            // tag keeps one grid per row instead of stacking a new one on each bind.
            View oldGrid = helper.itemView.findViewWithTag("channelGrid");
            if (oldGrid != null) ((ViewGroup) helper.itemView).removeView(oldGrid);
            RecyclerView recyclerView = new RecyclerView(helper.itemView.getContext());
            recyclerView.setTag("channelGrid");
            // Five columns, the same count as the five-per-page split in the paged layout.
            recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 5));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 22, true));
            // With nested scrolling off, the outer list keeps the scroll gesture instead of the
            // grid taking it.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new ChannelGridKtAdapter(channelBeans));
            ((ViewGroup) helper.itemView).addView(recyclerView);
            // The listener goes on the inner grid adapter, so the position it reports is a grid
            // position.
            ChannelGridKtAdapter channelAdapter = (ChannelGridKtAdapter) recyclerView.getAdapter();
            if (channelAdapter != null) {
                channelAdapter.setOnItemClickListener(this::onChannelClick);
            }

        } else {
            viewPager2.setVisibility(View.VISIBLE);
            viewPager2.setOffscreenPageLimit(5);
            // The first child of ViewPager2 is its internal RecyclerView. Turning off its nested
            // scrolling leaves drags to the outer list.
            viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
            // When the row is rebound, the existing pager adapter is reused and only its page list
            // is swapped.
            if (viewPager2.getAdapter() == null)
                viewPager2.setAdapter(new ChannelPagerAdapter2(pages));
            else
                ((ChannelPagerAdapter2) viewPager2.getAdapter()).setList(pages);
            viewPager2.setVisibility(View.VISIBLE);

            // Example: 12 channels give pages of 5, 5 and 2, so three dots appear. Five or fewer
            // channels give one page, and the indicator is hidden.
            if (pages.size() > 1) {
                //当有居多于一个点的时候显示指示器
                magicIndicator.setVisibility(View.VISIBLE);
                CommonNavigator2 commonNavigator = createNavigator(pages.size());
                commonNavigator.setTabSpacing(SizeUtils.dp2px(3.0F));
                magicIndicator.setNavigator(commonNavigator);
                // Dot 0 is marked before binding so the first page shows as current.
                magicIndicator.onPageSelected(0);
                MagicIndicatorBinder.bindViewPager2(magicIndicator, viewPager2);
            } else {
                magicIndicator.setVisibility(View.GONE);
            }

            ItemViewPage2 itemViewPage2 = (ItemViewPage2) helper.findViewById(R.id.item_viewpage2);
            itemViewPage2.refresh();
        }
    }


    /**
     * In grid mode returns one page that copies the whole list. Otherwise it cuts the list in
     * order into chunks of five, opening a new page at each index divisible by 5. An empty list
     * gives no pages.
     */
    public final List<List<ChannelBean>> splitIntoPages(List<ChannelBean> channelBeans) {
        List<List<ChannelBean>>  pages = new ArrayList<>();
        List<ChannelBean> currentPage = new ArrayList<>();
        if(type == 1){
            pages.add(new ArrayList<>(channelBeans));
        }else {
            for (int i = 0; i < channelBeans.size(); i++) {
                if (i % 5 == 0) {
                    currentPage = new ArrayList<>();
                    pages.add(currentPage);
                }
                currentPage.add(channelBeans.get(i));
            }
        }
        return pages;
    }

    /**
     * Builds one image title per page. The title change listener swaps between a selected drawable
     * and a deselected drawable, and enter and leave progress is ignored.
     */
    public final CommonNavigator2 createNavigator(int count) {
        CommonNavigator2 commonNavigator = new CommonNavigator2(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                commonPagerTitleView.setContentView(imageView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        imageView.setImageResource(R.drawable.indicator_h_3_w_3_00ca9e);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        imageView.setImageResource(R.drawable.indicator_h_3_w_6_00ca9e);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no separate indicator line is drawn; the title images alone
                // mark the page.
                return null;
            }
        });
        return commonNavigator;
    }
}
