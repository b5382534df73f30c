package com.dravator.basic.dao.model.response.practice;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "news live program response"; field names are the JSON keys.
 */
public class NewsLiveProgramResponse extends BaseResponse {
    private String channelId;
    private List<NewsLiveProgramResponse> list;
    private String liveProgramName;

    public String getChannelId() {
        return channelId;
    }

    public List<NewsLiveProgramResponse> getList() {
        return list;
    }

    public String getLiveProgramName() {
        return liveProgramName;
    }
}
