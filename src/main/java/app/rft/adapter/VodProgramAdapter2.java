/*
 * Binds program entries into rows of a layout chosen by the caller, showing title, cover image and
 * a selection mark. A selected item gets the theme red title and a visible mark, and an unselected
 * one gets the normal title color with the mark hidden. convertPayloads lets a caller refresh only
 * the selection state by notifying a row change with an Integer payload, which leaves the cover
 * image untouched.
 */
package app.rft.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.ApngHelper;

public class VodProgramAdapter2 extends BaseQuickAdapter<VodProgramBean, XYBaseViewHolder> {

    public VodProgramAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(XYBaseViewHolder helper, VodProgramBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.isSelect() ? R.color.color_theme_red : R.color.common_title));
        helper.setImgView(R.id.iv_img, item.getCoverImg());
        ApngHelper.getInstance().load(helper.getContext(), (ImageView) helper.getView(R.id.iv_img), 2, "16:9", 75);
        helper.setVisibility(R.id.select_iv, item.isSelect());
    }

    @Override
    public void convertPayloads(XYBaseViewHolder helper, VodProgramBean item, List<?> payloads) {
        // The super call runs first. The loop then applies each Integer payload in queue order and
        // ignores other payload types, so payloads [1, 0] show the mark and then recolor the title
        // from item.isSelect().
        super.convertPayloads(helper, item, payloads);

        // payload 1 shows the selection mark, 2 hides it, 0 refreshes the title color
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int value = (int) payload;
                    if (value == 1) {
                        helper.setVisibility(R.id.select_iv, true);
                    } else if (value == 2) {
                        helper.setVisibility(R.id.select_iv, false);
                    } else if (value == 0) {
                        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.isSelect() ? R.color.color_theme_red : R.color.common_title));
                    }
                }
            }
        }
    }
}
