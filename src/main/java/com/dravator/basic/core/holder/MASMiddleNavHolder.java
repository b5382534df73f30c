/*
 * Binds the channel header's service navigation into a ViewPager2 of at most two pages, with a dot
 * indicator. setCardList applies card styling first. getServicePageList splits the items by the
 * configured items-per-line count into a one-line first page and a second page capped at four
 * lines with a trailing "more" entry. A page-change callback resizes the pager during swipes to
 * the measured height of the page in view. It is kept in the pager's tag so a rebind can
 * unregister it.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.channel.MagicIndicatorBinder;

public class MASMiddleNavHolder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Card side margin in pixels, read once from resources; 0 means it has not been loaded yet.
     */
    private int horizontalMargin;

    public MASMiddleNavHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * With N items per line, up to N items make one page. Otherwise page 1 holds the first N items
     * and page 2 the rest, or, past 4N items, items N to 4N-2 plus a "more" entry (3N in all).
     * E.g. N=5 with 25 items: page 1 has 5 and page 2 has 14 + "more" = 15; with 12 items page 2
     * has 7. An empty list gives no pages.
     */
    private List<List<NewsItemBean>> getServicePageList(List<NewsItemBean> data) {
        int lineItemNum = AppFeatureConfig.getFetchCenterNavLineItemNum();
        List<List<NewsItemBean>> dataPage = new ArrayList<>();
        int size = data.size();
        if (size > 0) {
            if (data.size() <= lineItemNum) {
                //只有一页
                dataPage.add(data);
            } else {
                //滑动多页
                dataPage.add(data.subList(0, lineItemNum));
                //超过4行时截断
                if (size > lineItemNum * 4) {
                    int pageLimit = 4 * lineItemNum - 1;
                    // Copied into a new list so adding the "more" entry does not write through the
                    // subList view into the caller's data. The other pages are plain subList
                    // views.
                    List<NewsItemBean> list = new ArrayList<>(data.subList(lineItemNum, pageLimit));
                    //最后添加一个更多
                    NewsItemBean moreBean = new NewsItemBean("", 102);
                    ServiceBean serviceBean = new ServiceBean();
                    serviceBean.setServicename("更多");
                    moreBean.setServiceBean(serviceBean);
                    list.add(moreBean);

                    dataPage.add(list);
                } else {
                    dataPage.add(data.subList(lineItemNum, size));
                }
            }
        }

        return dataPage;
    }

    private void setCardList(XYBaseViewHolder holder) {
        //卡片样式
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            View rootView = holder.getViewOrNull(R.id.rl_item_root);
            if (rootView == null) {
                return;
            }
            rootView.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            lp.leftMargin = lp.rightMargin = horizontalMargin;
            rootView.setLayoutParams(lp);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData t, int position) {

        setCardList(holder);

        List<NewsItemBean> services = (List<NewsItemBean>) t.getItemData();
        ViewPager2 viewPager2 = holder.findViewById(R.id.viewPager2);
        viewPager2.setOffscreenPageLimit(5);
        MagicIndicator magicIndicator = holder.findViewById(R.id.indicator);
        // Card styling is already applied above. With no services, the pager and indicator are hidden.
        if (services == null || services.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            return;
        }
        viewPager2.setVisibility(View.VISIBLE);

        List<List<NewsItemBean>> serviceDataPageList = getServicePageList(services);
        viewPager2.setAdapter(new NewsPagerAdapter(serviceDataPageList));
        // The dot indicator appears only when a second page exists, with one dot per page.
        if (serviceDataPageList.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator mCircleNavigator = new CircleNavigator(holder.getContext());
            mCircleNavigator.setCircleCount(serviceDataPageList.size());
            mCircleNavigator.setRadius(DensityUtils.dipToPx(holder.getContext(), 2f));
            mCircleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            mCircleNavigator.setUnSelectColor(Color.parseColor("#FFEBEBEB"));
            magicIndicator.setNavigator(mCircleNavigator);
            MagicIndicatorBinder.bindViewPager2(magicIndicator, viewPager2);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
        // The callback from an earlier bind is stored under the pager's own id as a tag.
        // Unregistering it first keeps callbacks, each holding an old page list, from piling up
        // across rebinds.
        Object oldCallback = viewPager2.getTag(R.id.viewPager2);
        if (oldCallback instanceof ViewPager2.OnPageChangeCallback) {
            viewPager2.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) oldCallback);
        }
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (serviceDataPageList.size() > 1) {
                    //按当前页测量的高度调整ViewPager2高度
                    final RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    // Takes the child of the pager's internal RecyclerView at this index; if there
                    // is none yet, nothing is resized.
                    final View view = recyclerView.getChildAt(position);
                    if (view == null)
                        return;
                    // Posted so measuring runs after the current pass. Width is fixed to the
                    // page's width and height left unspecified, giving the page's natural height.
                    view.post(() -> {
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int landMeasuredHeight = view.getMeasuredHeight();

                        int height;
                        if (position == 0) {
                            // A configured 0 is treated as 5 here, so the line count never divides
                            // by zero.
                            int lineItemNum = AppFeatureConfig.getFetchCenterNavLineItemNum() == 0 ? 5 : AppFeatureConfig.getFetchCenterNavLineItemNum();
                            // Number of lines on page 2; while swiping from page 1, the height
                            // grows from one line to that many. E.g. measured 200 px, 15 items and
                            // N=5 give 3 lines: offset 0.5 gives 200 + 200·2·0.5 = 400 px, and
                            // offset 1 gives 600 px.
                            double pageCount = Math.ceil((double) serviceDataPageList.get(1).size() / lineItemNum);
                            height = (int) (landMeasuredHeight + landMeasuredHeight * (pageCount - 1) * positionOffset);
                        } else {
                            // Swiping back from page 2 shrinks the height in proportion to the
                            // offset, starting at that page's own measured height when the offset
                            // is 0.
                            height = (int) (landMeasuredHeight * (1 - positionOffset));
                        }
                        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
                        // Layout params are reapplied only when the height changes, which avoids a
                        // layout request on every scroll frame.
                        if (layoutParams.height != height) {
                            layoutParams.height = height;
                            viewPager2.setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        };
        viewPager2.setTag(R.id.viewPager2, pageChangeCallback);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }
}
