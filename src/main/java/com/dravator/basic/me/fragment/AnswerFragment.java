package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.presenter.subscribe.AnswerPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AnswerWrapper;
import com.dravator.basic.me.R;

import java.util.List;

import subscribe.MediaContentAdapter;

/**
 * The questions the signed-in user put to media accounts, each marked answered or not
 * (AnswerActivity's page): the first page is loaded each time the page shows, the next one when
 * the list is scrolled to its end; a tap opens the question with its answers.
 */
@Route(path = "/me/activity/AnswerFragment")
public class AnswerFragment extends BaseFragment2 implements AnswerWrapper.View {

    private AnswerPresenter presenter;
    private MediaContentAdapter<QueryQuestionDetailResponse> adapter;
    private TextView emptyText;

    @Override
    public void setPresenter(AnswerWrapper.Presenter presenter) {
        this.presenter = (AnswerPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MediaContentAdapter<>(getContext());
        adapter.setDefaultViewType(111);
        adapter.setItemClickListener((position, item, view) -> ARouter.getInstance().build("/subscribe/QuestionDetailActivity")
                .withString("id", ((QueryQuestionDetailResponse) item).getId()).navigation());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    presenter.loadMore();
                }
            }
        });
        emptyText = root.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.answer_empty);
        presenter = new AnswerPresenter(getContext(), this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void handleRefreshList(List<QueryQuestionDetailResponse> list) {
        adapter.setItems(true, list);
        emptyText.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleLoadMoreList(List<QueryQuestionDetailResponse> list) {
        adapter.addItems(list);
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        ToastUtils2.showInfo(msg);
    }
}
