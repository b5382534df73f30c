/*
 * Lists service groups in one layout, with each group bound by ServiceListHolder through type 0,
 * and carries an edit-mode flag alongside the data.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.ServiceListHolder;

import app.adapter.BaseEntryAdapter;

public class ServiceGroupListAdapter extends BaseEntryAdapter<ServiceGroupBean, XYBaseViewHolder> {

    public boolean editMode;

    public ServiceGroupListAdapter(Context context) {
        super(context);
        addItemType(0,R.layout.service_list_item, ServiceListHolder.class);
    }

    @Override
    public String getItemKey(ServiceGroupBean data) {
        return null;
    }

    @Override
    public int getItemType(ServiceGroupBean data) {
        return 0;
    }

    /**
     * Only stores the flag and does not notify the list, so rows already bound keep their state
     * until they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
