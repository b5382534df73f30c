/*
 * Wraps a single license record in a BaseResp-derived response; the nested LicenseBean holds the
 * license strings and neither class interprets them, so start and end times stay as text with no
 * parsing or ordering check.
 */
package cn.obdavio.sdk.zallero.net.bean.resp;

public class LicenseResp extends BaseResp {

    /**
     * license : {"appId":"","endTime":"","licenseKey":"","licenseSn":"","licenseStr":"","startTime":""}
     */

    public LicenseBean license;


    /**
     * Returns null when the license field was never set, so callers should check before reading
     * its fields.
     */
    public LicenseBean getLicense() {
        return license;
    }

    public void setLicense(LicenseBean license) {
        this.license = license;
    }

    /**
     * A distinct type from NewLicenseResp.LicenseBean even though the fields match, so instances
     * of one cannot be assigned to the other without copying each field.
     */
    public static class LicenseBean {
        /**
         * appId :
         * endTime :
         * licenseKey :
         * licenseSn :
         * licenseStr :
         * startTime :
         */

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
