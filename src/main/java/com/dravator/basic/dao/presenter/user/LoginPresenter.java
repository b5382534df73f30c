/*
 * Routes the code and login requests through the inherited request method, one logic class each,
 * and sends tagged replies to the view by full class name. Third-party login and its errors go
 * straight from a Retrofit Observable to the view, outside handleSuccessReply and the inherited
 * error path. Fetching user info is its own request, made by a separate call.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.user.LoginByCodeLogic;
import com.dravator.basic.dao.logic.user.LoginLogic;
import com.dravator.basic.dao.logic.user.SendCodeLogic;
import com.dravator.basic.dao.logic.user.UserInfoLogic;
import com.dravator.basic.dao.model.params.user.LoginByCodeParams;
import com.dravator.basic.dao.model.params.user.LoginParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.params.user.ThirdLoginParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.user.LoginResult;
import com.dravator.basic.dao.model.response.user.ThirdLoginResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.LoginWrapper;

import app.network.ApiService;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the login screen: sends the SMS code, logs in by password or by code and fetches the
 * user's info once the server accepted the login. A login the server refuses arrives as
 * handleLoginResult with its status and message, or as handleError with the server's message.
 * Third-party login answers with no success envelope, so it goes to the server directly.
 */
public class LoginPresenter extends BasePresenter<LoginWrapper.View> implements LoginWrapper.Presenter {

    public LoginPresenter(Context context, LoginWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        request(params, SendCodeLogic.class);
    }

    @Override
    public void sendLoginCode(SendCodeParams params) {
        // Uses the same SendCodeLogic as sendCode, so both replies reach handleSendCodeResult and
        // only the params tell them apart.
        request(params, SendCodeLogic.class);
    }

    @Override
    public void loginByPhone(LoginParams params) {
        request(params, LoginLogic.class);
    }

    @Override
    public void loginByCode(LoginByCodeParams params) {
        // Shares handleLoginResult with password login, so the view gets a LoginResult whichever
        // way the user logged in.
        request(params, LoginByCodeLogic.class);
    }

    @Override
    public void loginByThirdParty(ThirdLoginParams params) {
        // The request runs on the io scheduler and the observer on the main thread, so the view
        // methods are called on the UI thread.
        RetrofitManager.getInstance().create(ApiService.class)
                .thirdLogin(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ThirdLoginResult result) {
                        // Each emitted result goes to the view as is; no status check is made
                        // here.
                        mView.handleThirdLoginResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get false, this result class's name as the tag and code 0. The
                        // message is the Throwable's own and can be null.
                        mView.handleError(false, ThirdLoginResult.class.getName(), 0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUserInfoDetail(UserInfoParams params) {
        // Runs only when called; nothing in this class chains it to a login reply.
        request(params, UserInfoLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (SendCodeLogic.class.getName().equals(tag)) {
            mView.handleSendCodeResult((CommonResponse) response);
        } else if (LoginLogic.class.getName().equals(tag) || LoginByCodeLogic.class.getName().equals(tag)) {
            mView.handleLoginResult((LoginResult) response);
        } else if (UserInfoLogic.class.getName().equals(tag)) {
            mView.handleUserInfo((UserInfoBean) response);
        }
    }
}
