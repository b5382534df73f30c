package com.dravator.basic.dao.wrapper.alrecord;

import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the short clip ("pai") lists (PaiFragment, PaiSearchFragment) and
 * PaiListPresenter: the user's own clips and everyone's, deleting clips, and the steps before
 * publishing (may the user publish, a media id for them, their fresh user info). The hooks a
 * search page does not use do nothing by default.
 */
public interface PaiListWrapper {

    interface View extends IBaseView<Presenter> {

        void handlePaiList(NewsContentResult result);

        void handleRegisterMediaId(MediaIdCreateResponse response);

        default void handleCanPaipai(CanPaiPaiResponse response) {
        }

        default void handleUserInfo(UserInfoBean userInfoBean) {
        }

        default void handleDelMyPaiPai() {
        }
    }

    interface Presenter {

        void start();

        void requestMyPaiList(GetMyPaipaiParams params);

        void requestAllPaiList(ObtainAllPaiParams params);

        void deleteMyPaiPai(String ids);

        void requestCanPaiPai(CommonParams params);

        void requestMediaId(CommonParams params);

        void getUserInfoDetail(UserInfoParams params);
    }
}
