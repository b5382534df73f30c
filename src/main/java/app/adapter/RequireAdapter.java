/*
 * Shows a list of strings, setting each one as the tv_require text of its row.
 */
package app.adapter;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class RequireAdapter extends BaseQuickAdapter<String, XYBaseViewHolder> {

    public RequireAdapter() {
        super(R.layout.item_rct_require);
    }

    @Override
    public void convert(XYBaseViewHolder holder, String s) {
        holder.setText(R.id.tv_require, s);
    }
}
