package adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.TopicData;

import adapters.MoreTopicListAdapter;

/**
 * The rows of the topic picker: the topics as the hot topic list shows them, the row of the
 * chosen topic ({@link #setSelectedId}) marked as selected.
 */
public class TopicAdapter extends MoreTopicListAdapter {

    private String selectedId;

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicData item) {
        super.convert(holder, item);
        holder.itemView.setSelected(TextUtils.equals(selectedId, item.getId()));
    }
}
