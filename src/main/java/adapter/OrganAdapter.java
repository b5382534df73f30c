package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.others.OrganBean;
import com.dravator.basic.main.R;

/**
 * The organs of the institution picked on the institutions page, one name per row.
 */
public class OrganAdapter extends BaseQuickAdapter<OrganBean, BaseViewHolder> {

    public OrganAdapter() {
        super(R.layout.item_organ);
    }

    @Override
    public void convert(BaseViewHolder helper, OrganBean item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
