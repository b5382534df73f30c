/*
 * Request bean with two strings, sdkVersion and platform, both null until set.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

public class SdkPrivacyInfoRequestBean extends BaseBean {

	public String sdkVersion;

	public String platform;

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
