/*
 * The class's fields come from its arguments in initBundle, and getParams builds the query from
 * them, so initBundle must have run before initData sends the request. initWidget binds the
 * adapter to the recycler view, and initData subscribes to requestList. The response reaches
 * showList, and a row click reaches openVod. request links initData to onDestroy. Subclasses
 * change what is listed by overriding getParams or requestList, and change the layout through
 * getLayoutManager; adapter is shared with them for marking the playing row.
 */
package com.dravator.basic.rft.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

import java.util.HashMap;

import app.channel.RouteNavigator;
import app.network.VodApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A live channel's on-demand tab: the channel's recorded programmes; one opens on the on-demand
 * page of the channel's type (1 TV, 2 radio). With no channel, those of the "categoryId" argument
 * (or all). Subclasses list other sets by changing the query.
 */
@Route(path = "/rft/RftVodListFragment")
public class RftVodListFragment extends BaseFragment {

    /**
     * The "channelId" argument; when null, getParams leaves the channel filter out.
     */
    public String channelId;
    /**
     * The "type" argument, 0 when missing; openVod passes it on as RTFType and uses it to pick the
     * detail route.
     */
    public int type;
    public VodAdapter adapter = new VodAdapter();
    /**
     * The list request in flight, kept only so onDestroy can dispose it; null until initData runs.
     */
    public Disposable request;

    public static RftVodListFragment newInstance(String channelId, int type) {
        RftVodListFragment fragment = new RftVodListFragment();
        fragment.getArguments().putString("channelId", channelId);
        fragment.getArguments().putInt("type", type);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public boolean isEventBus() {
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        channelId = bundle.getString("channelId");
        type = bundle.getInt("type");
    }

    /**
     * Overridable so a subclass can arrange the rows differently.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The query of the list request. */
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Each filter is added only when it is present, so with neither a channel nor a category
        // the query is empty.
        if (channelId != null) {
            params.put("channelId", channelId);
        }
        if (getArguments().getString("categoryId") != null) {
            params.put("categoryId", getArguments().getString("categoryId"));
        }
        return params;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
        // The bean is read back from the adapter by position, so a click opens whatever row sits
        // at that position in the current list.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> quickAdapter, View view, int position) ->
                openVod(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // showList touches the adapter; a failure is only printed and leaves the list as it was.
        request = requestList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showList, Throwable::printStackTrace);
    }

    /** The request of the list. */
    public Observable<VodProgramListResult> requestList() {
        return RetrofitManager.getInstance().create(VodApiService.class).getVodProgramList(getParams());
    }

    public void showList(VodProgramListResult result) {
        // Replaces the whole list rather than appending, so each response shows only its own
        // items.
        adapter.setList(result.getList());
    }

    /** Opens one recorded programme on the on-demand page of this list's type. */
    public void openVod(VodProgramBean bean) {
        // Both the programme id and the recording's own id (as PID) are sent, with the whole bean
        // as RTFFrom.
        Bundle bundle = new Bundle();
        bundle.putString("channelId", bean.getChannelId());
        bundle.putString("programId", bean.getProgramId());
        bundle.putString("PID", bean.getId());
        bundle.putString("programCover", bean.getCoverImg());
        bundle.putInt("RTFType", type);
        bundle.putString("programName", bean.getTitle());
        bundle.putString("share_url", bean.getShareUrl());
        bundle.putParcelable("RTFFrom", bean);
        RouteNavigator.navigateWithBundle(SiteConfig.getVodDetailRoute(type), bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps showList from running after the fragment is destroyed; the null check
        // covers a destroy before initData.
        if (request != null) {
            request.dispose();
        }
    }

    /** One row per recorded programme: its title, marked while it is the one playing. */
    public static class VodAdapter extends BaseQuickAdapter<VodProgramBean, BaseViewHolder> {

        /** Id of the episode being played, if any. */
        public String playingId;

        public VodAdapter() {
            super(R.layout.rft_vod_list_item);
        }

        @Override
        public void convert(BaseViewHolder holder, VodProgramBean item) {
            holder.setText(R.id.tv_name, item.getTitle());
            // A null id never matches, and a null playingId matches no row, so setting playingId
            // to null unmarks every row.
            holder.itemView.setSelected(item.getId() != null && item.getId().equals(playingId));
        }
    }
}
