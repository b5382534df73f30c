/*
 * Topic detail screen that sets up a title bar and a styled but empty list. initData2 binds the
 * views from floatView, runs ARouter injection and then styles the LRecyclerView with a theme
 * divider, progress styles and footer hints. The back button finishes the activity; clicks on the
 * share button reach the same handler, which acts only on the back button's id.
 */
package com.dravator.basic.news.detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.widget.CustomerScrollView;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.SpecialListResponse;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;

import app.channel.DividerFactory;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

@Route(path = "/news/topicDetail")
public class SpecialActivity extends BaseActivity {
    public ImageButton leftButton;
    public TextView titleText;
    public ImageButton rightButton;
    public LinearLayout featuresHead;
    public LRecyclerView recyclerView;
    public CustomerScrollView scrollView;
    /**
     * Holds the divider currently on the list, so setupViews can remove it before adding a
     * replacement; otherwise each new intent would stack another divider.
     */
    public ItemDivider topicAdapter;
    public List<SpecialListResponse.DatalistBean.ContentListBean> contentList = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public View leftClickView, rightClickView;
    public boolean firstLoad = true;

    @Override
    public void initData2() {
        bindViews(floatView);
        // Injection runs between view binding and setup on every call, including reruns from
        // onNewIntent.
        ARouter.getInstance().inject(this);
        setupViews();
    }

    /**
     * Each new intent reruns all of initData2: views are rebound, listeners reset and a new
     * divider replaces the old one on the list.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData2();
    }

    private void setupViews() {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.news_special);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.ic_left_back_black);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_share_black);
        // Null only on the first run.
        if (topicAdapter != null) {
            recyclerView.removeItemDecoration(topicAdapter);
        }
        topicAdapter = DividerFactory.createThemeDivider(this);
        recyclerView.addItemDecoration(topicAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        // Hints in order: loading, end of list, network error.
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading),
                getString(R.string.list_footer_end), getString(R.string.list_footer_network_error));
    }

    /**
     * left_btn and right_btn are each looked up twice, once as ImageButton fields and once as the
     * plain views that receive the click listeners; both lookups return the same views.
     */
    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        rightButton = (ImageButton) view.findViewById(R.id.right_btn);
        featuresHead = (LinearLayout) view.findViewById(R.id.ll_features_head);
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerview);
        scrollView = (CustomerScrollView) view.findViewById(R.id.activity_feature);
        leftClickView = view.findViewById(R.id.left_btn);
        rightClickView = view.findViewById(R.id.right_btn);
        leftClickView.setOnClickListener(this::onLeftClick);
        rightClickView.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View v) {
        handleClick(v);
    }

    private void onRightClick(View v) {
        handleClick(v);
    }

    /**
     * Only left_btn does anything; clicks from right_btn fall through with no effect.
     */
    private void handleClick(View v) {
        final int id = v.getId();
        if (R.id.left_btn == id) {
            finish();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_special;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }
}
