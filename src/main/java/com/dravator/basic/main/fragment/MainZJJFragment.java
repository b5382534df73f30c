/*
 * Builds a main fragment variant with no pager indicator, whose title bar gets the lite top-nav
 * binding, a fixed search hint and a "more" button added to the right layout. Clicking the button
 * rotates it and shows a toolbar popup; the popup is created on first use and reused afterwards,
 * and its dismiss listener rotates the button back.
 */
package com.dravator.basic.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.NavTopStyles;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import home.ui.ChannelToolbarPopup;

@Route(path = "/main/MainZJJFragment")
public class MainZJJFragment extends MainFragment {

    public ChannelToolbarPopup morePopup;

    @Override
    public IPagerIndicator createIndicator() {
        return null;
    }

    @Override
    public void bindTitleBar() {
        // The background is applied before the nav is bound, using the same theme and page index.
        NavTopStyles.applyBackground(titleBar.rootView, appTheme, currentPageIndex);
        titleBar.bindNavTopLite(appTheme, currentPageIndex, this::onTopNavClick);
        titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8);
        titleBar.searchTextView.setText("搜索服务与内容");
        titleBar.searchTextView.setTextColor(ContextCompat.getColor(context, R.color.black_30));
        final ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.ic_tool_more_zjj);
        // The lambda passes both the button and the clicked view; showMorePopup animates and
        // anchors to the button.
        view.setOnClickListener((v) -> showMorePopup(view, v));
        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        view.setLayoutParams(ivLayoutParams);
        titleBar.rightLayout5.setVisibility(View.VISIBLE);
        titleBar.rightLayout5.addView(view);
    }

    public final void showMorePopup(ImageView view, View clickView) {
        // The button turns 45 degrees while the popup is open and returns to 0 on dismiss.
        view.animate().rotation(45.f);
        // The popup is built once, on the first click, so its dismiss listener stays tied to the
        // button from that first call.
        if (morePopup == null) {
            morePopup = new ChannelToolbarPopup(context, "zhangjiajiehomepageadd");
            morePopup.setAllowDismissWhenTouchOutside(true);
            morePopup.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
            morePopup.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    view.animate().rotation(0.f);
                }
            });
        }
        morePopup.showPopupWindow(view);
    }

}
