/*
 * Gathers text on an input screen and sends it through PrivateLettersPresenter as one of six
 * requests, chosen from the intent extras that initData2 reads. A confirm tap goes to handleClick,
 * which sends an edit request when reply_content was passed and otherwise calls submitMessage.
 * isQuestion, derived from user_id and source_root_id, splits question requests from letter
 * requests. Each request disables the confirm button and shows a loading dialog. The success
 * callbacks dismiss the dialog and close the screen, while handleError re-enables the button and
 * keeps the text for a retry.
 */
package com.dravator.basic.subscribe.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.BaseInfoEvent;
import com.dravator.basic.dao.model.params.subscribe.AnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.CreateMessageParams;
import com.dravator.basic.dao.model.params.subscribe.EditAnswerMessageParams;
import com.dravator.basic.dao.model.params.subscribe.InputQuestionParams;
import com.dravator.basic.dao.model.response.subscribe.InputQuestionResponse;
import com.dravator.basic.dao.presenter.subscribe.PrivateLettersPresenter;
import com.dravator.basic.dao.wrapper.subscribe.PrivateLettersWrapper;
import com.dravator.basic.subscribe.R;

import app.state.UserManager;

import dialog.DialogUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen for writing a private letter, replying to a message, or editing an existing reply when a
 * "reply_content" extra is passed. The success callbacks close it. It also serves the question
 * detail's routes for a question put to a media account (extras "user_id", the asker, or
 * "source_root_id", the question followed up): a follow-up question, the account's answer
 * ("isReplay") or a change to that answer ("reply_content"), of the kind "replayType".
 */
@Route(path = "/subscribe/SendAndReplyMsgActivity")
public class SendAndReplyMsgActivity extends BaseActivity<PrivateLettersPresenter> implements PrivateLettersWrapper.View, TextWatcher {
    public EditText contentEdit;
    public TextView lengthText;
    /**
     * Target account from the "mediaId" extra; it is sent only when creating a letter or a
     * follow-up question.
     */
    public String mediaId;
    /**
     * When true, the message or question named by messageId is answered instead of a new one being
     * created.
     */
    public boolean isReplay;
    public View leftView;
    public View confirmView;
    public ImageButton leftBtn;
    public TextView confirmText;
    public TextView titleText;
    public TextView cancelText;
    /**
     * From the "id" extra: the message or question that is answered or whose reply is edited.
     */
    public String messageId;
    /**
     * Asker of the letter, sent as askUserId when a letter reply is created or edited.
     */
    public String requestUserId;
    /**
     * A non-empty value puts the screen in edit mode: the text is prefilled and confirm sends an
     * edit request.
     */
    public String replyContent;
    public int type;
    /**
     * Together with sourceRootId decides isQuestion; sent as askUserId when the account answers a
     * question.
     */
    public String questionUserId;
    public String sourceRootId;
    /**
     * Passed unchanged as the type of new question requests; edit requests do not send it.
     */
    public int replayType;

