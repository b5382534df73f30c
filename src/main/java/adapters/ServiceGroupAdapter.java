package adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;

/**
 * The left column of the service theme page: one row per service group, the selected group's row
 * highlighted with its indicator line.
 */
public class ServiceGroupAdapter extends BaseQuickAdapter<ServiceGroupBean, XYBaseViewHolder> {

    private int selectedIndex;

    public ServiceGroupAdapter() {
        super(R.layout.item_service_theme_more_left);
    }

    @Override
    public void convert(XYBaseViewHolder holder, ServiceGroupBean group) {
        TextView title = holder.getTextView(R.id.tv_title);
        title.setText(group.getGroupname());
        boolean selected = holder.getItemPosition() == selectedIndex;
        holder.getView(R.id.view_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.lj_blue : R.color.theme_black));
        title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the row at index and draws every row again, so the old one loses its highlight. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
