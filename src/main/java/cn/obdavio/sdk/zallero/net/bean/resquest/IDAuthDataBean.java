/*
 * Request body bean for an ID authentication call: typed SDK-verification and collection objects,
 * three Gson JsonObject trees and two plain strings. Getters and setters cover only the typed
 * fields and the two strings.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import com.google.gson.JsonObject;
import cn.obdavio.sdk.zallero.net.bean.CollectionInfo;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;

public class IDAuthDataBean extends BaseBean {

	public SdkVerifyInfoBean sdkVerifInfo;
	public CollectionInfo collectionInfo;
	/**
	 * These three are raw Gson JsonObject trees with no accessors, so callers assign them directly
	 * and may nest any JSON shape.
	 */
	public JsonObject authorizInfo;
	public JsonObject mayiData;
	public JsonObject authData;
	public String apiVersion;
	public String clientType;

	public String getApiVersion() {
		return apiVersion;
	}

	public String getClientType() {
		return clientType;
	}

	public CollectionInfo getCollectionInfo() {
		return collectionInfo;
	}

	public SdkVerifyInfoBean getSdkVerifInfo() {
		return sdkVerifInfo;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setCollectionInfo(CollectionInfo collectionInfo) {
		this.collectionInfo = collectionInfo;
	}

	public void setSdkVerifInfo(SdkVerifyInfoBean sdkVerifInfo) {
		this.sdkVerifInfo = sdkVerifInfo;
	}

}
