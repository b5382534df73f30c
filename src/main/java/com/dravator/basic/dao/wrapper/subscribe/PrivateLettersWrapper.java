package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.AnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.CreateMessageParams;
import com.dravator.basic.dao.model.params.subscribe.EditAnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.InputQuestionParams;
import com.dravator.basic.dao.model.response.subscribe.InputQuestionResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the private letter page and PrivateLettersPresenter: a new letter to a
 * media account, the account's answer to a letter, and a change to that answer; and the same for
 * a question put to the account (a follow-up question, "record"; the account's answer; a change
 * to that answer).
 */
public interface PrivateLettersWrapper {

    interface View extends IBaseView<Presenter> {

        void handleCreateMessage(CommonResponse response);

        void handleAnswerMessage(InputQuestionResponse response);

        void handleRecord(InputQuestionResponse result);

        void handleAnswerQuestion(InputQuestionResponse result);

        void handleEditAnswerQuestion(CommonResponse response);

        void handleEditAnswerMessage(CommonResponse response);
    }

    interface Presenter {

        void createMessage(CreateMessageParams params);

        void answerMessage(AnswerMessageParams params);

        void editAnswerMsg(EditAnswerMessageParams params);

        void createQuestion(InputQuestionParams params);

        void answerQuestion(InputQuestionParams params);

        void editAnswerQuestion(InputQuestionParams params);
    }
}
