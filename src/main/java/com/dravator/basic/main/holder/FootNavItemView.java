/*
 * Builds one bottom-navigation tab view for the entry at a given position of the theme's foot
 * list. It picks one of four item layouts from site flags and from whether this is the special
 * middle slot. It then works out the label and applies text size and color. Icon and label
 * visibility are set in passes where later passes override earlier ones. All work happens in the
 * constructor, and the results are left in public fields for the caller to attach.
 */
package com.dravator.basic.main.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.main.R;

import java.util.List;

public class FootNavItemView {

    public View itemView;
    public LinearLayout navLayout;
    public TextView nameView, numView;
    public ImageView iconView;
    public List<FootListBean> footList;

    public FootNavItemView(Context context, int position, AppTheme appTheme) {
        footList = appTheme.getFootList();
        // The center layout is used only for the middle index, footList.size() / 2, when the foot
        // bar check passes and the alternate style is off; with five entries that is position 2,
        // and with four entries it is also position 2.
        if (AppFeatureConfig.shouldHideFootBar(footList, appTheme,context)
                && position == footList.size() / 2 && !SiteConfig.useAlternateFootNav()) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_acr_nav, null);
        } else if (SiteConfig.useAlternateFootNav()) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_nav_eeds, null);
        } else if(SiteConfig.useTextOnlyFootNav()) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_nav_jm, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_nav, null);
        }
        navLayout = itemView.findViewById(R.id.ll_tab_bg);
        iconView = itemView.findViewById(R.id.iv_foot_icon);
        nameView = itemView.findViewById(R.id.tv_foot_name);
        numView = itemView.findViewById(R.id.tv_foot_num);

        // position must be a valid index into footList, or get throws. The label starts as the
        // entry's name and may be replaced below; the cached channel name check runs last, so it
        // wins over the fixed label set by the two site checks.
        String finalName = footList.get(position).getName();
        if (SiteConfig.isServiceHallSite()) {
            if (AppThemeInstance.getInstance().isInOpenMarket(context) && !TextUtils.isEmpty(footList.get(position).getOutLinkCode()) && footList.get(position).getOutLinkCode().contains("https://apps.example/wgt/__UNI__APP_ID.wgt")) {
                finalName = "服务";
            }
        }
        if (SiteConfig.isShopServiceSite()) {
            if (AppThemeInstance.getInstance().isInOpenMarket(context) && !TextUtils.isEmpty(footList.get(position).getOutLinkCode()) && footList.get(position).getOutLinkCode().contains("https://shop.example/h5/index")) {
                finalName = "服务";
            }
        }

        if (SiteConfig.useSmallFootText()) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // Runs after the small-text step, so on a text-only site the 16dp bold size replaces 10dp.
        if(SiteConfig.useTextOnlyFootNav()) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(footList.get(position).getOutLinkCode()) && footList.get(position).getOutLinkCode().contains("innerPage:alias-quxian")) {
            String channelName = SpCache.getString(context, "KEY_GNH_QUXIAN_CHANNEL_NAME");
            if (!TextUtils.isEmpty(channelName)) {
                finalName = channelName;
            }
        }

        nameView.setText(finalName);
        String defaultFont = appTheme.getStyle().getFootNav().getDefaultFont();
        // An empty theme font color falls back to a fixed color string before parsing.
        nameView.setTextColor(ResourceUtils.parseColor(TextUtils.isEmpty(defaultFont) ? "#66000000" : defaultFont));
        if (SiteConfig.useTextOnlyFootNav()) {
            iconView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(finalName);
        } else {
            // footType 1 hides the label and 2 shows it; any other value leaves the layout's
            // default visibility.
            if (footList.get(position).getFootType() == 1) {
                nameView.setVisibility(View.GONE);
            } else if (footList.get(position).getFootType() == 2) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(finalName);
            }
        }

        int footListSize = footList.size();
        // Runs last, so for the center slot it overrides the visibility chosen above. The label
        // stays visible only in the open market with an even count: with four entries position 2
        // keeps its label, while with five entries both label and icon are hidden.
        if (AppFeatureConfig.shouldHideFootBar(footList, appTheme,context)
                && position == footListSize / 2) {
            // 仅开放市场需要显示文字导航
            if (AppThemeInstance.getInstance().isInOpenMarket(context) && (footListSize & 1) == 0) {
                nameView.setVisibility(View.VISIBLE);
                // 其余情况一律隐藏
            } else {
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
