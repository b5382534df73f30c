/*
 * Abstract base for adapters of LabelBean items; each one starts with no data, because it passes
 * null to the parent constructor.
 */
package live.ui;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LabelBean;

import app.adapter.BaseEntryAdapter;

public abstract class LabelAdapter extends BaseEntryAdapter<LabelBean, XYBaseViewHolder> {

    protected LabelAdapter() {
        super(null);
    }
}
