/*
 * Carries three lists of id/name/code entries, grouped as module, page and mini-app, across
 * Android components as a Parcelable. Each list is written as a typed list of ModuleBean. The
 * Parcel constructor and readFromParcel rebuild the lists in the same order through
 * ModuleBean.CREATOR. ModuleBean serialises its three strings in its own fixed order, so the outer
 * and inner formats must both stay in step with their readers.
 */
package com.dravator.module_uar.statistic.xh;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AnalyticsListInfo implements Parcelable {

    /**
     * Any of the three lists may be null. A null list survives the parcel round trip as null, not
     * as an empty list.
     */
    private List<ModuleBean> module;
    private List<ModuleBean> page;
    private List<ModuleBean> miniApp;

    public List<ModuleBean> getMiniApp() {
        return miniApp;
    }

    public void setMiniApp(List<ModuleBean> miniApp) {
        this.miniApp = miniApp;
    }

    public List<ModuleBean> getModule() {
        return module;
    }

    public void setModule(List<ModuleBean> module) {
        this.module = module;
    }

    public List<ModuleBean> getPage() {
        return page;
    }

    public void setPage(List<ModuleBean> page) {
        this.page = page;
    }

    public AnalyticsListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is module, page, miniApp. Both readers below consume the lists in that same
        // order, and swapping one call moves a list into the wrong field.
        dest.writeTypedList(this.module);
        dest.writeTypedList(this.page);
        dest.writeTypedList(this.miniApp);
    }

    /**
     * Repeats the constructor's reads on an existing instance, replacing all three lists with new
     * ones created from the parcel.
     */
    public void readFromParcel(Parcel source) {
        // createTypedArrayList returns null when the list was written as null, and otherwise a new
        // ArrayList built with ModuleBean.CREATOR.
        this.module = source.createTypedArrayList(ModuleBean.CREATOR);
        this.page = source.createTypedArrayList(ModuleBean.CREATOR);
        this.miniApp = source.createTypedArrayList(ModuleBean.CREATOR);
    }

    public AnalyticsListInfo(Parcel in) {
        this.module = in.createTypedArrayList(ModuleBean.CREATOR);
        this.page = in.createTypedArrayList(ModuleBean.CREATOR);
        this.miniApp = in.createTypedArrayList(ModuleBean.CREATOR);
    }

    public static final Parcelable.Creator<AnalyticsListInfo> CREATOR = new Parcelable.Creator<AnalyticsListInfo>() {
        @Override
        public AnalyticsListInfo createFromParcel(Parcel source) {
            return new AnalyticsListInfo(source);
        }

        @Override
        public AnalyticsListInfo[] newArray(int size) {
            return new AnalyticsListInfo[size];
        }
    };

    /**
     * One entry of any of the three lists: three nullable strings serialised as id, name, code.
     */
    @Keep
    public static class ModuleBean implements Parcelable {
        private String id;
        private String name;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ModuleBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written in the order id, name, code. writeString handles null, and
            // readString gives back null for it.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.code);
        }

        /**
         * Same reads as the Parcel constructor, but it overwrites the fields of this instance
         * instead of creating a new one.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.name = source.readString();
            this.code = source.readString();
        }

        public ModuleBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.code = in.readString();
        }

        public static final Parcelable.Creator<ModuleBean> CREATOR = new Parcelable.Creator<ModuleBean>() {
            @Override
            public ModuleBean createFromParcel(Parcel source) {
                return new ModuleBean(source);
            }

            @Override
            public ModuleBean[] newArray(int size) {
                return new ModuleBean[size];
            }
        };
    }
}
