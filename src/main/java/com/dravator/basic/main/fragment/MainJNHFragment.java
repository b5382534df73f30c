/*
 * Routed home page that appends a scan button to the end of the title bar's middle container;
 * tapping it opens the scanner from this fragment.
 */
package com.dravator.basic.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.dao.utils.IconLoader;

import app.channel.ScanResultHandler;

@Route(path = "/main/MainJNHFragment")
public class MainJNHFragment extends MainFragment {
    @Override
    public void bindTitleBar() {
        super.bindTitleBar();
        ImageView scanBar = new ImageView(context);
        ViewGroup container = titleBar.middleContainer;
        scanBar.setOnClickListener(this::onScanClick);
        IconLoader.loadIcon(scanBar,"icon_home_scan.png");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // 12 dp on the sides and 8 dp above and below enlarge the tap area around the icon. The -2
        // values above are WRAP_CONTENT.
        scanBar.setPadding(SizeUtils.dp2px(12f), SizeUtils.dp2px(8f), SizeUtils.dp2px(12f),SizeUtils.dp2px(8f));
        container.addView(scanBar,layoutParams);
    }

    private void onScanClick(View view) {
        ScanResultHandler.actions.openScanner(this);
    }
}
