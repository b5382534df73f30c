/*
 * Shows a channel's news as a two-column grid with 12dp spacing, passing the item width-to-height
 * ratio and the channel id from the fragment arguments into its adapter. The parent's hooks for
 * child channels, sticky news and banners are overridden with empty bodies, so those steps do
 * nothing on this page. initBundle has to run before initWidget, because the widget setup reads
 * both customRatio and channel.
 */
package app.news.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

import app.adapter.CustomRatioNewsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.decoration.GridSpacingItemDecoration2;

@Route(path = "/news/fragment/CustomRatioNewsFragment")
public class CustomRatioNewsFragment extends NewsFragment {

    //自定义布局的宽高比例
    public String customRatio;

    @Override
    public void getData() {
        if (presenter == null) {
            return;
        }
        // The request uses the channel read in initBundle and the current pageNum, with all three
        // flags false. With no presenter the request is skipped.
        presenter.requestNewsData(false, false, false, channel, pageNum);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            channel = bundle.getParcelable("channel");
            customRatio = bundle.getString("custom_ratio");
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The adapter comes from getRecyclerAdapter, so the check only fails if that factory
        // changes. channel must already be set by initBundle, since its id is read here without a
        // null check.
        if (adapter instanceof CustomRatioNewsAdapter) {
            ((CustomRatioNewsAdapter) adapter).setRatio(customRatio);
            ((CustomRatioNewsAdapter) adapter).setSubtitle(channel.getId());
        }
    }

    @Override
    public void requestChildChannelList() {

    }

    @Override
    public void extractStickyNews(NewsContentResult newsResult) {

    }

    @Override
    public void handleBannerResult(NewsContentResult newsResult) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        //使用自定义
        return new GridSpacingItemDecoration2(ScreenUtils.dip2px(context, 12.0F), ScreenUtils.dip2px(context, 12.0F));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new CustomRatioNewsAdapter(context);
    }
}
