package com.dravator.basic.dao.wrapper.rtf;

import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.RftActivityParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the radio/TV live and on-demand pages and ProgramVodDetailPresenter: the
 * live channel, the programme, the channel's activities, and the play count of a recording.
 */
public interface ProgramVodDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRTFLiveInfo(RTFLiveInfoResult result);

        void handleVodProgramList(ProgramListResult result);

        void handleActivityResult(RftBaseActivityResult result);

        void handleGetUserSig(NewsLiveUserSigBean result);
    }

    interface Presenter {

        void requestRTFLiveInfo(RTFLiveInfoParams params);

        void requestRTFProgramInfo(RTFProgramInfoParams params);

        void requestActivityResult(RftActivityParams params);

        void addPlayCount(VodIdParams params);

        void destroy();
    }
}
