/*
 * Deprecated request bean pairing an AuthorizInfoBean with a nested AuthDataBean that holds two
 * strings.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;

@Deprecated
public class LivenessBean extends BaseBean {

	public AuthorizInfoBean authorizInfo;

	public AuthDataBean authData;

	public AuthDataBean getAuthData() {
		return authData;
	}

	public AuthorizInfoBean getAuthorizInfo() {
		return authorizInfo;
	}

	public void setAuthData(AuthDataBean authData) {
		this.authData = authData;
	}

	public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
		this.authorizInfo = authorizInfo;
	}

	public static class AuthDataBean {
		public String param;
		public String portrait;


		/**
		 * The getHackParam and setHackParam accessors read and write the field named param; the
		 * field name and the accessor name differ.
		 */
		public String getHackParam() {
			return param;
		}

		public String getPortrait() {
			return portrait;
		}

		public void setHackParam(String param) {
			this.param = param;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

	}
}
