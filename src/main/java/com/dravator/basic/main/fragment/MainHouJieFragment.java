/*
 * Routed home page that clears the search text and adds a scan button to the title bar's right
 * side, which opens the scanner from this fragment.
 */
package com.dravator.basic.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.utils.IconLoader;

import app.channel.ScanResultHandler;

@Route(path = "/main/MainHouJieFragment")
public class MainHouJieFragment extends MainFragment {

    @Override
    public void bindTitleBar() {
        super.bindTitleBar();
        titleBar.searchTextView.setText("");
        ImageView scanBar = new ImageView(context);
        IconLoader.loadIcon(scanBar,"icon_home_scan.png");
        scanBar.setOnClickListener(this::onScanClick);
        // -2 is WRAP_CONTENT, and the -1 passed to addRule is RelativeLayout.TRUE, which centers
        // the icon vertically in rightLayout5.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        scanBar.setLayoutParams(layoutParams);
        titleBar.rightLayout5.setVisibility(View.VISIBLE);
        titleBar.rightLayout5.addView(scanBar);
    }

    public final void onScanClick(View view) {
        ScanResultHandler.actions.openScanner(this);
    }
}
