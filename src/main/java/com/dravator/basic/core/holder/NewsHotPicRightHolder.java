/*
 * Extends the small right-image binding with a check button that opens the hot detail page. The
 * image block is hidden when the item has no small cover.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.adapter.NewsAdapter;

/**
 * 右图标题
 * <p>
 * 点击查看跳转热点详情
 */

public class NewsHotPicRightHolder extends NewsSmallPicRightHolder {


    public NewsHotPicRightHolder(NewsAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        // Each click builds a fresh StyleCardBean that carries only this item's channel id and
        // passes it to the route as the styleCardBean parcelable.
        holder.getView(R.id.tv_to_check).setOnClickListener(v -> {
            StyleCardBean styleCardBean = new StyleCardBean();
            styleCardBean.setChannelId(data.getChannelId());
            ARouter.getInstance().build("/news/JiaXiuGuiYangHotDetailActivity").withParcelable("styleCardBean", styleCardBean).navigation();
        });

        holder.getView(R.id.rl_img_container).setVisibility(TextUtils.isEmpty(data.getMCoverImg_s()) ? View.GONE : View.VISIBLE);
    }
}
