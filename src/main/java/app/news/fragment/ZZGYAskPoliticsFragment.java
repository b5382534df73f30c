/*
 * Shows a channel's news list under a header that holds an image carousel and a row of sub-channel
 * navigation. ensureHeaderView inflates this header once and attaches it to the adapter once.
 * Banner results and channel-list results each call ensureHeaderView first, so either one can
 * arrive first. The news list request goes through presenter.requestNewsData, and its results are
 * handed to applyNewsResult.
 */
package app.news.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView2;

import java.util.ArrayList;
import java.util.List;

import live.ui.AskPoliticsNavAdapter;
import binder.ItemBinder;
import app.channel.RouteNavigator;

@Route(path = "/news/fragment/ZZGYAskPoliticsFragment")
public class ZZGYAskPoliticsFragment extends NewsFragment {
    /**
     * Normally the carousel bound from the inflated header layout by ensureHeaderView.
     */
    public CarouselView2<NewsItemBean> carouselView;
    public AskPoliticsNavAdapter navAdapter;
    public RecyclerView midNavRecyclerView;

    @Override
    public void getData() {
        presenter.requestNewsData(channel, pageNum);
    }

    @Override
    public void handleBannerResult(NewsContentResult result) {
        // Must run before the fields are used, because the carousel and navigation views only
        // exist after inflation. The result itself is read without a null check.
        ensureHeaderView();
        List<NewsItemBean> list = result.getList();
        if (list != null && !list.isEmpty()) {
            if (carouselView == null) {
                // A carousel created here is not part of the header layout; this only happens if
                // the layout yields no R.id.carousel view.
                carouselView = new CarouselView2<>(context);
            }
            carouselView.setVisibility(View.VISIBLE);

            carouselView.setItems(new ItemBinder<NewsItemBean>() {
                @Override
                public int getLayoutId() {
                    return R.layout.layout_carousel_img;
                }

                @Override
                public void bindView(View itemView, NewsItemBean item) {
                    ImageView ivImg = itemView.findViewById(R.id.iv_img);
                    ImageLoader.loadImage(0, getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
                }
            }, list);
            // The carousel shows without scaling or page indicators. The root background turns
            // transparent only when there are banners to show.
            carouselView.setScale(1f);
            carouselView.setIndicatorsVisibility(View.GONE);
            carouselView.setOnItemClickListener((item, position) -> {
                onBannerItemClick(item, position);
            });
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
        } else {
            // An empty banner list hides the carousel but leaves the header attached.
            carouselView.setVisibility(View.GONE);
        }

    }

    private void onBannerItemClick(NewsItemBean item, int position) {
        RouteNavigator.openNewsItem(context, item);
    }

    @Override
    public void handleChannelListByCode(ChannelListResult result) {
        ensureHeaderView();
        // Overwrites the inherited channelList with the new result, even when that result is empty
        // or null.
        channelList = result.getList();
        if (navAdapter == null) {
            navAdapter = new AskPoliticsNavAdapter();
        }
        // The same adapter instance is set again on every call and keeps the row bound to it.
        midNavRecyclerView.setAdapter(navAdapter);
        // With no sub-channels, the row is hidden and its old items are cleared so nothing stale
        // shows if it becomes visible later.
        if (channelList != null && channelList.size() > 0) {
            midNavRecyclerView.setVisibility(View.VISIBLE);
            navAdapter.setList(channelList);
        } else {
            midNavRecyclerView.setVisibility(View.GONE);
            navAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void handleNewsListResult(NewsContentResult result) {
        applyNewsResult(result);
    }

    @Override
    public void ensureHeaderView() {
        // Inflated once and reused; later calls skip inflation and keep the existing carousel and
        // navigation references.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_zzgy_ask_politics, null);
            carouselView = headerView.findViewById(R.id.carousel);
            midNavRecyclerView = headerView.findViewById(R.id.rv_mid_nav);
        }
        // Checking the header count keeps the header from being added twice. For example, when
        // both the banner and the channel results call this method, only the first call attaches
        // it.
        if (adapter.getHeaderLayoutCount() < 1) {
            adapter.addHeaderView(headerView);
        }
    }
}
