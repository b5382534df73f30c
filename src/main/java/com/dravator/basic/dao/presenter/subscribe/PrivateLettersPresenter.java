/*
 * Unlike the presenters that route by logic class, each method here calls UserApiService directly
 * through call, with a lambda for the answer. Every answer passes through checked first: a
 * successful one goes to the view's matching handle method. A failed one is turned into
 * handleError, and the view method is skipped. Message params are flattened by toMap, while
 * question params supply their own map through getMapNotNull.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.AnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.CreateMessageParams;
import com.dravator.basic.dao.model.params.subscribe.EditAnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.InputQuestionParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.PrivateLettersWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.network.UserApiService;

/**
 * Sends the private letters and the questions to a media account: direct calls whose answers go
 * to the page; an answer the server marks as failed goes to handleError with its message, as a
 * failed call does.
 */
public class PrivateLettersPresenter extends BasePresenter<PrivateLettersWrapper.View> implements PrivateLettersWrapper.Presenter {

    public PrivateLettersPresenter(Context context, PrivateLettersWrapper.View view) {
        super(context, view);
    }

    @Override
    public void createMessage(CreateMessageParams params) {
        // All six calls use this class name as their tag, so a failure alone does not show which
        // call it came from.
        call(PrivateLettersPresenter.class.getName(), api().createMessage(toMap(params)), response -> {
            if (checked(response)) {
                mView.handleCreateMessage(response);
            }
        });
    }

    @Override
    public void answerMessage(AnswerMessageParams params) {
        call(PrivateLettersPresenter.class.getName(), api().answerMessage(toMap(params)), response -> {
            if (checked(response)) {
                mView.handleAnswerMessage(response);
            }
        });
    }

    @Override
    public void editAnswerMsg(EditAnswerMessageParams params) {
        call(PrivateLettersPresenter.class.getName(), api().editAnswerMessage(toMap(params)), response -> {
            if (checked(response)) {
                mView.handleEditAnswerMessage(response);
            }
        });
    }

    @Override
    public void createQuestion(InputQuestionParams params) {
        call(PrivateLettersPresenter.class.getName(), api().createQuestion(params.getMapNotNull()), response -> {
            if (checked(response)) {
                mView.handleRecord(response);
            }
        });
    }

    @Override
    public void answerQuestion(InputQuestionParams params) {
        call(PrivateLettersPresenter.class.getName(), api().answerQuestion(params.getMapNotNull()), response -> {
            if (checked(response)) {
                mView.handleAnswerQuestion(response);
            }
        });
    }

    @Override
    public void editAnswerQuestion(InputQuestionParams params) {
        call(PrivateLettersPresenter.class.getName(), api().editAnswerQuestion(params.getMapNotNull()), response -> {
            if (checked(response)) {
                mView.handleEditAnswerQuestion(response);
            }
        });
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Receives both failed calls and the answers that checked rejects, and forwards each to
        // the view unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    /** True for a successful answer; a failed one is handed to handleError. */
    private boolean checked(CommonResponse response) {
        if (!response.isSuccess()) {
            // The server's status goes in the int slot and its msg in the last one. true is passed
            // as the first argument for every rejected answer.
            handleError(true, PrivateLettersPresenter.class.getName(), response.status, response.msg);
        }
        // isSuccess is read again rather than stored. The result decides whether the caller's view
        // method runs.
        return response.isSuccess();
    }

    private static UserApiService api() {
        // Builds the service through RetrofitManager on each call; the presenter keeps no
        // reference to it.
        return RetrofitManager.getInstance().create(UserApiService.class);
    }

    /** The parameter object's fields by name, as the form of a request (null fields left out). */
    private static HashMap<String, String> toMap(Object params) {
        Gson gson = new Gson();
        // Gson leaves null fields out of the JSON, so they never reach the map, and numbers and
        // booleans come back as text; a field pageNum = 2 becomes "2". A field holding an object
        // or a list cannot be read as a string and makes the parse throw.
        return gson.fromJson(gson.toJson(params), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
