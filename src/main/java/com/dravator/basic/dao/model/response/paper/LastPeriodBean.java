/*
 * Describes one period: id, code, name, period time and image, URL, article and edition counts,
 * and an optional nested PaperPeriodResult. It is Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in one shared order, and the nested result travels as a tagged
 * value through writeValue/readValue. A few setters let callers replace the id, URL or nested data
 * on an existing instance.
 */
package com.dravator.basic.dao.model.response.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "last period bean"; field names are the JSON keys.
 */
public class LastPeriodBean implements Parcelable {
    private int articleCount;
    private String code;
    private int editionCount;
    private String id;
    private String name;
    private PaperPeriodResult paperData;
    private String periodImg;
    private String periodTime;
    private String url;

    /**
     * Leaves all fields at their defaults so a caller can fill them through the setters.
     */
    public LastPeriodBean() {
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getCode() {
        return code;
    }

    public int getEditionCount() {
        return editionCount;
    }

    /**
     * id can be set here and is parcelled, but this class gives it no getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public PaperPeriodResult getPaperData() {
        return paperData;
    }

    public void setPaperData(PaperPeriodResult paperData) {
        this.paperData = paperData;
    }

    public String getPeriodImg() {
        return periodImg;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads int, string, int, string, string, tagged value, string, string, string. This mirrors
     * writeToParcel exactly; a change on one side only would corrupt every later field.
     */
    protected LastPeriodBean(Parcel in) {
        articleCount = in.readInt();
        code = in.readString();
        editionCount = in.readInt();
        id = in.readString();
        name = in.readString();
        // PaperPeriodResult is itself Parcelable, so readValue rebuilds it through that class's
        // CREATOR, using this class's loader to find it. A null written earlier comes back as
        // null.
        paperData = (PaperPeriodResult) in.readValue(getClass().getClassLoader());
        periodImg = in.readString();
        periodTime = in.readString();
        url = in.readString();
    }

    /**
     * Field order here is the parcel layout shared with the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleCount);
        dest.writeString(code);
        dest.writeInt(editionCount);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeValue(paperData);
        dest.writeString(periodImg);
        dest.writeString(periodTime);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LastPeriodBean> CREATOR = new Creator<LastPeriodBean>() {
        @Override
        public LastPeriodBean createFromParcel(Parcel in) {
            return new LastPeriodBean(in);
        }

        @Override
        public LastPeriodBean[] newArray(int size) {
            return new LastPeriodBean[size];
        }
    };
}
