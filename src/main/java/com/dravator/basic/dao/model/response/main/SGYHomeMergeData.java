package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

/**
 * Server data "sgy home merge data"; field names are the JSON keys.
 */
public class SGYHomeMergeData {
    private NewsContentResult bannerResult;
    private NewsContentResult dspNewsListResult;
    private MiniProgramBeanResult frequentServiceResult;
    private NewsContentResult hdzqNewsListResult;
    private NewsContentResult hdzqTopNewsListResult;
    private ChannelListResult mhwyChannelResult;
    private ChannelListResult topServiceResult;
    private ChannelListResult zjbsChannelResult;

    public NewsContentResult getBannerResult() {
        return bannerResult;
    }

    public NewsContentResult getDspNewsListResult() {
        return dspNewsListResult;
    }

    public MiniProgramBeanResult getFrequentServiceResult() {
        return frequentServiceResult;
    }

    public NewsContentResult getHdzqNewsListResult() {
        return hdzqNewsListResult;
    }

    public NewsContentResult getHdzqTopNewsListResult() {
        return hdzqTopNewsListResult;
    }

    public ChannelListResult getMhwyChannelResult() {
        return mhwyChannelResult;
    }

    public ChannelListResult getTopServiceResult() {
        return topServiceResult;
    }

    public ChannelListResult getZjbsChannelResult() {
        return zjbsChannelResult;
    }
}
