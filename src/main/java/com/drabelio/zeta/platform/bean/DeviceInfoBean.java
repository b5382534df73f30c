package com.drabelio.zeta.platform.bean;

/**
 * The device a face result was made on, as written into the result: app package and version,
 * model, system and its version.
 */
public class DeviceInfoBean {
    public String packageName;
    public String appVersion;
    public String model;
    public String os;
    public String osVersion;

    /** Fills a DeviceInfoBean field by field. */
    public static class Builder {
        private final DeviceInfoBean bean = new DeviceInfoBean();

        public Builder packageName(String packageName) {
            bean.packageName = packageName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            bean.appVersion = appVersion;
            return this;
        }

        public Builder model(String model) {
            bean.model = model;
            return this;
        }

        public Builder os(String os) {
            bean.os = os;
            return this;
        }

        public Builder osVersion(String osVersion) {
            bean.osVersion = osVersion;
            return this;
        }

        public DeviceInfoBean build() {
            return bean;
        }
    }
}
