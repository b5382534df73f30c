/*
 * Carries license data in two shapes on a BaseResp-derived response: a single LicenseBean and a
 * list of richer LicenseListBean entries. Both are plain holders with public fields and accessors,
 * and nothing here links the single license to the list or picks an entry from it. Times, keys and
 * config values are all kept as strings with no parsing, so any interpretation belongs to the
 * caller.
 */
package cn.obdavio.sdk.zallero.net.bean.resp;

import java.util.List;

public class NewLicenseResp extends BaseResp {

    public LicenseBean license;
    /**
     * May be null or empty; getLicenseList returns the stored list itself, so changes made through
     * it affect this response.
     */
    public List<LicenseListBean> licenseList;

    /**
     * Returns null if the response carried no single license; that case says nothing about whether
     * licenseList is empty.
     */
    public LicenseBean getLicense() {
        return license;
    }

    public List<LicenseListBean> getLicenseList() {
        return licenseList;
    }

    public void setLicense(LicenseBean license) {
        this.license = license;
    }

    public void setLicenseList(List<LicenseListBean> licenseList) {
        this.licenseList = licenseList;
    }

    /**
     * Per-entry record that adds app credentials, platform, bizId, retry, lvdtType and
     * securityConfig to the single-license fields; each entry is independent and duplicates are
     * not filtered.
     */
    public static class LicenseListBean {

        /**
         * The leading underscore is kept in the field name, so its accessors are get_id and set_id
         * rather than getId and setId.
         */
        public String _id;
        public String appId;
        public String appKey;
        public String appSecret;
        public String licenseSn;
        public String licenseStr;
        /**
         * startTime and endTime are never compared, so an entry whose end precedes its start is
         * accepted unchanged.
         */
        public String startTime;
        public String endTime;
        public String licenseKey;
        public String platform;
        public String bizId;
        /**
         * Primitive int, so an entry whose value was never set reads as 0 rather than null, and
         * callers cannot tell an explicit 0 from an absent value.
         */
        public int retry;
        public String lvdtType;
        /**
         * Held as an opaque string; this class does not decode it or relate it to
         * SecurityConfigResp.
         */
        public String securityConfig;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getBizId() {
            return bizId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLicenseKey() {
            return licenseKey;
        }

        public String getLicenseSn() {
            return licenseSn;
        }

        public String getLicenseStr() {
            return licenseStr;
        }

        public String getLvdtType() {
            return lvdtType;
        }

        public String getPlatform() {
            return platform;
        }

        public int getRetry() {
            return retry;
        }

        public String getSecurityConfig() {
            return securityConfig;
        }

        public String getStartTime() {
            return startTime;
        }

        public String get_id() {
            return _id;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        public void setLicenseSn(String licenseSn) {
            this.licenseSn = licenseSn;
        }

        public void setLicenseStr(String licenseStr) {
            this.licenseStr = licenseStr;
        }

        public void setLvdtType(String lvdtType) {
            this.lvdtType = lvdtType;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setRetry(int retry) {
            this.retry = retry;
        }

        public void setSecurityConfig(String securityConfig) {
            this.securityConfig = securityConfig;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }


    /**
     * Same field set as LicenseResp.LicenseBean but a distinct type, so the two are not
     * interchangeable.
     */
    public static class LicenseBean {
        public String appId;
        public String endTime;
        public String licenseKey;
        public String licenseSn;
        public String licenseStr;
        public String startTime;

        public String getAppId() {
            return appId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLicenseKey() {
            return licenseKey;
        }

        public String getLicenseSn() {
            return licenseSn;
        }

        public String getLicenseStr() {
            return licenseStr;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        public void setLicenseSn(String licenseSn) {
            this.licenseSn = licenseSn;
        }

        public void setLicenseStr(String licenseStr) {
            this.licenseStr = licenseStr;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
