/*
 * Builds a strip of reporters: an icon above a horizontal RecyclerView whose rows come from
 * DgReporterAdapter. The constructors inflate and wire everything through initView, so the adapter
 * exists before any setData call. A tapped row is turned into an author page URL and opened
 * through RouteNavigator.openUrl. The URL is built from the row's member id, its id and the
 * current time.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.DGReporterBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.List;

import app.adapter.DgReporterAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class DGReporterView extends FrameLayout {
    public Context context;
    public DgReporterAdapter adapter;

    public DGReporterView(Context context) {
        this(context, null);
    }

    public DGReporterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DGReporterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // All three constructors chain here, so initView runs exactly once per instance, with
        // context already stored.
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dg_reporters, this, true);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        IconLoader.loadIcon(ivImage, "icon_dg_reporter.png");
        adapter = new DgReporterAdapter(context);
        RecyclerView rvReporters = view.findViewById(R.id.rv_reporters);
        rvReporters.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Transparent spacers of dimen10 go before the first item, between items and after the
        // last, giving equal padding at both ends of the scroll.
        RecyclerView.ItemDecoration divider = new ItemDividerDecoration.DividerBuilder(context)
                .colorResId(R.color.trans)
                .sizeResId(R.dimen.dimen10)
                .showFirstDivider()
                .showLastDivider()
                .build();
        rvReporters.addItemDecoration(divider);
        adapter.setOnItemClickListener((clickedAdapter, v, position) -> onItemClick(clickedAdapter, v, position));
        rvReporters.setAdapter(adapter);
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the field adapter rather than the clickedAdapter argument; both are
        // the same object here.
        DGReporterBean dgReporterBean = this.adapter.getItem(position);
        // %s takes the member id and then the bean id; %d takes System.currentTimeMillis(), so two
        // clicks on the same row give different URLs.
        String dgUrl = String.format("https://street.portal.example/#/author?id=%s&authorId=%s&t=%d", dgReporterBean.getMemberId(), dgReporterBean.getId(), System.currentTimeMillis());
        RouteNavigator.openUrl(context, dgUrl);
    }

    public void setData(List<DGReporterBean> data) {
        // A null or empty list is ignored, so rows from an earlier call stay on screen.
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.setList(data);
    }
}
