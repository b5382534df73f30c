/*
 * Gathers app, phone and location details together with a login token and platform string into one
 * mutable object, built from three static nested holders that callers fill and attach through the
 * setters. No method validates or derives anything: every getter returns the field as stored, and
 * unset references stay null. The nested types are static, so each can be created on its own
 * before being attached to the outer object.
 */
package cn.obdavio.sdk.zallero.net.bean;

/**
 * @Desc  采集信息上传bean
 */
public class CollectionInfo {

     /**
      * Object form of a position; latestLocation below is a separate string and nothing here keeps
      * the two consistent, so callers may set either, both or neither.
      */
     public LocationBean locationBean;
     public AppInfoBean appInfo;
     public String lansaTecVersion;
     public String  latestLocation ;
     public String loginToken;
     public PhoneInfoBean phoneInfo;
     /**
      * Free-form string; unlike SdkVerifyInfoBean this field has no default and stays null until
      * set.
      */
     public String platform;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public String getLansaTecVersion() {
        return lansaTecVersion;
    }

    public String getLatestLocation() {
        return latestLocation;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public PhoneInfoBean getPhoneInfo() {
        return phoneInfo;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Stores the reference rather than a copy, so later changes to the passed AppInfoBean are
     * visible through getAppInfo.
     */
    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public void setLansaTecVersion(String lansaTecVersion) {
        this.lansaTecVersion = lansaTecVersion;
    }

    public void setLatestLocation(String latestLocation) {
        this.latestLocation = latestLocation;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setPhoneInfo(PhoneInfoBean phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Version, build and host strings for the running app; all fields start null and are
     * independent of each other, so a partly filled instance is accepted as far as this class is
     * concerned.
     */
    public static class AppInfoBean {
        public String appName;
        public String authtermHost;
        public String buildTime;
        public String buildType;
        public String lvdtVer;
        public String readerVer;
        public String versionCode;
        public String versionName;
        public String zalleroHost;

        public String getAppName() {
            return appName;
        }

        public String getAuthtermHost() {
            return authtermHost;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getBuildType() {
            return buildType;
        }

        public String getLvdtVer() {
            return lvdtVer;
        }

        public String getReaderVer() {
            return readerVer;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getZalleroHost() {
            return zalleroHost;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAuthtermHost(String authtermHost) {
            this.authtermHost = authtermHost;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public void setBuildType(String buildType) {
            this.buildType = buildType;
        }

        public void setLvdtVer(String lvdtVer) {
            this.lvdtVer = lvdtVer;
        }

        public void setReaderVer(String readerVer) {
            this.readerVer = readerVer;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setZalleroHost(String zalleroHost) {
            this.zalleroHost = zalleroHost;
        }
    }

    /**
     * Device and network descriptors; every field is a plain string with no format enforced, so
     * osVersion, for example, keeps whatever text the caller supplies.
     */
    public static class PhoneInfoBean {
      public String imei;
      public String manufacturer;
      public String networkOperatorName;
      public String networkType;
      public String osVersion;
      public String phoneModel;

        public String getImei() {
            return imei;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getNetworkOperatorName() {
            return networkOperatorName;
        }

        public String getNetworkType() {
            return networkType;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setNetworkOperatorName(String networkOperatorName) {
            this.networkOperatorName = networkOperatorName;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }
    }

    /**
     * Declares only the two-argument constructor, so Java provides no implicit no-argument one,
     * and any code that creates instances must supply both coordinates up front.
     */
    public static class LocationBean {

        /**
         * Values are stored as given with no range check, so a latitude of 200.0 is kept
         * unchanged.
         */
        public double latitude;
        public double longitude;

        public LocationBean(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * These setters let a point move after construction, so a LocationBean already attached to
         * CollectionInfo can change without another call to setLocationBean.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

}
