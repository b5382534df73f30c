/*
 * Plugs question data into UserItemsFragment's hooks. It returns a MediaContentAdapter and an
 * empty-list text, creates an AnswerPresenter with itself as the view, and forwards refresh,
 * load-more and destroy to that presenter.
 */
package com.dravator.basic.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.presenter.subscribe.AnswerPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AnswerWrapper;
import com.dravator.basic.me.R;

import app.adapter.BaseRecyclerAdapter;
import subscribe.MediaContentAdapter;

/**
 * The questions the signed-in user put to media accounts, each marked answered or not
 * (AnswerActivity's page); a tap opens the question with its answers.
 */
@Route(path = "/me/activity/AnswerFragment")
public class AnswerFragment extends UserItemsFragment<QueryQuestionDetailResponse> implements AnswerWrapper.View {

    private AnswerPresenter presenter;

    @Override
    public void setPresenter(AnswerWrapper.Presenter presenter) {
        // The cast means only an AnswerPresenter may be passed here; any other Presenter type
        // throws ClassCastException.
        this.presenter = (AnswerPresenter) presenter;
    }

    @Override
    protected BaseRecyclerAdapter<QueryQuestionDetailResponse, XYBaseViewHolder> createAdapter() {
        MediaContentAdapter<QueryQuestionDetailResponse> questions = new MediaContentAdapter<>(getContext());
        questions.setDefaultViewType(111);
        // The click handler casts the item to QueryQuestionDetailResponse and passes its id as the
        // "id" extra on the question detail route.
        questions.setItemClickListener((position, item, view) -> ARouter.getInstance().build("/subscribe/QuestionDetailActivity")
                .withString("id", ((QueryQuestionDetailResponse) item).getId()).navigation());
        return questions;
    }

    @Override
    protected int getEmptyText() {
        return R.string.answer_empty;
    }

    @Override
    protected void createPresenter() {
        // Replaces any presenter set earlier through setPresenter, with this fragment as its view.
        presenter = new AnswerPresenter(getContext(), this);
    }

    @Override
    protected void refresh() {
        presenter.refresh();
    }

    @Override
    protected void loadMore() {
        presenter.loadMore();
    }

    @Override
    protected void destroyPresenter() {
        // Needs createPresenter to have run, since presenter is not null-checked here or in
        // refresh and loadMore.
        presenter.destroy();
    }
}
