/*
 * Binds reporter cards, each showing a name, an author type, a circular avatar and a logo with a
 * thin rounded border. The card width is worked out once so that three cards share the screen
 * width less 56 dp, and every bind reapplies it to the item view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.DGReporterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class DgReporterAdapter extends BaseQuickAdapter<DGReporterBean, BaseViewHolderKt> {

    public final int itemWidth;

    public DgReporterAdapter(Context context) {
        super(R.layout.layout_item_dg_reporter);
        // For example, a 1080 px screen at 3× density gives (1080 − 168) / 3 = 304 px. Integer
        // division drops any remainder.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(56)) / 3;
    }

    @Override
    public void convert(BaseViewHolderKt holder, DGReporterBean item) {
        // item宽度重新设定
        ViewGroup.LayoutParams lp = holder.getItemView().getLayoutParams();
        // The width is set again on every bind, so a reused view always has the computed width
        // whatever its layout set.
        lp.width = itemWidth;
        holder.getItemView().setLayoutParams(lp);

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_type, item.getAuthorType());
        ImageView ivImage = holder.getView(R.id.iv_image);
        // Loads the face image as a circle; the 42f argument is passed through to ImageLoader.
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getItemView().getContext(), ivImage, item.getFaceImgPath(), 42f);

        View tvLogo = holder.getView(R.id.tv_logo);
        // A new border-only drawable is built on every bind: a 0.5 dp red stroke with 15 dp
        // corners. No fill colour is set, so the inside stays transparent.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#FFFD7878"));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(15));
        tvLogo.setBackground(gradientDrawable);
    }
}
