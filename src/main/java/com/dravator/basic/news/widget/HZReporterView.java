/*
 * Builds a strip of reporters with the same layout and icon as the DG strip: a horizontal
 * RecyclerView filled by HzReporterAdapter. initView runs from the constructors and wires the
 * adapter, spacing and click handling. setData supplies the rows. Tapping a row opens that
 * reporter's media page by its media id through RouteNavigator.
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

import com.dravator.basic.dao.model.response.news.ReporterArrBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.List;

import adapter.HzReporterAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class HZReporterView extends FrameLayout {
    public Context context;
    public HzReporterAdapter adapter;

    public HZReporterView(Context context) {
        this(context, null);
    }

    public HZReporterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HZReporterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Reuses layout_dg_reporters, so this view expects iv_image and rv_reporters ids in that
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dg_reporters, this, true);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        IconLoader.loadIcon(ivImage, "icon_dg_reporter.png");

        adapter = new HzReporterAdapter(context);
        RecyclerView rvReporters = view.findViewById(R.id.rv_reporters);
        rvReporters.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Transparent dimen10 spacers before the first item, between items and after the last.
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
        // The item comes from the field adapter; the clickedAdapter parameter is the same
        // instance.
        ReporterArrBean reporterBean = this.adapter.getItem(position);
        RouteNavigator.openMediaById(context, reporterBean.getReporterMediaId());
    }

    public void setData(List<ReporterArrBean> data) {
        // A null or empty list leaves the current rows and count unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.setList(data);
        // The count goes to the adapter after the list is set, so both describe the same data.
        adapter.setReporterCount(data.size());
    }
}
