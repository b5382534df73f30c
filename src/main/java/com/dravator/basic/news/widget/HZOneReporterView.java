/*
 * Builds a single-reporter card from the ReporterArrBean given to the constructor. The card has
 * the icon, the name, an HTML description, a circular avatar and an outlined report button that
 * opens the reporter's media page through RouteNavigator. Every constructor takes the reporter, so
 * the view is created in code. The reporter must be non-null, because initView reads it during
 * construction.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.ReporterArrBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.news.R;

import app.channel.RouteNavigator;

public class HZOneReporterView extends FrameLayout {
    public Context context;
    public ReporterArrBean reporter;

    public HZOneReporterView(Context context, ReporterArrBean reporter) {
        this(context, reporter, null);
    }

    public HZOneReporterView(Context context, ReporterArrBean reporter, AttributeSet attrs) {
        this(context, reporter, attrs, 0);
    }

    public HZOneReporterView(Context context, ReporterArrBean reporter, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.reporter = reporter;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hz_one_reporter, this, true);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        IconLoader.loadIcon(ivImage, "icon_dg_reporter.png");
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        tvName.setText(reporter.getReporterName());
        // Only null hides the description; an empty string still leaves the TextView visible with
        // no text.
        if (reporter.getReporterMediaDescription() != null) {
            // Compact mode parses the HTML, so markup in the description renders as styled text.
            tvDescription.setText(Html.fromHtml(reporter.getReporterMediaDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvDescription.setVisibility(GONE);
        }
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        ImageLoader.loadRoundImage(ImageLoader.TYPE_CIRCLE, context, ivAvatar, reporter.getReporterHeadImg(), 42.0f);

        View tvReport = view.findViewById(R.id.tv_report);
        // The button background is drawn in code: a 0.5dp stroke in an opaque ARGB hex color with
        // 15dp corners and no fill set.
        GradientDrawable reportBackground = new GradientDrawable();
        reportBackground.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#FFFD7878"));
        reportBackground.setCornerRadius(DensityUtils.dp2px(15));
        tvReport.setBackground(reportBackground);
        tvReport.setOnClickListener(v -> onReportClick(v));
    }

    public final void onReportClick(View view) {
        // Uses the reporter kept from construction, so the button always opens the media page of
        // that reporter.
        RouteNavigator.openMediaById(context, reporter.getReporterMediaId());
    }

}
