package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "splash ad result"; field names are the JSON keys.
 */
public class SplashADResult extends BaseResponse {
    private List<SplashADBean> picList;
    private List<SplashADBean> videoList;

    public List<SplashADBean> getPicList() {
        return picList;
    }

    public List<SplashADBean> getVideoList() {
        return videoList;
    }
}
