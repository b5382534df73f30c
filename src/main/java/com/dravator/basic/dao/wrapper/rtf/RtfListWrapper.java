package com.dravator.basic.dao.wrapper.rtf;

import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.rft.ChoiceListParams;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.params.rft.VodProgramListParams;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the radio/TV live pages and RtfListPresenter: the live channels, a
 * channel's programme guide, its featured and on-demand programmes and what is on air. Only the
 * TV pages take the guide and programme answers, so those have empty defaults.
 */
public interface RtfListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleLiveListResult(LiveListResult result);

        void handleChoiceListResult(ChoiceListResult result);

        default void handleEPGResult(EPGResult result) {
        }

        default void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        }

        default void handleVodProgramList(VodProgramListResult result) {
        }
    }

    interface Presenter {

        void requestLiveList(LiveListParams params);

        void requestEPG(EPGParams params);

        void requestVodNoCategoryList(ChoiceListParams params);

        void requestVodProgramList(VodProgramListParams params);

        void requestLiveProgram(NewsLiveProgramParams params);

        void destroy();
    }
}
