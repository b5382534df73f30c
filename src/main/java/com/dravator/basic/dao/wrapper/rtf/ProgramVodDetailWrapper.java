package com.dravator.basic.dao.wrapper.rtf;

import com.dravator.basic.dao.model.params.news.LiveImAddrParams;
import com.dravator.basic.dao.model.params.news.LiveUserSignParams;
import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.RftActivityParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the radio/TV live and on-demand pages and ProgramVodDetailPresenter: the
 * live channel, the programme, the channel's activities, the play count of a recording, and the
 * chat service's address and the user's sign for it (the chat room, RftChatFragment).
 */
public interface ProgramVodDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRTFLiveInfo(RTFLiveInfoResult result);

        void handleVodProgramList(ProgramListResult result);

        void handleActivityResult(RftBaseActivityResult result);

        void handleGetUserSig(NewsLiveUserSigBean result);

        default void handleImAddr(ALImAddrResponse result) {
        }
    }

    interface Presenter {

        void requestRTFLiveInfo(RTFLiveInfoParams params);

        void requestRTFProgramInfo(RTFProgramInfoParams params);

        void requestActivityResult(RftActivityParams params);

        void addPlayCount(VodIdParams params);

        void requestImAddr(LiveImAddrParams params);

        void requestUserSign(LiveUserSignParams params);

        void destroy();
    }
}
