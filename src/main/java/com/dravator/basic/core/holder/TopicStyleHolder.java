/*
 * Binds topic items (content type 6) in a news list: a header with logo, HTML title and
 * click-through to the topic, then a nested list of the topic's cover items. Cover style 1 lays
 * the covers out vertically through a nested NewsAdapter, and other styles lay them out
 * horizontally through NewsTypeAdapter. bindData must store the row's nested RecyclerView in
 * recyclerView before calling either handler, because both handlers and subclass overrides read
 * that field. getAdapterType sets the view style of a newly created horizontal adapter and is
 * meant for subclasses to override. Clicks on nested items record the topic id in
 * ClickSourceHolder before navigating, and bindDataPayloads forwards payloads to a nested
 * NewsAdapter and drives carousel scrolling.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.ViewBitmapUtils;

import decoration.ListDividerDecoration;

import app.config.ClickSourceHolder;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import app.channel.CarouselHelper;
import app.channel.DividerFactory;
import app.channel.RouteNavigator;

/**
 * 新闻栏目专题属性处理
 */
public class TopicStyleHolder extends NewsCardViewHolder {

    /**
     * Assigned on each topic bind for the style handlers; bindDataPayloads looks up the bound row's own view.
     */
    protected RecyclerView recyclerView;

    public TopicStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }


    /**
     * Used only when handleHorizontalStyle creates a new NewsTypeAdapter; subclasses return other
     * styles, such as 6.
     */
    public int getAdapterType() {
        return 3;
    }

    /**
     * Requires recyclerView to be set already; an existing layout manager is kept as it is, and
     * only a list with none gets a horizontal one.
     */
    public void handleHorizontalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {

        NewsTopicBean topicBean = newsItemBean.getTopicBean();

        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // Recycled views keep their decorations, so spacing is added only the first time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }

        List<NewsItemBean> topicCoverList = topicBean.getCoverList();
        NewsTypeAdapter newsTypeAdapter;
        RecyclerView.Adapter rvAdapter = recyclerView.getAdapter();
        // An existing NewsTypeAdapter is reused, keeping the view style set when it was created;
        // any other adapter is replaced.
        if (!(rvAdapter instanceof NewsTypeAdapter)) {
            newsTypeAdapter = new NewsTypeAdapter(holder.getContext());
            newsTypeAdapter.setViewStyle(getAdapterType());
            recyclerView.setAdapter(newsTypeAdapter);
        } else {
            newsTypeAdapter = (NewsTypeAdapter) rvAdapter;
        }
        newsTypeAdapter.setList(topicCoverList);
        // Replaced on each bind so the lambda captures this bind's topicBean rather than a
        // recycled row's old topic.
        newsTypeAdapter.setItemClickListener((position, o, view) -> {
            // Static click-source field shared by all holders; it must be set before navigation so
            // the opened item knows its topic.
            ClickSourceHolder.topicId = topicBean.getId();
            NewsItemBean item = (NewsItemBean) o;
            RouteNavigator.openNewsItem(holder.getContext(), item);
        });
        // Either the site-wide flag or a per-topic coverScroll of 1 turns the covers into a
        // carousel; the root, when present, also gets 6dp of bottom padding.
        if (SiteConfig.isTopicCoverScrollEnabled() || topicBean.getCoverScroll() == 1) {
            View itemRootView = holder.getViewOrNull(R.id.rl_item_root);
            if (itemRootView != null) {
                itemRootView.setPadding(0, 0, 0, SizeUtils.dp2px(6));
            }
            //专题的焦点图实现
            CarouselHelper.INSTANCE.loadNewsItems(recyclerView, topicCoverList);
        }
    }

    /**
     * Unlike the horizontal path, this rebuilds the layout manager and adapter on every bind, so
     * stale horizontal settings are discarded.
     */
    public void handleVerticalStyle(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        TextView v1TitleTextView = holder.getView(R.id.tv_title);
        v1TitleTextView.setVisibility(View.VISIBLE);
        NewsTopicBean topicBean = newsItemBean.getTopicBean();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider is picked only on first setup: list style 2 uses the factory divider and
        // other styles use ListDividerDecoration, so an already added divider is not swapped
        // later.
        if (recyclerView.getItemDecorationCount() == 0) {
            if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                recyclerView.addItemDecoration(DividerFactory.createListDivider(holder.getContext()));
            } else {
                recyclerView.addItemDecoration(new ListDividerDecoration(holder.getContext()));
            }
        }
        // Copies the outer adapter's item style and properties map so the covers render like rows
        // of the outer list.
        NewsAdapter newsAdapter = new NewsAdapter(holder.getContext());
        newsAdapter.setItemStyle(getAdapter().getItemStyle());
        newsAdapter.setPropertiesMap(getAdapter().getPropertiesMap());
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setShowCardStyle(true);
        List<NewsItemBean> topicCoverList = topicBean.getCoverList();
        if (topicCoverList != null && !topicCoverList.isEmpty()) {
            // Mutates the shared cover beans in place: with keepTopicCoverSmallImage the small
            // image stays as it is, otherwise it is overwritten with the carousel image URL.
            for (NewsItemBean itemBean : topicCoverList) {
                if (SiteConfig.keepTopicCoverSmallImage()) {
                    itemBean.setMCoverImg_s(itemBean.getMCoverImg_s());
                } else {
                    itemBean.setMCoverImg_s(itemBean.getCarouselImgUrl());
                }
            }
        }
        newsAdapter.setItems(true, topicCoverList);
        newsAdapter.setItemClickListener((position, o, itemView) -> {
            ClickSourceHolder.topicId = topicBean.getId();
            NewsItemBean item = (NewsItemBean) o;
            RouteNavigator.openNewsItemFromViewWithIds(itemView, holder.getContext(), item, null, null, null);
        });
        // Item-view clicks reach the outer adapter's listener, when one is set, with the nested
        // adapter as the source.
        newsAdapter.setItemViewClickListener((adapter, itemView, position) -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick(newsAdapter, itemView, position);
            }
        });

        View divider = holder.getViewOrNull(R.id.v_divider);
        if (divider == null) {
            return;
        }
        // List style 2 gives the divider color 0 (fully transparent); other styles give it the
        // card background color.
        divider.setBackgroundColor(AppThemeInstance.getInstance().getAppTheme().getListStyle() != 2 ? holder.getContext().getResources().getColor(R.color.color_card_bg) : 0);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int currentPosition) {
        super.bindData(holder, newsItemBean, currentPosition);
        // Non-topic content types keep only the parent binding.
        if (newsItemBean.getContentType() != 6) {
            return;
        }
        final NewsTopicBean topicBean = newsItemBean.getTopicBean();
        if (topicBean == null) {
            return;
        }
        final int themeColor = AppThemeInstance.getInstance().getThemeColor();

        ImageView ivLogo = holder.findViewById(R.id.iv_logo);
        if (ivLogo != null) {
            ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
            // Logo precedence: a themeColor-tinted topic icon for cover styles 1 and 2 when
            // enabled. Otherwise the app icon at 30dp for style 1, a drawable at 20dp for style 2,
            // and for anything else a tag layout drawn to a bitmap.
            if (SiteConfig.useTopicIconLogo() && (topicBean.getCoverStyle() == 1 || topicBean.getCoverStyle() == 2)) {
                ivLogo.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_yw_topic));
                ivLogo.setColorFilter(themeColor);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                //专题logo处理
                if (SiteConfig.useAppIconTopicLogo() && topicBean.getCoverStyle() == 1) {
                    ivLogo.setImageResource(R.mipmap.icon);
                    layoutParams.width = SizeUtils.dp2px(30);
                    layoutParams.height = SizeUtils.dp2px(30);
                } else if (SiteConfig.useDrawableTopicLogo() && topicBean.getCoverStyle() == 2) {
                    ivLogo.setImageResource(R.drawable.ic_dg_topic_logo);
                    layoutParams.width = SizeUtils.dp2px(20);
                    layoutParams.height = SizeUtils.dp2px(20);
                } else {
                    View tagView = LayoutInflater.from(holder.getContext()).inflate(R.layout.news_item_topic_tag, null);
                    TextView tvLabel = tagView.findViewById(R.id.tv_label);
                    if (tvLabel != null) {
                        tvLabel.setBackground(ResourceUtils.createShapeDrawable(0, themeColor, themeColor, SizeUtils.dp2px(4)));
                    }
                    ivLogo.setColorFilter(Color.TRANSPARENT);
                    ivLogo.setImageBitmap(ViewBitmapUtils.createBitmap(tagView));
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            ivLogo.setLayoutParams(layoutParams);
        }

        TextView tvTitle = holder.getView(R.id.tv_title);
        // A non-empty title is parsed as HTML; a null or empty title is set as it is.
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            tvTitle.setText(Html.fromHtml(topicBean.getTitle()));
        } else {
            tvTitle.setText(topicBean.getTitle());
        }

        // A header tap opens the topic item itself, using the outer adapter's channel id and name.
        holder.getView(R.id.ll_header).setOnClickListener(v -> {
            ClickSourceHolder.topicId = topicBean.getId();
            RouteNavigator.openNewsItemWithChannelIds(holder.getContext(), newsItemBean, null, getAdapter().getChannelId(), getAdapter().getChannelName());
        });
        recyclerView = holder.getView(R.id.recyclerView);
        // Style 1 is vertical; style 2 and any other value fall through to the horizontal layout.
        if (topicBean.getCoverStyle() == 1) {
            handleVerticalStyle(holder, newsItemBean);
        } else if (topicBean.getCoverStyle() == 2) {
            handleHorizontalStyle(holder, newsItemBean);
        } else {
            handleHorizontalStyle(holder, newsItemBean);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean newsItemBean, int currentPosition, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, currentPosition, payloads);
        // Looks up this row's own list, because the field points at whichever row was bound last.
        RecyclerView rowRecyclerView = (RecyclerView) holder.getViewOrNull(R.id.recyclerView);
        if (rowRecyclerView != null && !payloads.isEmpty()) {
            for (Object obj : payloads) {
                // Each payload is pushed to every item of a nested NewsAdapter, so 4 covers get
                // notifyItemRangeChanged(0, 4, payload); horizontal NewsTypeAdapter lists are not
                // notified.
                RecyclerView.Adapter adapter = rowRecyclerView.getAdapter();
                if (adapter instanceof NewsAdapter) {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), obj);
                }
                if (obj instanceof Integer) {
                    StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                    // Rows without a style card skip the scroll control but have already forwarded
                    // the payload above.
                    if (styleCardBean == null) {
                        continue;
                    }
                    Integer payloadInt = (Integer) obj;
                    if (payloadInt == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.stopAutoScroll(rowRecyclerView);
                        }
                    } else if (payloadInt == NewsAdapter.PAYLOAD_START_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.startAutoScroll(rowRecyclerView);
                        }
                    }
                }
            }
        }
    }
}
