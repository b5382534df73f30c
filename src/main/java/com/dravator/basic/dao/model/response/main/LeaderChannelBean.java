/*
 * Node of a channel tree: each bean has an id, a name and an optional list of child beans of the
 * same type, written to and read from a Parcel recursively.
 */
package com.dravator.basic.dao.model.response.main;

import java.util.List;

/**
 * Server data "leader channel bean"; field names are the JSON keys.
 */
public class LeaderChannelBean implements android.os.Parcelable {
    /** Parcelable so the leader pages can pass their channels in a fragment's arguments. */
    public static final Creator<LeaderChannelBean> CREATOR = new Creator<LeaderChannelBean>() {
        @Override
        public LeaderChannelBean createFromParcel(android.os.Parcel in) {
            LeaderChannelBean bean = new LeaderChannelBean();
            // Reads the children first with this same CREATOR, so the whole subtree comes back; a
            // list written as null comes back as null. It then reads id and name, matching the
            // write order.
            bean.children = in.createTypedArrayList(CREATOR);
            bean.id = in.readString();
            bean.name = in.readString();
            return bean;
        }

        @Override
        public LeaderChannelBean[] newArray(int size) {
            return new LeaderChannelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeTypedList(children);
        dest.writeString(id);
        dest.writeString(name);
    }

    private List<LeaderChannelBean> children;
    private String id;
    private String name;

    public List<LeaderChannelBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns false both for a null list and for an empty one.
     */
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
