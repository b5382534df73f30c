/*
 * Collects the fields of a media application and lets Android pass them between components as a
 * Parcelable. writeToParcel writes all 25 fields in one fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry Android uses to reach that constructor,
 * so these three parts must change together. Most fields are set-only; getters exist for files,
 * mediaCode, mediaId, mediaPhone and serviceAuthority.
 */
package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of the "apply media params" request; the field names are the keys sent to the server.
 */
public class ApplyMediaParams extends BaseParam implements Parcelable {
    private String city;
    private String country;
    /**
     * Starts as an empty list so getFiles on a newly built object does not return null. setFiles
     * and the Parcel constructor both replace the whole reference, so either one can leave it
     * null.
     */
    private List<String> files = new ArrayList<>();
    private String groupId;
    private String idcard;
    private String mediaCode;
    private String mediaIconUrl;
    private String mediaId;
    private String mediaPhone;
    /**
     * The only int field, so it must be written with writeInt and read with readInt, at the tenth
     * position in both lists.
     */
    private int mediaType;
    private String missiveId;
    private String operatorPhone;
    private String organizationCode;
    private String organizationName;
    private String proposerId;
    private String proposerName;
    private String proposerPhone;
    private String province;
    private String realName;
    private String serviceAuthority;
    private String mediaName;
    private String introduction;
    private String inputCode;
    private String organizationPhone;
    private String organizationEmail;

    /**
     * Leaves every String null, mediaType 0 and files as the empty list from its initializer.
     */
    public ApplyMediaParams() {
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getFiles.
     */
    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setMediaIconUrl(String mediaIconUrl) {
        this.mediaIconUrl = mediaIconUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaPhone() {
        return mediaPhone;
    }

    public void setMediaPhone(String mediaPhone) {
        this.mediaPhone = mediaPhone;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMissiveId(String missiveId) {
        this.missiveId = missiveId;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setProposerId(String proposerId) {
        this.proposerId = proposerId;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public void setProposerPhone(String proposerPhone) {
        this.proposerPhone = proposerPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getServiceAuthority() {
        return serviceAuthority;
    }

    public void setServiceAuthority(String serviceAuthority) {
        this.serviceAuthority = serviceAuthority;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public void setOrganizationPhone(String organizationPhone) {
        this.organizationPhone = organizationPhone;
    }

    public void setOrganizationEmail(String organizationEmail) {
        this.organizationEmail = organizationEmail;
    }

    /**
     * Reads fields by position, not by name, so each read must match the write at the same
     * position in writeToParcel. For example, swapping the groupId and idcard writes without
     * swapping these reads would put each value into the other field.
     */
    protected ApplyMediaParams(Parcel in) {
        city = in.readString();
        country = in.readString();
        // readValue returns whatever writeValue stored, here a list of Strings or null. The cast
        // is unchecked, and the class loader passed is this class's own.
        files = (List<String>) in.readValue(getClass().getClassLoader());
        groupId = in.readString();
        idcard = in.readString();
        mediaCode = in.readString();
        mediaIconUrl = in.readString();
        mediaId = in.readString();
        mediaPhone = in.readString();
        mediaType = in.readInt();
        missiveId = in.readString();
        operatorPhone = in.readString();
        organizationCode = in.readString();
        organizationName = in.readString();
        proposerId = in.readString();
        proposerName = in.readString();
        proposerPhone = in.readString();
        province = in.readString();
        realName = in.readString();
        serviceAuthority = in.readString();
        mediaName = in.readString();
        introduction = in.readString();
        inputCode = in.readString();
        organizationPhone = in.readString();
        organizationEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(country);
        // writeValue tags the value with its type so readValue can rebuild the list; a null list
        // is written as null and read back as null.
        dest.writeValue(files);
        dest.writeString(groupId);
        dest.writeString(idcard);
        dest.writeString(mediaCode);
        dest.writeString(mediaIconUrl);
        dest.writeString(mediaId);
        dest.writeString(mediaPhone);
        dest.writeInt(mediaType);
        dest.writeString(missiveId);
        dest.writeString(operatorPhone);
        dest.writeString(organizationCode);
        dest.writeString(organizationName);
        dest.writeString(proposerId);
        dest.writeString(proposerName);
        dest.writeString(proposerPhone);
        dest.writeString(province);
        dest.writeString(realName);
        dest.writeString(serviceAuthority);
        dest.writeString(mediaName);
        dest.writeString(introduction);
        dest.writeString(inputCode);
        dest.writeString(organizationPhone);
        dest.writeString(organizationEmail);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal the class. createFromParcel
     * hands off to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ApplyMediaParams> CREATOR = new Creator<ApplyMediaParams>() {
        @Override
        public ApplyMediaParams createFromParcel(Parcel in) {
            return new ApplyMediaParams(in);
        }

        @Override
        public ApplyMediaParams[] newArray(int size) {
            return new ApplyMediaParams[size];
        }
    };
}
