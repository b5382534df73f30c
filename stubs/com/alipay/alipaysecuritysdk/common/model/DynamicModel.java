package com.alipay.alipaysecuritysdk.common.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the security SDK's DynamicModel: one detection command from the cloud, read from
 * a JSON object with "cmd", "trace", "expire" (seconds, -1 when absent) and "operationTypes".
 */
public class DynamicModel {

    public int cmd;
    public String trace;
    public long expire = -1;
    public String appName;
    public JSONArray operationTypes;

    /** The model in json, or null when it names no command. */
    public static DynamicModel jsonObject2DynamicModel(JSONObject json) {
        if (json == null || !json.containsKey("cmd")) {
            return null;
        }
        DynamicModel model = new DynamicModel();
        model.cmd = json.getIntValue("cmd");
        model.trace = json.getString("trace");
        if (json.containsKey("expire")) {
            model.expire = json.getLongValue("expire");
        }
        model.operationTypes = json.getJSONArray("operationTypes");
        return model;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmdString() {
        return String.valueOf(cmd);
    }

    public String getTrace() {
        return trace;
    }

    public long getExpire() {
        return expire;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
