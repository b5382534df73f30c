package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

/**
 * Server data "sgy home merge data"; field names are the JSON keys.
 */
public class SGYHomeMergeData {
    private NewsContentResult bannerResult;
    private String dspNewsListResult;
    private MiniProgramBeanResult frequentServiceResult;
    private String hdzqNewsListResult;
    private String hdzqTopNewsListResult;
    private String mhwyChannelResult;
    private ChannelListResult topServiceResult;
    private String zjbsChannelResult;

    public NewsContentResult getBannerResult() {
        return bannerResult;
    }

    public String getDspNewsListResult() {
        return dspNewsListResult;
    }

    public MiniProgramBeanResult getFrequentServiceResult() {
        return frequentServiceResult;
    }

    public String getHdzqNewsListResult() {
        return hdzqNewsListResult;
    }

    public String getHdzqTopNewsListResult() {
        return hdzqTopNewsListResult;
    }

    public String getMhwyChannelResult() {
        return mhwyChannelResult;
    }

    public ChannelListResult getTopServiceResult() {
        return topServiceResult;
    }

    public String getZjbsChannelResult() {
        return zjbsChannelResult;
    }
}
