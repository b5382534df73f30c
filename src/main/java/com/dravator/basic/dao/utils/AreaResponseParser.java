/*
 * Turns a Retrofit response whose body is a JSON array into an AreaListBean. On success, each
 * array element is re-serialised and converted to an AreaBean through JsonParser2, and the bean is
 * marked OK with that list. Otherwise the error body text and HTTP code are copied into the bean,
 * with success set to false.
 */
package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.response.subscribe.AreaBean;
import com.dravator.basic.dao.model.response.subscribe.AreaListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;
import app.json.JsonParser2;

/**
 * 解析地区列表的响应數據
 */
public class AreaResponseParser {

    /**
     * Returns a bean even when parsing fails: a JSONException or IOException is printed, and the
     * bean comes back in whatever state it had reached, for example with no areas set.
     */
    public static AreaListBean parseAreaList(Response<ResponseBody> response) {
        AreaListBean bean = new AreaListBean();
        try {
            if (response.isSuccessful()) {
                // The body text is kept in responseStr because it can be read only once.
                String responseStr = response.body().string();
                JSONArray jsonDataArray = new JSONArray(responseStr);
                final List<AreaBean> areas = new ArrayList<>();
                for (int i = 0; i < jsonDataArray.length(); i++) {
                    final String jsonDataStr = jsonDataArray.optJSONObject(i).toString();
                    final AreaBean areaBean = JsonParser2.fromJson(jsonDataStr, AreaBean.class);
                    areas.add(areaBean);
                }
                bean.statusOK();
                bean.setAreas(areas);
            } else {
                bean._response =response.errorBody().string();
                bean._responseCode =response.code();
                bean._success = false;
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

}
