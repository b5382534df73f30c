/*
 * Each onResume calls load, which cancels any pending request, asks through request for page 1 of
 * up to 100 of the user's comments, and passes the reply to show on the main thread or the error
 * to onLoadError. Both outcomes replace the adapter's rows, toggle the empty text and tell a
 * MyCollectActivity host whether rows exist. MediaCommentFragment changes only the request step.
 * onItemClick builds a minimal news item from the tapped comment to open its article, and
 * onDestroyView cancels the request so no reply touches released views.
 */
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
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.model.params.user.MyCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.MyCollectActivity;

import java.util.HashMap;

import app.adapter.CommentListAdapter;
import app.channel.RouteNavigator;
import app.network.UserApiService;
import app.state.UserManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's own comments on news (the first tab of MyCollectActivity in comment
 * mode): loaded from the server each time the page shows; a tap opens the article commented on.
 * A subclass lists the comments on media accounts' content.
 */
@Route(path = "/me/activity/NewsCommentFragment")
public class NewsCommentFragment extends BaseFragment2 {

    private CommentListAdapter<CommentBean> adapter;
    private TextView emptyText;
    private Disposable disposable;

    /** The request for one page of the user's comments. */
    protected Observable<CommentListResult> request(UserApiService api, HashMap<String, String> params) {
        return api.getMyCommentList(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentListAdapter<>(getContext());
        // Own comments: no reply button; the article's title shows under each.
        adapter.showReply = false;
        adapter.showAvatar = true;
        adapter.setItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        emptyText = root.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.me_comment_empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // The callbacks touch the adapter and emptyText, so the request must end along with
            // the view.
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private void load() {
        MyCommentsParams params = new MyCommentsParams();
        params.setPageNum(1);
        // This is one page of 100 comments, so any beyond that are not listed and nothing pages
        // further.
        params.setPageSize(100);
        HashMap<String, String> map = params.getMapNotNull();
        map.put("userId", UserManager.getInstance().getUserId());
        // Disposing the previous request stops a slow, older reply from overwriting a newer one
        // when the page resumes again quickly.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = request(RetrofitManager.getInstance().create(UserApiService.class), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, this::onLoadError);
    }

    private void onLoadError(Throwable e) {
        e.printStackTrace();
        // On failure the rows are cleared, so old comments are not left showing beside the empty
        // text.
        adapter.setItems(true, null);
        emptyText.setVisibility(View.VISIBLE);
        if (getActivity() instanceof MyCollectActivity) {
            ((MyCollectActivity) getActivity()).changeState(false, this);
        }
    }

    private void show(CommentListResult result) {
        // An unsuccessful reply counts as no rows, and the empty text and host state both follow
        // from the adapter's item count.
        adapter.setItems(true, result.isSuccess() ? result.getList() : null);
        boolean hasData = adapter.getItemCount() > 0;
        emptyText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (getActivity() instanceof MyCollectActivity) {
            ((MyCollectActivity) getActivity()).changeState(hasData, this);
        }
    }

    private void onItemClick(int position, Object data, View view) {
        CommentBean comment = (CommentBean) data;
        // Only the content id, content type, list pattern and title carry over to the item that
        // openNewsItem opens.
        NewsItemBean item = new NewsItemBean(comment.getContentId(), comment.getContentType());
        item.setListpattern(comment.getmListpattern());
        item.setTitle(comment.getOriginalTitle());
        RouteNavigator.openNewsItem(view.getContext(), item);
    }
}
