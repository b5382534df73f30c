/*
 * Base for a paged list screen whose subclass supplies the adapter, the empty text and the
 * presenter hooks. onCreateView builds the list, creates the adapter and then the presenter;
 * onResume calls refresh, and reaching the list's end calls loadMore. Results return through
 * handleRefreshList, which replaces the rows and toggles the empty text, and handleLoadMoreList,
 * which appends. createPresenter and destroyPresenter follow the view's life, so a recreated view
 * gets a new presenter.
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

import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.me.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/**
 * A list of the signed-in user's items from one paged request: the first page is loaded each time
 * the page shows, the next one when the list is scrolled to its end; an empty list shows its text.
 */
public abstract class UserItemsFragment<T> extends BaseFragment2 {

    protected BaseRecyclerAdapter<T, XYBaseViewHolder> adapter;
    private TextView emptyText;

    protected abstract BaseRecyclerAdapter<T, XYBaseViewHolder> createAdapter();

    /** The text shown while the list is empty. */
    protected abstract int getEmptyText();

    protected abstract void createPresenter();

    protected abstract void refresh();

    protected abstract void loadMore();

    protected abstract void destroyPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Fires once scrolling has stopped and the list cannot move further down, that is,
                // its last row is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        emptyText = root.findViewById(R.id.tv_empty);
        emptyText.setText(getEmptyText());
        // Runs after adapter and emptyText are set, since the result handlers dereference both.
        createPresenter();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the page reloads the first page.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyPresenter();
    }

    public void handleRefreshList(List<T> list) {
        adapter.setItems(true, list);
        // Reads the adapter's count after the update rather than the list's size; zero rows shows
        // the empty text.
        emptyText.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void handleLoadMoreList(List<T> list) {
        // Leaves the empty text as the last refresh set it.
        adapter.addItems(list);
    }

    /**
     * Only the message is shown; reload, method and code are ignored.
     */
    public void handleError(boolean reload, String method, int code, String msg) {
        ToastUtils2.showInfo(msg);
    }
}
