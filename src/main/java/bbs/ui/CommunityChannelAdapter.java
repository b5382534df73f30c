/*
 * Binds community channels into single-layout rows, each showing a name and a tick. The adapter
 * keeps one selected code. convertItem compares each item's code with it and tints the matching
 * row in the current theme's colour. setSelectedCode changes that code and redraws the list. A row
 * whose enable flag is not positive is hidden entirely.
 */
package bbs.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import net.dravator.topics.R;

public class CommunityChannelAdapter extends BaseRecyclerAdapter<CommunityChannelBean, XYBaseViewHolder> {

    /**
     * Code of the selected channel. When it is null no row matches, because equals on a non-null
     * item code returns false.
     */
    public String code;

    public CommunityChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.sc_item_bbs;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, CommunityChannelBean item) {
        TextView tvName = holder.getTextView(R.id.tv_name);
        ImageView ivTick = holder.getImageView(R.id.iv_tick);

        tvName.setText(item.getName());

        if (item.getCode().equals(code)) {
            ivTick.setVisibility(View.VISIBLE);
            // Theme index 0 gives blue and any other index gives red; the name and the tick share
            // the colour.
            if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_theme_blue));
                ivTick.setColorFilter(ContextCompat.getColor(context, R.color.color_theme_blue));
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
                ivTick.setColorFilter(ContextCompat.getColor(context, R.color.color_theme_red));
            }
        } else {
            ivTick.setVisibility(View.GONE);
            tvName.setTextColor(context.getResources().getColor(R.color.theme_black));
        }

        // This runs after the selection step, so a disabled row stays hidden even when it is the
        // selected one.
        if (item.getIsEnable() > 0) {
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
            ivTick.setVisibility(View.GONE);
        }

    }

    public void setSelectedCode(String code) {
        this.code = code;
        // Every row is rebound because both the old and the new selected rows change appearance.
        notifyDataSetChanged();
    }
}
