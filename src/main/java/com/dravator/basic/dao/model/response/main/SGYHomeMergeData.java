/*
 * Bundles nine separate results in one object: four NewsContentResult, four ChannelListResult and
 * one MiniProgramBeanResult. Every field has a getter and a setter, so the bundle can be filled by
 * the JSON parser or assembled part by part. Nothing checks that all parts are present.
 */
package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

/**
 * Server data "sgy home merge data"; field names are the JSON keys.
 */
public class SGYHomeMergeData {
    /**
     * Any part that neither the parser nor a setter fills stays null, so readers must check each
     * getter's result before using it.
     */
    private NewsContentResult bannerResult;
    private ChannelListResult channelListResult;
    private NewsContentResult dspNewsListResult;
    private MiniProgramBeanResult frequentServiceResult;
    /**
     * hdzqNewsListResult and hdzqTopNewsListResult are separate fields of the same type; setting
     * one leaves the other unchanged.
     */
    private NewsContentResult hdzqNewsListResult;
    private NewsContentResult hdzqTopNewsListResult;
    private ChannelListResult mhwyChannelResult;
    private ChannelListResult topServiceResult;
    private ChannelListResult zjbsChannelResult;

    /**
     * Getters return the stored object itself, so changes made through it show in this bundle.
     */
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

    public ChannelListResult getChannelListResult() {
        return channelListResult;
    }

    /**
     * Setters replace a part by reference, with no copy or check; passing null clears that part.
     */
    public void setBannerResult(NewsContentResult bannerResult) {
        this.bannerResult = bannerResult;
    }

    public void setChannelListResult(ChannelListResult channelListResult) {
        this.channelListResult = channelListResult;
    }

    public void setDspNewsListResult(NewsContentResult dspNewsListResult) {
        this.dspNewsListResult = dspNewsListResult;
    }

    public void setFrequentServiceResult(MiniProgramBeanResult frequentServiceResult) {
        this.frequentServiceResult = frequentServiceResult;
    }

    public void setHdzqNewsListResult(NewsContentResult hdzqNewsListResult) {
        this.hdzqNewsListResult = hdzqNewsListResult;
    }

    public void setHdzqTopNewsListResult(NewsContentResult hdzqTopNewsListResult) {
        this.hdzqTopNewsListResult = hdzqTopNewsListResult;
    }

    public void setMhwyChannelResult(ChannelListResult mhwyChannelResult) {
        this.mhwyChannelResult = mhwyChannelResult;
    }

    public void setTopServiceResult(ChannelListResult topServiceResult) {
        this.topServiceResult = topServiceResult;
    }

    public void setZjbsChannelResult(ChannelListResult zjbsChannelResult) {
        this.zjbsChannelResult = zjbsChannelResult;
    }
}
