/*
 * Lets the user pick one start page from a list of cards. The chosen position is persisted under
 * the preference key selectFragmentType, which defaults to 1. Each bind rereads that stored value,
 * so the preference decides the check state, and a click stores the new position and redraws all
 * rows. The view fields hold whichever row was bound last, and updateCheckState styles those
 * fields, so it must run right after convert assigns them.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.SelectFragmentBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class SelectFragmentAdapter extends BaseQuickAdapter<SelectFragmentBean, BaseViewHolder> {

    public ImageView image, checkIcon;

    public MaterialCardView cardView;

    public TextView descView, nameView;

    /**
     * Starts at 1, so the second card counts as selected until a stored value says otherwise.
     */
    public int selectedPosition = 1;

    public SelectFragmentAdapter(List<SelectFragmentBean> data) {
        super(R.layout.item_select_first_fragment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectFragmentBean item) {
        cardView = helper.getView(R.id.cv_fragment);
        image = helper.getView(R.id.iv_fragment);
        descView = helper.getView(R.id.tv_desc);
        checkIcon = helper.getView(R.id.iv_select);
        nameView = helper.getView(R.id.tv_name);

        descView.setText(item.getTvDesc());
        nameView.setText(item.getTvName());
        IconLoader.load(image, item.getFragmentId());
        // Reading the cache on every bind keeps every row in line with what selectItem saved.
        selectedPosition = SpCache.getInt(getContext(), "selectFragmentType", 1);
        updateCheckState(helper.getAbsoluteAdapterPosition() == selectedPosition);

        helper.itemView.setOnClickListener(v -> {
            selectItem(helper, v);
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public final void selectItem(BaseViewHolder helper, View v) {
        int position = helper.getAbsoluteAdapterPosition();
        // Tapping the card that is already selected does nothing. Otherwise the position is saved
        // before notifyDataSetChanged, so the rebound rows read the new value.
        if (selectedPosition != position) {
            selectedPosition = position;
            SpCache.putInt(getContext(), "selectFragmentType", position);
            notifyDataSetChanged();
        }
    }

    public void updateCheckState(boolean select) {
        // The selected stroke and icon follow the site theme: green, blue or red variants, with
        // blue as the fallback. Unselected cards use a gray stroke and the empty circle.
        if (select) {
            if (SiteConfig.isGreenTheme()) {
                cardView.setStrokeColor(getContext().getResources().getColor(R.color.green_00cc74));
                checkIcon.setImageResource(R.mipmap.ic_selected_green_circle);
            } else if (SiteConfig.isBlueTheme()) {
                cardView.setStrokeColor(getContext().getResources().getColor(R.color.blue_4982ff));
                checkIcon.setImageResource(R.mipmap.ic_selected_blue_circle);
            } else if (SiteConfig.isRedTheme()) {
                cardView.setStrokeColor(getContext().getResources().getColor(R.color.color_stoke_gnh));
                checkIcon.setImageResource(R.mipmap.ic_selected_red_circle);
            } else {

                cardView.setStrokeColor(getContext().getResources().getColor(R.color.blue_4982ff));
                checkIcon.setImageResource(R.mipmap.ic_selected_blue_circle);
            }
        } else {
            cardView.setStrokeColor(getContext().getResources().getColor(R.color.gray_e5e5e5));
            checkIcon.setImageResource(R.mipmap.ic_unselected_circle);
        }
    }
}