    private void initViews(View view) {
        leftBtn = view.findViewById(R.id.left_btn);
        titleText = view.findViewById(R.id.tv_title);
        confirmText = view.findViewById(R.id.tv_confirm);
        cancelText = view.findViewById(R.id.tv_cancel);
        contentEdit = view.findViewById(R.id.et_qa_content);
        lengthText = view.findViewById(R.id.tv_qa_length);


        // These refer to the same views as leftBtn and confirmText, and the click listeners are
        // registered on them.
        leftView = view.findViewById(R.id.left_btn);
        confirmView = view.findViewById(R.id.tv_confirm);

        leftView.setOnClickListener(v -> onLeftClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onLeftClick(View view) {
        handleClick(view);
    }

    private void onConfirmClick(View view) {
        handleClick(view);
    }

    private void handleClick(View v) {
        // Both listeners share this method and tell the buttons apart by view id.
        if (R.id.left_btn == v.getId()) {
            finish();
        } else if (R.id.tv_confirm == v.getId()) {
            // TextUtils.isEmpty treats null and zero length as empty, so text made only of spaces
            // still passes.
            if (TextUtils.isEmpty(contentEdit.getText())) {
                ToastUtils2.showMessageRes(R.string.string_write_content);
                return;
            }
            // Disabled before any request so repeated taps cannot send duplicates; every success
            // callback and handleError enable it again.
            confirmText.setEnabled(false);
            if (!TextUtils.isEmpty(replyContent)) {
                DialogUtils.showLoading(activity);
                // A question edit sends only the id and the new content, and the return keeps it
                // out of the letter-edit request below.
                if (isQuestion()) {
                    InputQuestionParams params = new InputQuestionParams();
                    params.setId(messageId);
                    params.setContent(contentEdit.getText().toString());
                    presenter.editAnswerQuestion(params);
                    return;
                }
                EditAnswerMessageParams params = new EditAnswerMessageParams();
                params.setContent(contentEdit.getText().toString());
                params.setId(messageId);
                params.setMediaId(UserManager.getInstance().getCachedToken());
                params.setAskUserId(requestUserId);

                presenter.editAnswerMsg(params);
            } else {
                submitMessage();
            }
        }
    }

    /**
     * 设置确认按钮颜色
     */
    private void setConfirmTextColor(int color) {
        // Takes a colour resource id such as R.color.color_99, not a resolved colour value.
        confirmText.setTextColor(ContextCompat.getColor(activity, color));
    }

    @Override
    public void initData2() {
        initViews(floatView);
        // Registered before the prefill below, so setting replyContent already updates the counter
        // and the confirm colour.
        contentEdit.addTextChangedListener(this);

        // With no extras every field keeps its default, isQuestion is false and isReplay is false,
        // so confirm creates a private letter with a null mediaId.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mediaId = getIntent().getExtras().getString("mediaId");
            isReplay = getIntent().getExtras().getBoolean("isReplay");
            messageId = getIntent().getStringExtra("id");
            requestUserId = getIntent().getStringExtra("requestUserId");
            replyContent = getIntent().getStringExtra("reply_content");
            type = getIntent().getIntExtra("type", 0);
            questionUserId = getIntent().getStringExtra("user_id");
            sourceRootId = getIntent().getStringExtra("source_root_id");
            replayType = getIntent().getIntExtra("replayType", 0);
            if (!TextUtils.isEmpty(replyContent)) {
                confirmText.setText(getString(R.string.sure));
                contentEdit.setText(replyContent);
            }
        }
        leftBtn.setVisibility(View.VISIBLE);
        // The title depends only on isReplay (for a question, on whether it is followed up), not on
        // whether a reply is being edited.
        if (isQuestion()) {
            // The presence of sourceRootId marks a follow-up question; without it the account is
            // answering.
            titleText.setText(getString(sourceRootId != null ? R.string.string_make_question : R.string.string_reply));
        } else if (isReplay) {
            titleText.setText(getString(R.string.string_leave_msg_replay));
        } else {
            titleText.setText(getString(R.string.string_private_letter));
        }
        titleText.setTextColor(ContextCompat.getColor(activity, R.color.common_title));
        // Hides parts of the shared activity_input_qa layout that this screen does not use;
        // INVISIBLE keeps the record container's space.
        findViewById(R.id.v_bottom_1).setVisibility(View.GONE);
        findViewById(R.id.cl_record_container).setVisibility(View.INVISIBLE);

        // Sets the label in every case, so the edit-mode label set earlier is kept only because
        // both choose "sure" for a non-empty replyContent.
        confirmText.setText(getString(TextUtils.isEmpty(replyContent) ? R.string.string_submit : R.string.sure));

    }


    /**
     * Sends a create or an answer request, depending on isQuestion and isReplay, and then shows
     * the loading dialog that the callbacks dismiss.
     */
    public final void submitMessage() {
        if (isQuestion()) {
            InputQuestionParams params = new InputQuestionParams();
            params.setContent(contentEdit.getText().toString());
            params.setType(replayType);
            // When the account answers, the question is messageId and the asker comes from
            // user_id.
            if (isReplay) {
                params.setQuestionId(messageId);
                params.setMediaId(UserManager.getInstance().getCachedToken());
                params.setAskUserId(questionUserId);
                presenter.answerQuestion(params);
            } else {
                // For a follow-up, source_root_id names the earlier question and mediaId names the
                // account asked. For example, extras source_root_id "q1" and mediaId "m1" send
                // createQuestion with questionId "q1" and mediaId "m1".
                params.setQuestionId(sourceRootId);
                params.setMediaId(mediaId);
                presenter.createQuestion(params);
            }
        } else if (isReplay) {
            //回复留言
            AnswerMessageParams params = new AnswerMessageParams();
            params.setContent(contentEdit.getText().toString());
            params.setMediaId(UserManager.getInstance().getCachedToken());
            params.setPid(messageId);
            params.setAskUserId(requestUserId);
            presenter.answerMessage(params);
        } else {
            CreateMessageParams params = new CreateMessageParams();
            params.content = contentEdit.getText().toString();
            params.mediaId = mediaId;
            // A new letter is tied to the logged-in user's id.
            params.userId = UserManager.getInstance().getUserId();
            presenter.createMessage(params);
        }
        DialogUtils.showLoading(activity);
    }

    /** Whether the page was opened for a question to a media account rather than a letter. */
    private boolean isQuestion() {
        // Either extra is enough: user_id alone, source_root_id alone, or both all make this true.
        return questionUserId != null || sourceRootId != null;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_input_qa;
    }


    @Override
    public void setPresenter(PrivateLettersWrapper.Presenter presenter) {
        // The presenter must be a PrivateLettersPresenter, because the cast throws
        // ClassCastException for any other implementation.
        this.presenter = (PrivateLettersPresenter) presenter;
    }

    @Override
    public void handleCreateMessage(CommonResponse response) {
        confirmText.setEnabled(true);
        // Of the success callbacks, this one alone posts a BaseInfoEvent, with code 4, on the
        // default EventBus before the screen closes.
        EventBus.getDefault().post(new BaseInfoEvent(4, null));
        ToastUtils2.showMessageRes(R.string.string_submit_success);
        DialogUtils.dismissLoading();
        finish();
    }

    @Override
    public void handleAnswerMessage(InputQuestionResponse response) {
        confirmText.setEnabled(true);
        ToastUtils2.showMessageRes(R.string.string_submit_success);
        DialogUtils.dismissLoading();
        finish();
    }

    @Override
    public void handleRecord(InputQuestionResponse result) {
        // Shares handleAnswerMessage's toast, button reset and finish.
        handleAnswerMessage(result);
    }

    @Override
    public void handleAnswerQuestion(InputQuestionResponse result) {
        handleAnswerMessage(result);
    }

    @Override
    public void handleEditAnswerQuestion(CommonResponse response) {
        // handleEditAnswerMessage dismisses the dialog again and closes the screen.
        DialogUtils.dismissLoading();
        handleEditAnswerMessage(response);
    }

    @Override
    public void handleEditAnswerMessage(CommonResponse response) {
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo(getString(R.string.string_reply_changed));
        confirmText.setEnabled(true);
        finish();
    }

    @Override
    public void handleError(boolean isNet, String code, int statusCode, String msg) {
        // The screen stays open with its text, so the user can send again once the button is
        // re-enabled; the server's msg is shown as given.
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo(msg);
        confirmText.setEnabled(true);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Non-empty text colours confirm by theme (index 0 blue, any other red); empty text turns
        // it grey.
        if (charSequence.length() > 0) {
            if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
                setConfirmTextColor(R.color.color_theme_blue);
            } else {
                setConfirmTextColor(R.color.color_theme_red);
            }
        } else {
            setConfirmTextColor(R.color.color_99);
        }
        // The counter shows the current length, so 12 characters read "12/1000"; this method only
        // displays it.
        lengthText.setText(charSequence.length() + "/1000");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
