/*
 * Gives the parent channel screen its own layout, a top background image and custom tab titles,
 * with no shared pager indicator. bindViews pads the content below the status bar and loads the
 * background image by file name. For each channel, createNavigatorAdapter builds a text title
 * centred in a ConstraintLayout, with a small image under it that is visible only while that tab
 * is selected. The outer title view passes its change callbacks on to the inner text view, so its
 * colour and bold state follow the pager.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.ChannelTitleView;
import com.dravator.basic.main.widget.Main2ChannelTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.channel.StatusBarUtils;

@Route(path = "/main/fragment/GNHShiTingChannelFragment")
public class GNHShiTingChannelFragment extends ChildChannelFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_channel_gnh;
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        View contentView = rootView.findViewById(R.id.ll_content);
        // Content starts below the status bar plus a further SizeUtils.dp2px(44) of padding.
        contentView.setPadding(0, StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(44), 0, 0);
        ImageView bgTop = rootView.findViewById(R.id.iv_bg_home_top);
        // The background image is loaded through IconLoader by its asset file name.
        IconLoader.load(bgTop, "icon_gnh_bg_home_top.png");
    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator is drawn, because each title carries its own image
                // indicator.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChannelTitleView titleView = new ChannelTitleView(context);
                ConstraintLayout cl = new ConstraintLayout(context);
                // Centres the text view in the ConstraintLayout on all four sides.
                ConstraintLayout.LayoutParams clParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                clParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                clParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                clParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                clParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                Main2ChannelTitleView shareTitleView = new Main2ChannelTitleView(context);
                cl.addView(shareTitleView, clParams);
                titleView.setContentView(cl);

                ImageView ivIndicator = new ImageView(context);
                ivIndicator.setImageResource(R.drawable.ic_channel_indicator_bottom_gnh);
                // The selection callbacks find this image again through the id R.id.circle.
                ivIndicator.setId(R.id.circle);
                ivIndicator.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams indicatorLayoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                // These constraints refer to R.id.channelNameTv, which the text view receives just
                // below. The image sits 2dp under the text and is centred on it horizontally.
                indicatorLayoutParams.topToBottom = R.id.channelNameTv;
                indicatorLayoutParams.leftToLeft = R.id.channelNameTv;
                indicatorLayoutParams.rightToRight = R.id.channelNameTv;
                indicatorLayoutParams.topMargin = SizeUtils.dp2px(2);

                shareTitleView.setId(R.id.channelNameTv);

                cl.addView(ivIndicator, indicatorLayoutParams);

                ChannelBean channelBean = channels.get(index);
                String text = channelBean.isVirtual() ? channelBean.getVirtualName() : channelBean.getName();
                shareTitleView.setText(text);
                shareTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Bold depends on the parent's isBoldTitle. Selected text is black and unselected
                // text is black_60.
                shareTitleView.setNeedBold(isBoldTitle());
                shareTitleView.setSelectedColor(getResources().getColor(R.color.black));
                shareTitleView.setNormalColor(getResources().getColor(R.color.black_60));
                shareTitleView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
                shareTitleView.setOnClickListener(view -> selectItem(index, view));

                // The outer title view receives the navigator callbacks and passes each one to the
                // text view. Selection also toggles the image. Example: going from tab 1 to tab 2
                // sets tab 1's image to INVISIBLE, which keeps its space so the titles don't
                // shift, and tab 2's image to VISIBLE.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        shareTitleView.onSelected(index, totalCount);
                        View indicator = cl.findViewById(R.id.circle);
                        if (indicator != null) {
                            indicator.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        shareTitleView.onDeselected(index, totalCount);
                        View indicator = cl.findViewById(R.id.circle);
                        if (indicator != null) {
                            indicator.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
                        shareTitleView.onEnter(index, totalCount, percent, leftToRight);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
                        shareTitleView.onLeave(index, totalCount, percent, leftToRight);
                    }
                });

                return titleView;
            }

            private void selectItem(int index, View view) {
                viewPager.setCurrentItem(index, false);
            }
        };
    }
}
