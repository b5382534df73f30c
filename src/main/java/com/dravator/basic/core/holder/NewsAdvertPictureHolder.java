/*
 * Binds a picture advert card on top of NewsCardViewHolder's binding. It sizes the image view to
 * the first picture's aspect ratio, loads that picture with an empty-image placeholder and sets
 * the advert label. When the item has no advert bean, only the parent binding runs.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.advert.AdvertFileBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.adapter.NewsAdapter;

import app.channel.ApngHelper;

public class NewsAdvertPictureHolder extends NewsCardViewHolder {

    public NewsAdvertPictureHolder(NewsAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        AdvertBean advertBean = newsItemBean.getAdvertBean();
        if (advertBean != null) {
            List<AdvertFileBean> pics = advertBean.getPicList();
            // With no pictures, or a null first picture, the image view is left as the parent
            // binding set it, but the label below is still set.
            if (pics != null && !pics.isEmpty()) {
                AdvertFileBean advertFileBean = pics.get(0);
                if (advertFileBean != null) {
                    String ratio = advertFileBean.getRatio();
                    // A ratio that is empty or has no colon, such as "4/3", falls back to 16:9.
                    if (TextUtils.isEmpty(ratio) || !ratio.contains(":")) {
                        ratio = "16:9";
                    }
                    RCImageView view = holder.getView(R.id.iv_news_pic);
                    ApngHelper.getInstance().setRatioSize(holder.getContext(), view, 1,
                            ratio, SizeUtils.px2dp(holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin)) * 2);
                    holder.setImgView(R.id.iv_news_pic, advertFileBean.getUrl(), R.drawable.vc_default_image_empty,
                            R.drawable.vc_default_image_empty);
                    // The 8 dp corner radius is applied only under the round image style;
                    // otherwise the view keeps whatever radius it already had.
                    if (SiteConfig.isRoundImageStyle()) {
                        view.setRadius(SizeUtils.dp2px(8));
                    }
                }
            }
            String label = advertBean.getLabel();
            // The label is set as given, with no default when it is empty.
            holder.setText(R.id.tv_label, label);
        }
    }
}
