package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;

import app.adapter.BaseRecyclerAdapter;

/**
 * The leaders of the leader card's single scrolling row (head picture, name, post). Up to three
 * cards fit across the screen; with fewer leaders each card takes an equal share of the width.
 */
public class LeaderScrollAdapter extends BaseRecyclerAdapter<LeaderBean, XYBaseViewHolder> {

    private final int edgeMargin = DensityUtils.dp2px(12);
    private final int gap = DensityUtils.dp2px(10);
    private int columnCount;

    public LeaderScrollAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_leader_scroll;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, LeaderBean item) {
        int columns = Math.max(1, Math.min(columnCount, 3));
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = (DensityUtils.getDisplayWidth(holder.getContext()) - edgeMargin * 2 - gap * (columns - 1)) / columns;
        holder.itemView.setLayoutParams(layoutParams);

        holder.setText(R.id.tv_name, item.getLeaderName());
        holder.setText(R.id.tv_intro, item.getAdministrativeLevel());
        ImageView ivHead = holder.getView(R.id.iv_head);
        Glide.with(holder.getContext()).load(item.getLeaderIcon())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isNetworkAvailable(context)))
                .placeholder(R.drawable.ic_user_default).into(ivHead);
    }

    /** Read at bind time: rows pick up a change when they are next bound. */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
