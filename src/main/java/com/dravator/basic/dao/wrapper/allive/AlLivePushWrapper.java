package com.dravator.basic.dao.wrapper.allive;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.allive.FinishLiveParams;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.txlive.GetLiveDetailParams;
import com.dravator.basic.dao.model.response.txlive.LiveDetailResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the page that pushes a live from the app and LivePushPresenter: the
 * live's detail, sending a message and ending the live. The result hooks do nothing by default.
 */
public interface AlLivePushWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleLiveDetail(LiveDetailResponse response) {
        }

        default void handleSentMessage(CommonResponse response) {
        }

        default void handleFinishLive(CommonResponse response) {
        }
    }

    interface Presenter {

        void sentMessage(AddCommentParams params);

        void getTxLiveInfo(GetLiveDetailParams params);

        void finishLive(FinishLiveParams params);
    }
}
