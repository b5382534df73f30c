/*
 * Backs a list of media group tabs, drawing each group's name and marking the selected group with
 * the theme color on its text and on a side line. The list comes from setGroups. The widget must
 * be told to refresh after the list is replaced or a selection flag changes, because setGroups
 * does not do this.
 */
package subscribe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupItemBean;
import com.dravator.basic.subscribe.R;

import java.util.List;

public class MediaGroupTabAdapter extends BaseAdapter {

    public Context context;
    public List<MediaGroupItemBean> groups;
    /**
     * Read once in the constructor, so a later theme change does not reach existing tabs.
     */
    public int themeColor;

    public MediaGroupTabAdapter(Context context) {
        this.context = context;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
    }

    public void setGroups(List<MediaGroupItemBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0 rather than a group.
        return groups == null ? 0 : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so the tag set
        // below is not read back here.
        GroupTabViewHolder holder = new GroupTabViewHolder();
        View view = View.inflate(context, R.layout.item_subs_title, null);
        holder.nameView = view.findViewById(R.id.tv_title);
        holder.lineView = view.findViewById(R.id.left_line);
        view.setTag(holder);

        holder.nameView.setText(groups.get(position).getName());
        if (groups.get(position).isSelect()) {
            holder.nameView.setTextColor(themeColor);
            holder.nameView.setBackgroundResource(R.color.login_register_bg);
            holder.lineView.setBackgroundColor(themeColor);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_title));
            holder.nameView.setBackgroundResource(R.color.transparent);
            holder.lineView.setBackgroundResource(R.color.transparent);
        }

        return view;
    }

    public class GroupTabViewHolder {
        public TextView nameView;
        public View lineView;
    }
}
