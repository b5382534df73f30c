/*
 * Routed home page that restyles the parent's search box with a white10 translucent background,
 * white_p80 text and a white search icon.
 */
package com.dravator.basic.main.fragment;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.R;

@Route(path = "/main/MainJXNMFragment")
public class MainJXNMFragment extends MainFragment {
    
    @Override
    public void bindTitleBar() {
        super.bindTitleBar();
        titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        titleBar.searchTextView.setTextColor(ContextCompat.getColor(context, R.color.white_p80));
        titleBar.searchBoxImage.setImageResource(R.mipmap.ic_yiwu_search_white);
    }
}
