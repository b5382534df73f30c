/*
 * Binds leader cards in two columns, each showing an avatar and a name. The column width is fixed
 * once in the constructor and applied to the card root on each bind when that root is present. The
 * avatar is loaded through Glide with a 3:4 placeholder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.blankj.utilcode.util.SizeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LeaderCard3Adapter extends BaseQuickAdapter<LeaderBean, BaseViewHolderKt> {

    public final int itemWidth;

    public LeaderCard3Adapter(Context context) {
        super(R.layout.item_leader_detail_card3);
        // The width is worked out once, in the constructor, from the display width minus
        // SizeUtils.dp2px(45), then halved for two columns.
        int totalWidth = DensityUtils.getDisplayWidth(context) - SizeUtils.dp2px(45);
        // For example, a 1080 px display at 3× density gives 1080 − 135 = 945, and 945 / 2 = 472
        // px after integer division.
        itemWidth = totalWidth / 2;
    }

    @Override
    public void convert(BaseViewHolderKt holder, LeaderBean item) {
        View clRoot = holder.findView(R.id.mcv_root);
        // If mcv_root is not in the layout, findView returns null and the width is left as it is.
        if (clRoot != null) {
            // item宽度重新设定
            ViewGroup.LayoutParams layoutParams = clRoot.getLayoutParams();
            layoutParams.width = itemWidth;
            clRoot.setLayoutParams(layoutParams);
        }

        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        // The placeholder shows until the image is ready. Cache-only mode is switched by the
        // result of ImageLoader.isNetworkAvailable.
        Glide.with(getContext()).load(item.getLeaderIcon()).placeholder(R.drawable.vc_default_image_3_4)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isNetworkAvailable(getContext())))
                .into(ivAvatar);

        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getLeaderName());
    }

}
