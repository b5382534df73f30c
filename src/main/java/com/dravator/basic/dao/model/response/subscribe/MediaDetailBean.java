/*
 * Holds a media account's details as one read-only record. It carries contact and region strings,
 * identity document fields, a logo, and two nested lists: groups as MediaInfoGroupsBean and
 * services as MediaServiceBean. With no setters, every value comes from the server data, and any
 * key it lacks reads back as null, or 0 for createWay.
 */
package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.dao.model.response.user.MediaServiceBean;
import java.util.List;

/**
 * Server data "media detail bean"; field names are the JSON keys.
 */
public class MediaDetailBean {
    private String city;
    private String code;
    private String county;
    private int createWay;
    private String description;
    private String email;
    /**
     * Each group entry keeps only an id and a name. MediaInfoGroupsBean is Parcelable, so its
     * entries can be put in a Parcel on their own.
     */
    private List<MediaInfoGroupsBean> groups;
    private String id;
    private String idNumber;
    private String identityFile1;
    private String identityFile2;
    private String identityFileId1;
    private String logo;
    private String name;
    private String orgName;
    private String phone;
    private String province;
    private String realName;
    /**
     * This stays null when the data has no serviceList key, so check it before iterating.
     */
    private List<MediaServiceBean> serviceList;
    private String telephone;

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCounty() {
        return county;
    }

    public int getCreateWay() {
        return createWay;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public List<MediaInfoGroupsBean> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdentityFile1() {
        return identityFile1;
    }

    public String getIdentityFile2() {
        return identityFile2;
    }

    public String getIdentityFileId1() {
        return identityFileId1;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public List<MediaServiceBean> getServiceList() {
        return serviceList;
    }

    public String getTelephone() {
        return telephone;
    }
}
