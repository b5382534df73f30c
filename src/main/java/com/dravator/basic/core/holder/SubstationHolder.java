/*
 * Binds a card that shows every sub-channel of the card's channels as an auto-scrolling horizontal
 * strip. The layout manager, adapter and item-click routing are set up once per RecyclerView. On
 * each bind the list is rebuilt, and the user's bound channel is put first when the user is logged
 * in. Tapping the title opens the substation page with the card's head image, channel code and
 * channels. Payloads can stop or restart the carousel scroll.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.user.BindRankModularData;
import com.dravator.basic.dao.manager.LocalDataManager;

import app.state.UserManager;

import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.ChannelSubstationAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.channel.CarouselHelper;
import app.channel.RouteNavigator;

public class SubstationHolder extends NewsStyleCardTitleHolder {
    public SubstationHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.substation);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // The bundle carries the head image, channel code and channel list under fixed keys; the
        // substation page reads those keys.
        Bundle bundle = new Bundle();
        bundle.putString("photo_detail_imgsrc", styleCardBean.getHeadImg());
        bundle.putString("channelCode", styleCardBean.getChannelCode());
        bundle.putParcelableArrayList("KEY_DATA", (ArrayList) styleCardBean.getChannelBeans());
        RouteNavigator.navigateWithBundle("/main/SubstationActivity", bundle);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        final StyleCardBean styleCardBean = data.getStyleCardBean();
        // A card without a content list leaves the strip untouched, even though the strip is
        // filled from the channel beans.
        if (styleCardBean != null && styleCardBean.getContentList() != null) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_service_content);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(5), 0, 0, 0, 0, DensityUtils.dpToPx(5)));
            }

            List<ChannelBean> channelBeans = styleCardBean.getChannelBeans();
            if (channelBeans != null && !channelBeans.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false));
                }

                // The adapter and its click listener are created only for a RecyclerView that has
                // none yet. Later binds reuse them and only replace the list.
                if (recyclerView.getAdapter() == null) {
                    BaseQuickAdapter substationAdapter = new ChannelSubstationAdapter();
                    substationAdapter.setOnItemClickListener((adapter, view, position1) -> {
                        ChannelBean substationBean = (ChannelBean) adapter.getItem(position1);
                        // Channel type 5 is opened as a channel; any other type opens the
                        // substation detail page with the channel as a parcelable.
                        if (substationBean.getChannelType() == 5) {
                            RouteNavigator.openChannel(holder.getContext(), substationBean);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("channel", substationBean);
                            RouteNavigator.navigateWithBundle("/main/SubstationDetailActivity", bundle);
                        }
                    });
                    recyclerView.setAdapter(substationAdapter);
                    recyclerView.setPadding(0, 0, 0, 0);
                }
                // When logged out, or when no street is bound, this stays empty and no match is
                // taken as the bound channel.
                String schoolId = "";
                if (UserManager.getInstance().isLoggedIn()) {
                    LocalDataManager localDataManager = new LocalDataManager(holder.getContext());
                    BindRankModularData boundStreet = localDataManager.getBoundStreet();
                    if (boundStreet != null) {
                        schoolId = boundStreet.getRankModilarId();
                    }
                }


                List<ChannelBean> dataList = new ArrayList<>();
                int index = -1;
                // All sub-channel lists are flattened in order, and groups with a null list are
                // skipped. The match index is the flattened size before this group plus i. For
                // example, with a first group of 3 and a match at i = 1 in the second group, index
                // is 3 + 1 = 4. A match in a later group replaces an earlier one.
                for (ChannelBean substationBean : channelBeans) {
                    List<ChannelBean> subChannelList = substationBean.getSubChannelList();
                    if (subChannelList != null) {
                        for (int i = 0; i < subChannelList.size(); i++) {
                            ChannelBean channelBeansDTO = subChannelList.get(i);
                            if (TextUtils.equals(schoolId, channelBeansDTO.getId())) {
                                index = dataList.size() + i;
                                break;
                            }
                        }

                        dataList.addAll(subChannelList);
                    }
                }

                // 已绑定的频道移到首位
                if (index > 0) {
                    // The swap exchanges the two items, so the former first item takes the bound
                    // channel's old place. An index of 0 needs no move, and -1 means no match.
                    Collections.swap(dataList, index, 0);
                }

                ((ChannelSubstationAdapter) recyclerView.getAdapter()).setList(dataList);
                // Auto-scroll is started on every bind that shows channels, whatever the card's
                // roll flag.
                CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
            } else {
                // With no channels the whole strip is hidden, but the adapter keeps its old list.
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_service_content);
        if (!payloads.isEmpty()) {
            for (Object o : payloads) {
                // Each payload is passed down to the inner adapter over its full range, but only
                // when that adapter is a NewsTypeAdapter.
                final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter instanceof NewsTypeAdapter) {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), o);
                }

                if (o instanceof Integer) {
                    StyleCardBean styleCardBean = data.getStyleCardBean();
                    // The roll payloads take effect only when the card's roll flag is 1. The
                    // start-roll payload stops the carousel and the resume-roll payload starts it
                    // again.
                    if (((Integer) o) == NewsAdapter.PAYLOAD_START_ROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if (((Integer) o) == NewsAdapter.PAYLOAD_RESUME_ROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }
}
