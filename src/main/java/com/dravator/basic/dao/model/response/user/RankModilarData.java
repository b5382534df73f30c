/*
 * Holds one rank modilar entry (an id, a display name, a template and a list of CottagesBean
 * entries) and lets it pass between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The nested list goes through
 * writeValue and readValue, so each CottagesBean is parceled by its own writeToParcel and rebuilt
 * through its CREATOR.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "rank modilar data"; field names are the JSON keys.
 */
public class RankModilarData implements Parcelable {
    private String displayName;
    private int id;
    private List<RankModilarData.CottagesBean> modilarrankCottageVos;
    private String template;

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public List<RankModilarData.CottagesBean> getModilarrankCottageVos() {
        return modilarrankCottageVos;
    }

    public String getTemplate() {
        return template;
    }

    protected RankModilarData(Parcel in) {
        displayName = in.readString();
        id = in.readInt();
        // readValue returns an untyped object, so the cast is unchecked; the class loader is used
        // to find CottagesBean's CREATOR when the elements are rebuilt, and a null list reads back
        // as null.
        modilarrankCottageVos = (List<RankModilarData.CottagesBean>) in.readValue(getClass().getClassLoader());
        template = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeInt(id);
        // Must stay third, between id and template, to match the read order; moving any write here
        // shifts every later read.
        dest.writeValue(modilarrankCottageVos);
        dest.writeString(template);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<RankModilarData> CREATOR = new Creator<RankModilarData>() {
        @Override
        public RankModilarData createFromParcel(Parcel in) {
            return new RankModilarData(in);
        }

        @Override
        public RankModilarData[] newArray(int size) {
            return new RankModilarData[size];
        }
    };

    /**
     * A cottage's id and title, parceled as an int then a string, the same order its constructor
     * reads them.
     */
    public static class CottagesBean implements Parcelable {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        protected CottagesBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CottagesBean> CREATOR = new Creator<CottagesBean>() {
            @Override
            public CottagesBean createFromParcel(Parcel in) {
                return new CottagesBean(in);
            }

            @Override
            public CottagesBean[] newArray(int size) {
                return new CottagesBean[size];
            }
        };
    }
}
