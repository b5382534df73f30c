/*
 * Shows each stored service as an icon in item_home_service, taking the icon address from the
 * entity's nested service bean; items are supplied after construction.
 */
package app.adapter2;

import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HomeServiceAdapter extends BaseQuickAdapter<ServiceData, XYBaseViewHolder> {

    public HomeServiceAdapter() {
        super(R.layout.item_home_service);
    }

    @Override
    public void convert(XYBaseViewHolder helper, ServiceData item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_service_icon);

        // Reads the icon through getServiceBean, so every item needs its service bean filled in
        // before it is bound.
        ImageLoader.load(0, helper.getContext(), imageView, item.getServiceBean().getIcon());
    }
}
