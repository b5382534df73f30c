/*
 * Lists services in one layout. Every ServiceBean reports type 0, which the constructor registers
 * with service_list_child_item and ServiceItemHolder.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.ServiceItemHolder;

import app.adapter.BaseEntryAdapter;

public class ServiceChildAdapter extends BaseEntryAdapter<ServiceBean, XYBaseViewHolder> {

    public ServiceChildAdapter(Context context) {
        super(context);
        addItemType(0, R.layout.service_list_child_item, ServiceItemHolder.class);
    }

    @Override
    public String getItemKey(ServiceBean data) {
        return null;
    }

    /**
     * The type is constant, so content never changes which holder binds an item.
     */
    @Override
    public int getItemType(ServiceBean data) {
        return 0;
    }
}
