/*
 * Request bean carrying an app id and a platform string.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import android.content.Context;

public class NewLicenseBean extends BaseBean {

	public String appId;

	public String platform;


	public String getAppId() {
		return appId;
	}

	public String getPlatform() {
		return platform;
	}


	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public NewLicenseBean() {
	}

	public NewLicenseBean(String appId, String platform, String authorizTag) {
		this.appId = appId;
		this.platform = platform;
	}

	/**
	 * Fills appId from the Context's package name and fixes platform to "android", so only a
	 * non-null Context is needed.
	 */
	public NewLicenseBean(Context context) {
		this.appId = context.getPackageName();
		platform = "android";

	}
}
