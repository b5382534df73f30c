/*
 * Shows a gallery of cover images whose shape follows one aspect ratio set for the whole adapter.
 * The constructor stores an index into RATIOS; convert writes that entry into the image's
 * ConstraintLayout dimensionRatio and then loads the cover with Glide. The load reads only from
 * the cache when ImageLoader.isCacheOnly returns true.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * 图集
 */

public class PhotoCarouselAdapter2 extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolderKt> {

    public static final String[] RATIOS = new String[]{"", "1:1", "2:1", "3:1", "3:2", "4:1", "5:1", "16:9"};
    /**
     * Must lie between 0 and 7, the bounds of RATIOS, or convert throws on every bind.
     */
    public int ratioIndex;

    public PhotoCarouselAdapter2(int ratioIndex) {
        super(R.layout.item_leader_muti_pic);
        this.ratioIndex = ratioIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt helper, PhotoCarouselCardBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.dimensionRatio = RATIOS[ratioIndex];
        ivPic.setLayoutParams(layoutParams);

        Glide.with(getContext())
                .load(item.getCoverImg())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(getContext())))
                .placeholder(R.drawable.vc_default_image_1_1)
                .into(ivPic);
    }


}
