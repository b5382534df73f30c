/*
 * Shows each share poster's image in a single small-image layout, loading the item's path into
 * iv_image with Glide.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.SharePosterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class SharePosterImageAdapter extends BaseQuickAdapter<SharePosterBean, BaseViewHolderKt> {

    public SharePosterImageAdapter() {
        super(R.layout.item_pzh_share_small_image);
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt helper, SharePosterBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        String image = item.getPath();
        // An empty path skips loading and clears any image left on a recycled view.
        if (!TextUtils.isEmpty(image)) {
            // Loading into the view replaces any earlier Glide request still pending on that
            // recycled view.
            Glide.with(getContext()).load(image).into(imageView);
        } else {
            // Cancelling the pending request keeps a late-finishing load from filling a row that
            // now has no path.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
