/*
 * Binds leader cards, each showing a portrait, a name and an administrative level. Every card is
 * sized to half of the available width. setColumnCount chooses between two sizings: a compact one
 * when the count is above 2, and a larger one otherwise. The item width, portrait size and
 * container padding are all set again on each bind, so a change to columnCount takes effect on the
 * next bind.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class LeaderCardAdapter extends BaseRecyclerAdapter<LeaderBean, XYBaseViewHolder> {
    /**
     * Both spacing values are converted to pixels once, when the adapter is created.
     */
    public final int edgeMargin = DensityUtils.dp2px(12);
    public final int gap = DensityUtils.dp2px(14);
    /**
     * The default is 0, so the larger sizing applies until setColumnCount is called with a value
     * above 2.
     */
    public int columnCount;

    public LeaderCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_leader_detail_card2;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, LeaderBean item) {
        LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RCImageView ivHead = (RCImageView) holder.getView(R.id.iv_head);
        LinearLayout.LayoutParams layoutParamsHead = (LinearLayout.LayoutParams) ivHead.getLayoutParams();
        if (columnCount > 2) {
            // For example, at 3× on a 1080 px display: 1080 − 36 − 84 − 93 = 867, so each card is
            // 867 / 2 = 433 px wide, with an 88×118 dp portrait.
            int totalWidth = DensityUtils.getDisplayWidth(holder.getContext()) - edgeMargin - gap * 2 - DensityUtils.dp2px(31);
            // item宽度重新设定
            layoutParams.width = totalWidth / 2;

            layoutParamsHead.width = DensityUtils.dp2px(88);
            layoutParamsHead.height = DensityUtils.dp2px(118);

            llContainer.setPadding(0, edgeMargin, 0, edgeMargin);
        } else {
            // For example, at 3× on a 1080 px display: 1080 − 72 − 42 = 966, so each card is 483
            // px wide, with a 98×130 dp portrait.
            int totalWidth = DensityUtils.getDisplayWidth(holder.getContext()) - edgeMargin * 2 - gap;
            // item宽度重新设定
            layoutParams.width = totalWidth / 2;

            layoutParamsHead.width = DensityUtils.dp2px(98);
            layoutParamsHead.height = DensityUtils.dp2px(130);

            llContainer.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(6));
        }

        // Both params objects are assigned back after the branch, so whichever sizing ran last is
        // what a reused view shows.
        holder.itemView.setLayoutParams(layoutParams);
        ivHead.setLayoutParams(layoutParamsHead);

        holder.setText(R.id.tv_name, item.getLeaderName());
        holder.setText(R.id.tv_intro, item.getAdministrativeLevel());
        Glide.with(holder.getContext()).load(item.getLeaderIcon())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isNetworkAvailable(context)))
                .placeholder(R.drawable.ic_user_default).into(ivHead);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
