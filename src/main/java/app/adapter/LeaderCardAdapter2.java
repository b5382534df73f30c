/*
 * Shows leader cover images as cards and loads each image through Glide. Card width is recomputed
 * on every bind from the screen width and columnCount.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class LeaderCardAdapter2 extends BaseRecyclerAdapter<LeaderBean, XYBaseViewHolder> {

    /**
     * Set through setColumnCount. It stays 0 until then, which selects the second width formula in
     * convertItem.
     */
    public int columnCount;

    //item之间的间隔
    public final int itemSpacing = DensityUtils.dipToPx(10);

    //首个item与边缘的间隔
    public final int edgePadding = DensityUtils.dipToPx(12);

    public LeaderCardAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_leader_card_picture;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, LeaderBean item) {


        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // With more than two columns the width is (screen − 12dp − 2 × 10dp − 23dp) / 2; otherwise
        // it is (screen − 2 × 12dp − 10dp) / 2. On a 1080px screen at density 3 that gives 915 / 2
        // = 457px or 978 / 2 = 489px.
        if (columnCount > 2) {
            layoutParams.width = (DensityUtils.getScreenWidth(holder.getContext()) - edgePadding - itemSpacing * 2 - DensityUtils.dipToPx(23.0f)) / 2;
        } else {
            layoutParams.width = (DensityUtils.getScreenWidth(holder.getContext()) - edgePadding * 2 - itemSpacing) / 2;
        }
        holder.itemView.setLayoutParams(layoutParams);

        RCImageView imageView = holder.getView(R.id.iv_leader);

        // When ImageLoader.shouldRetrieveFromCache returns true, Glide only reads cached images
        // and does not fetch from the network.
        Glide.with(holder.getContext())
                .load(item.getCoverImg())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.shouldRetrieveFromCache(context)))
                .placeholder(R.drawable.vc_default_image_2_1)
                .into(imageView);

    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }


}
