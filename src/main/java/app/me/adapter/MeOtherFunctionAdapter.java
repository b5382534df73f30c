/*
 * Lists extra Me-page functions in one row layout, binding each item's drawable resource and
 * label; every row uses view type 0.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.MeItemBean;
import com.dravator.basic.me.R;

import java.util.List;

public class MeOtherFunctionAdapter extends BaseRecyclerAdapter<MeItemBean, XYBaseViewHolder> {

    public MeOtherFunctionAdapter(Context context, List<MeItemBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.recycler_item_me_other_function;
    }

    @Override
    public int getViewType(int i) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int i, MeItemBean entry) {
        // item_pic is passed straight through as a drawable resource id, with no URL fallback, so
        // it must be a valid id.
        holder.setImgViewResource(R.id.iv_img, entry.getItem_pic());
        holder.setText(R.id.tv_name, entry.getItem_txt());

    }

}
