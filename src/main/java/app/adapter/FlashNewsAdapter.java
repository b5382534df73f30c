/*
 * Lays out flash-news items as half-screen-width cards, each with a cover image shaped by the app
 * theme, a title and a publish time. The adapter starts empty and uses its one layout for every
 * row. Each bind recomputes the cell width, applies the theme's list aspect ratio to the image's
 * constraint params, picks a placeholder matching that ratio, sets corner rounding, then loads the
 * cover and fills the text fields.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.channel.ApngHelper;

public class FlashNewsAdapter extends BaseRecyclerAdapter<NewsItemBean, XYBaseViewHolder> {

    public FlashNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_flash_list;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean item) {
        // item宽度为屏幕宽度减去两侧边距后的一半
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Cell width is (screen width - 2 x 10dp) / 2, e.g. a 1080px screen at 3x density gives
        // (1080 - 60) / 2 = 510px. The 10dp is rounded to whole pixels before doubling.
        layoutParams.width = (DensityUtils.getScreenWidth(holder.getContext()) - DensityUtils.dpToPx(holder.getContext(), 10.0F) * 2) / 2;
        // 设置child view 的宽度
        holder.itemView.setLayoutParams(layoutParams);
        RCImageView imageView = (RCImageView) holder.getView(R.id.iv_pic);
        String listviewRatio = AppThemeInstance.getInstance().getAppTheme().getListviewRatio();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // dimensionRatio takes the theme's ratio string unchanged; ConstraintLayout then derives
        // the image height from its width.
        params.dimensionRatio = listviewRatio;
        imageView.setLayoutParams(params);
        // The placeholder is chosen from the same ratio string so the loading image has the
        // cover's shape.
        int placeholder = ApngHelper.getInstance().getPlaceholderResId(listviewRatio);
        // When the theme enables rounded images, the corner radius in dp is the value of
        // AppFeatureConfig.getBottomTabCount() converted to pixels; otherwise the corners stay
        // square at 0.
        imageView.setRadius(AppThemeInstance.getInstance().isImageRadian() ? SizeUtils.dp2px(AppFeatureConfig.getBottomTabCount()) : 0);
        // The small cover URL is loaded with the ratio-matched placeholder.
        holder.setImgView(R.id.iv_pic, item.getMCoverImg_s(), placeholder);

        holder.setText(R.id.tv_title, item.getTitle(true));
        holder.setText(R.id.tv_time, item.getPublishTime());
    }
}
