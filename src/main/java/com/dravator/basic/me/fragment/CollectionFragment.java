/*
 * Shows up to 100 of the user's favourites in a single list, with no paging. Each onResume calls
 * load, which asks the server off the main thread and hands the reply to show on the main thread;
 * onPause disposes that request so no reply reaches a paused page. The items list, the editing
 * flag and the adapter are shared state: show refills items, handleEditState flips editing, and
 * both rebind every row. After each load, show tells a MyCollectActivity host whether any row
 * exists. A tapped delete asks the server to drop the row, then loads again.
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
import com.dravator.basic.dao.model.params.news.CollectListParams;
import com.dravator.basic.dao.model.response.news.CollectListResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.channel.RouteNavigator;
import app.network.NewsApiService;
import app.state.UserManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's favourite articles (the first tab of the favourites screen): loaded from
 * the server each time the page shows, opened on a tap; in edit mode each row offers to remove
 * it from the favourites. A subclass narrows the list to one content type.
 */
@Route(path = "/me/activity/CollectionFragment")
public class CollectionFragment extends BaseFragment2 {

    /**
     * The adapter reads this list, and show is the one place that refills it, always clearing it
     * first.
     */
    private final List<NewsItemBean> items = new ArrayList<>();
    private final CollectAdapter adapter = new CollectAdapter();
    /**
     * When true, every bound row shows its delete button.
     */
    private boolean editing;
    private TextView emptyText;
    private Disposable loading;

    /** The content type the list is narrowed to, or null for every favourite. */
    protected String contentType() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyText = root.findViewById(R.id.tv_empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onPause() {
        if (loading != null) {
            loading.dispose();
        }
        super.onPause();
    }

    /**
     * Stores the flag and rebinds every row, so the delete buttons appear or hide at once.
     */
    public void handleEditState(boolean editing) {
        this.editing = editing;
        adapter.notifyDataSetChanged();
    }

    public boolean hasData() {
        return !items.isEmpty();
    }

    private void load() {
        CollectListParams params = new CollectListParams();
        params.setUserId(UserManager.getInstance().getUserId());
        params.setContentType(contentType());
        // This is a single request for page 1 with 100 rows, so favourites past the hundredth are
        // not shown and nothing loads more.
        params.setPageNum(1);
        params.setPageSize(100);
        NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
        // Runs the blocking Retrofit call on the io scheduler; the Disposable is kept so onPause
        // can cancel it.
        loading = Observable.fromCallable(() -> api.getCollectList(params.getMapNotNull()).execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> {
                    e.printStackTrace();
                    // A thrown error falls back to the empty state, as an unsuccessful reply does.
                    show(null);
                });
    }

    private void show(CollectListResult result) {
        // Clearing first means a failed or unsuccessful reply leaves an empty list with the empty
        // text, not stale rows.
        items.clear();
        if (result != null && result.isSuccess() && result.getList() != null) {
            items.addAll(result.getList());
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Only a MyCollectActivity host learns whether this tab has data; any other host is left
        // alone.
        if (getActivity() instanceof MyCollectActivity) {
            ((MyCollectActivity) getActivity()).changeState(hasData(), this);
        }
    }

    private void remove(NewsItemBean item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("contentId", item.getId());
        NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
        // Any completed call reloads the list, so the row disappears only once the server no
        // longer returns it; an error is only printed.
        Observable.fromCallable(() -> api.deleteCollect(params).execute().isSuccessful())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> load(), Throwable::printStackTrace);
    }

    private class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsItemBean item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_news_title)).setText(item.getTitle());
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind because holders are reused, and each one captures
            // the item at this position.
            delete.setOnClickListener(v -> remove(item));
            holder.itemView.setOnClickListener(v -> RouteNavigator.openNewsItem(v.getContext(), item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
