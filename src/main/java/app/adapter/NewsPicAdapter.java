/*
 * Binds news items as picture cards with a title and a masked cover image. The channel code and
 * list ratio are fixed at construction and reused for every row. The ratio sets the image's aspect
 * and picks its placeholder, and the channel code tells the item which cover URL to supply.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.ApngHelper;

public class NewsPicAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public final String channelCode;
    public final String listRatio;

    public NewsPicAdapter(String channelCode, String listRatio) {
        super(R.layout.item_news_flash_pic);
        this.channelCode = channelCode;
        this.listRatio = listRatio;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RCImageView ivImg = helper.getView(R.id.iv_img);
        // An empty ratio leaves the layout's own dimensionRatio in place, but the empty value is
        // still passed to getPlaceholderResId below.
        if (!TextUtils.isEmpty(listRatio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
            layoutParams.dimensionRatio = listRatio;
            ivImg.setLayoutParams(layoutParams);
        }
        int placeholder = ApngHelper.getInstance().getPlaceholderResId(listRatio);

        // The mask ratio comes from global feature config rather than from this adapter's fields.
        ImageLoader.loadMaskedImage(getContext(), ivImg, AppFeatureConfig.getMaskRatio(), item.getChannelCoverImg(channelCode), placeholder);
    }
}
