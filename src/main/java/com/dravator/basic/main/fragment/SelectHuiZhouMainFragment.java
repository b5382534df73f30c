/*
 * Lets the user choose between two home pages and stores the choice in SpCache under
 * "selectFragmentType": 1 for the service page, 0 for anything else. Confirm saves the choice and
 * posts SelectMainPageEvent. Back saves only when the page is not in setting mode. Both then
 * either finish the activity (setting mode, from the "isSetting" argument) or route to the main
 * page. saveSelectType sends a statistics event whenever the stored type is 1; it runs on every
 * initWidget and after a confirmed service choice.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.SelectFragmentBean;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;

import app.navigation.NavigationCallback;
import com.dravator.basic.common.utils.AppStatisticUtils;

import org.greenrobot.eventbus.EventBus;

import app.adapter2.SelectFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dravator.basic.common.utils.SpCache;

public class SelectHuiZhouMainFragment extends BaseFragment {
    public ImageView backButton;
    public RecyclerView selectRecyclerView;
    public TextView confirmButton;
    public TextView subTitleText;
    /**
     * Fixed order: index 0 is the news option and index 1 the service option, matching the
     * positions read from the adapter.
     */
    public List<SelectFragmentBean> selectItems;
    public boolean isSettingMode;
    /**
     * Read from the adapter's selected position; only 1 counts as service, so any other value is
     * stored as 0.
     */
    public int selectType; //0:资讯首页；1：服务首页

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_huizhou;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        selectRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_select);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        subTitleText = (TextView) rootView.findViewById(R.id.tv_subText);

        initSelectItems();
        // getArguments() must be non-null here, so the fragment must be created with an arguments
        // bundle; "isSetting" defaults to false.
        isSettingMode = getArguments().getBoolean("isSetting",false);
        selectRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        selectRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two columns with 12 spacing; false leaves out spacing at the outer edges.
        selectRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 12,false));

        SelectFragmentAdapter adapter = new SelectFragmentAdapter(selectItems);
        selectRecyclerView.setAdapter(adapter);
        confirmButton.setOnClickListener(view -> {

            // Confirm always saves the choice, whatever the mode.
            selectType = adapter.getSelectedPosition();
            if (selectType == 1) {
                //服务首页
                SpCache.putInt(getContext(),"selectFragmentType",1);
                // Sends the statistics event straight after storing 1; the news choice sends
                // nothing.
                saveSelectType();
            } else {
                //资讯首页
                SpCache.putInt(getContext(),"selectFragmentType",0);
            }
            //通知启动页跳转首页
            EventBus.getDefault().post(new SelectMainPageEvent());
            // Runs after the event is posted, so listeners get it before the page closes or
            // navigates.
            finishOrGoToMain();
        });

        backButton.setOnClickListener(view -> {
            // In setting mode, back leaves the stored choice as it was and posts no event.
            if (!isSettingMode) {
                selectType = adapter.getSelectedPosition();
                if (selectType == 1) {
                    //服务首页
                    SpCache.putInt(getContext(),"selectFragmentType",1);
                } else {
                    //资讯首页
                    SpCache.putInt(getContext(),"selectFragmentType",0);
                }
            }
            finishOrGoToMain();
        });

        subTitleText.setText(getSubTextSpan());
        saveSelectType();
    }

    /**
     * Each item takes an image file name, a description string, a title string and a boolean; the
     * news item has true and the service item false.
     */
    private void initSelectItems() {
        selectItems = new ArrayList<>();
        selectItems.add(new SelectFragmentBean("icon_select_news.png", R.string.string_news_desc, R.string.string_news_fragment,true));
        selectItems.add(new SelectFragmentBean("icon_select_service.png", R.string.string_service_desc, R.string.string_service_fragment,false));
    }


    /**
     * Setting mode returns to the previous screen by finishing the activity; the first-run flow
     * routes to "/main/main" with a NavigationCallback.
     */
    public final void finishOrGoToMain() {
        if (isSettingMode) {
            activity.finish();
        } else {
            ARouter.getInstance().build("/main/main").navigation(
                    mContext,new NavigationCallback(mContext));

        }
    }

    public final SpannableString getSubTextSpan() {
        SpannableString spannableString = new SpannableString("\u9009\u62e9\u540e\u53ef\u4ee5\u5728\u201c\u6211\u7684-\u8bbe\u7f6e-\u9ed8\u8ba4\u9891\u9053\u201d\u4e2d\u8fdb\u884c\u66f4\u6539");
        int subTextColor = getResources().getColor(R.color.green_00cc74);
        // Characters at indices 6 to 17 (end 18 exclusive) are coloured green; the indices are
        // tied to this literal, so editing the text means recomputing them.
        spannableString.setSpan(new ForegroundColorSpan(subTextColor),6,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 已选择服务首页时，清除首页配置
     */
    public final void saveSelectType() {
        // Reads the stored value rather than selectType, so it reflects whatever was last saved,
        // defaulting to 0.
        int type = SpCache.getInt(getContext(), "selectFragmentType", 0);
        if (type == 1) {
            AppStatisticUtils.getInstance().trackNamedEvent("config_homepage", null);
        }

    }

}
