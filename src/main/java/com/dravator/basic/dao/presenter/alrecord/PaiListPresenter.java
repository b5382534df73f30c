/*
 * Each request goes one of two ways. Some go through the base presenter's request with a logic
 * class, and their replies come back to handleSuccessReply tagged with that class's name. The
 * others go through call straight to the user API, and each of their replies goes to its own view
 * hook. handleSuccessReply picks its branch by the tag, converts the user's own clip list into the
 * news list shape the view takes, and passes the other replies on. The user's own list and deletes
 * are always sent with the signed-in user's id from UserManager.
 */
package com.dravator.basic.dao.presenter.alrecord;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.record.GetMyPaipaiListLogic;
import com.dravator.basic.dao.logic.subscribe.DeletePaiPaiLogic;
import com.dravator.basic.dao.logic.subscribe.ObtainAllPaiLogic;
import com.dravator.basic.dao.logic.user.UserInfoLogic;
import com.dravator.basic.dao.model.params.IdsParam;
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.PaiResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.alrecord.PaiListWrapper;

import java.util.ArrayList;

import app.network.UserApiService;
import app.state.UserManager;

/**
 * Drives the short clip ("pai") lists: the user's own clips (each MediaBean wrapped in a
 * NewsItemBean, as the other lists are), everyone's clips, deleting clips, and the checks before
 * publishing. A null list is reported to handleError under the logic's name.
 */
public class PaiListPresenter extends BasePresenter<PaiListWrapper.View> implements PaiListWrapper.Presenter {

    public PaiListPresenter(Context context, PaiListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestMyPaiList(GetMyPaipaiParams params) {
        // Overwrites any user id the caller set, so the list is always the signed-in user's.
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, GetMyPaipaiListLogic.class);
    }

    @Override
    public void requestAllPaiList(ObtainAllPaiParams params) {
        request(params, ObtainAllPaiLogic.class);
    }

    @Override
    public void deleteMyPaiPai(String ids) {
        // The ids string is passed to IdsParam as given, and the delete is sent under the
        // signed-in user's id.
        IdsParam params = new IdsParam(ids);
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, DeletePaiPaiLogic.class);
    }

    @Override
    public void requestCanPaiPai(CommonParams params) {
        // This is a direct call, not a logic request, so its reply goes to handleCanPaipai and
        // never reaches handleSuccessReply.
        call("canPaipai", RetrofitManager.getInstance().create(UserApiService.class).canPaipai(params.getMapNotNull()),
                response -> mView.handleCanPaipai(response));
    }

    @Override
    public void requestMediaId(CommonParams params) {
        // Also a direct call: its reply goes straight to handleRegisterMediaId, with this literal
        // string as the tag.
        call("createPaipaiMediaId", RetrofitManager.getInstance().create(UserApiService.class).createPaipaiMediaId(params.getMapNotNull()),
                response -> mView.handleRegisterMediaId(response));
    }

    @Override
    public void getUserInfoDetail(UserInfoParams params) {
        request(params, UserInfoLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // The tag is compared against the four logic classes in turn; a tag that matches none of
        // them is ignored.
        if (equalClass(who, GetMyPaipaiListLogic.class)) {
            PaiResult result = (PaiResult) response;
            // A null list is treated as a failure: the logic's name is passed as the message,
            // along with the response code and text. A non-null empty list instead yields an empty
            // page for the view.
            if (result.getList() == null) {
                mView.handleError(true, who, response._responseCode, response._response);
                return;
            }
            NewsContentResult newsContentResult = new NewsContentResult();
            ArrayList<NewsItemBean> items = new ArrayList<>();
            for (int i = 0; i < result.getList().size(); i++) {
                // The list pages match items by id and pick the clip layout by content type.
                MediaBean clip = result.getList().get(i);
                NewsItemBean item = new NewsItemBean();
                item.setMediaBean(clip);
                item.setId(clip.getId());
                item.setContentType(clip.getContentType());
                item.setTitle(clip.getTitle());
                items.add(item);
            }
            newsContentResult.setList(items);
            // The paging figures are copied as they are, so the view sees, say, total 25 and pages
            // 3 exactly as the server sent them.
            newsContentResult.setTotal(result.getTotal());
            newsContentResult.setPages(result.getPages());
            mView.handlePaiList(newsContentResult);
        } else if (equalClass(who, ObtainAllPaiLogic.class)) {
            // These clips already arrive as a NewsContentResult, so only the null-list check
            // applies.
            NewsContentResult result = (NewsContentResult) response;
            if (result.getList() == null) {
                mView.handleError(true, who, result._responseCode, result._response);
                return;
            }
            mView.handlePaiList(result);
        } else if (equalClass(who, DeletePaiPaiLogic.class)) {
            // Only the fact of success reaches the view; the response body is not read.
            mView.handleDelMyPaiPai();
        } else if (equalClass(who, UserInfoLogic.class)) {
            mView.handleUserInfo((UserInfoBean) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }
}
