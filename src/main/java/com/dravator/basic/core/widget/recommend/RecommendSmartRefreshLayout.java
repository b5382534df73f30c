package com.dravator.basic.core.widget.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Refresh layout of the recommended news list: in recommend mode, a finished refresh shows the
 * tip set last (how many recommended items came).
 */
public class RecommendSmartRefreshLayout extends SmartRefreshLayout {
    private boolean recommend;
    private String tips;

    public RecommendSmartRefreshLayout(Context context) {
        super(context);
    }

    public RecommendSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success && recommend && !TextUtils.isEmpty(tips)) {
            Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
        }
        return super.finishRefresh(success);
    }
}
