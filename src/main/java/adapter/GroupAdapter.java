/*
 * Shows media groups as expandable headings, with their child groups as checkable rows. The group
 * list is read only, as the bean's getList returned it. Chosen rows live in the adapter's own
 * selectedGroups list, which setSelectedGroups refills and row taps change. Every bind and every
 * tap compares ids, not objects, so a group handed in from elsewhere with the same id shows as
 * checked. After each change the whole list is redrawn, which updates every checkmark.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.subscribe.AuthGroupListBean;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaInfoGroupsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The media groups of the certification's group choice: each group a heading, the groups under it
 * its rows; a tap on a row chooses it or takes the choice back. Chosen rows are matched by id.
 */
public class GroupAdapter extends BaseExpandableListAdapter {

    /**
     * Held as given and never changed here; the group and child counts are read from it on each
     * redraw.
     */
    private final List<MediaGroupItemBean> groups;
    /**
     * The adapter's own list: setSelectedGroups copies entries into it, so taps never touch the
     * list the caller passed in.
     */
    private final ArrayList<MediaInfoGroupsBean> selectedGroups = new ArrayList<>();

    public GroupAdapter(AuthGroupListBean authGroupListBean) {
        this.groups = authGroupListBean.getList();
    }

    /** Marks the groups already chosen (may be null). */
    public void setSelectedGroups(ArrayList<MediaInfoGroupsBean> groups) {
        // Cleared first so that a second call replaces the choice instead of merging with it; null
        // leaves nothing chosen.
        selectedGroups.clear();
        if (groups != null) {
            selectedGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy, so later taps also change what the caller is holding.
     */
    public ArrayList<MediaInfoGroupsBean> getSelectedGroups() {
        return selectedGroups;
    }

    /**
     * Linear scan for the first chosen entry with an equal id. Entries whose id is null never
     * match. Example: chosen ids [5, 9] and a child with id 9 give 1; id 7 gives -1.
     */
    private int indexOfSelected(MediaInfoGroupsBean group) {
        for (int i = 0; i < selectedGroups.size(); i++) {
            if (selectedGroups.get(i).getId() != null && selectedGroups.get(i).getId().equals(group.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null shows no rows.
        List<MediaInfoGroupsBean> children = groups.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public MediaGroupItemBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MediaInfoGroupsBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the cast relies on the heading layout's root
        // being a TextView.
        TextView view = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView != null ? (CheckedTextView) convertView : (CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        MediaInfoGroupsBean child = getChild(groupPosition, childPosition);
        view.setText(child.getName());
        // The checked state is worked out again on every bind, because a recycled row still
        // carries the state of the row it showed before.
        view.setChecked(indexOfSelected(child) >= 0);
        view.setOnClickListener(v -> {
            // Looked up at tap time rather than at bind time, since the choice may have changed
            // after this row was bound.
            int index = indexOfSelected(child);
            if (index >= 0) {
                selectedGroups.remove(index);
            } else {
                selectedGroups.add(child);
            }
            // Redraws everything, so the tapped row and any other row with the same id show the
            // new state.
            notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
