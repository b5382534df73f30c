/*
 * Binds the shared parts of a news list card onto views that are looked up by id in an
 * XYBaseViewHolder: card background and margins, tag chips, the top marker, time, source, relation
 * channel, read/praise/comment/collect counts, the subscription header, title icons and the share
 * action. Subclasses call these helpers. bindData itself applies only card mode and theme colour,
 * and bindDataPayloads refreshes counts or the subscription header for partial updates. Views come
 * from getViewOrNull, and most steps skip a view the layout lacks, so one holder base serves
 * several layouts. Site and feature flags are read once per instance into final fields.
 * hVideoChannelStyle and horizontalMargin are filled lazily and cached per holder.
 */
package com.dravator.basic.core.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.TextColorHelper;
import com.dravator.basic.dao.utils.ViewBitmapUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import com.dravator.basic.dao.utils.TimeUtils;
import app.state.UserManager;

public abstract class NewsCardViewHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {
    private final boolean isHideTopicTime = AppFeatureConfig.isTopicNoShowTime();

    private final boolean isHideSourceName = AppFeatureConfig.isHideNewsListSourceName();
    /**
     * 横版视频频道风格，-1 未初始化
     */
    private int hVideoChannelStyle = -1;
    /**
     * Each site flag is read once when the holder is built. The helpers below branch on these
     * flags to choose which views show and how they are styled.
     */
    protected final boolean isEeds = SiteConfig.isEeds();
    protected final boolean isAiyw = SiteConfig.isAiyw();
    protected final boolean isJiYun = SiteConfig.isJiYun();
    protected final boolean isNthh = SiteConfig.isNthh();
    protected final boolean isWdxc = SiteConfig.isWdxc();
    protected final boolean isHouJ = SiteConfig.isHouJ();
    protected final boolean isBjrm = SiteConfig.isBjrm();
    protected final boolean isAnqing = SiteConfig.isAnqing();
    protected final boolean isPzh = SiteConfig.isPzh();
    protected final boolean isGnh = SiteConfig.isGnh();
    protected final boolean isBsrm = SiteConfig.isBsrm();
    protected final boolean isHmt = SiteConfig.isHmt();
    protected final boolean isSjz = SiteConfig.isSjz();

    /**
     * 栏目风格卡片样式列表空白区域背景设置成白色
     */
    protected final boolean isNewsListSetBackgroundWhite = AppFeatureConfig.isNewsListSetBackgroundWhite();

    /**
     * 标签是否隐藏
     */
    protected final boolean isHideTag = AppFeatureConfig.isHideNewsListTag();

    /**
     * Card side margin in pixels. It is loaded from a dimension resource on the first card-mode
     * bind that needs it, and 0 means it has not been loaded yet.
     */
    private int horizontalMargin;

    public NewsCardViewHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * 卡片模式
     *
     * @param holder
     * @param data
     */
    private void bindCardMode(XYBaseViewHolder holder, NewsItemBean data, final int position) {
        // Layouts without rl_item_root get no card treatment at all.
        View rootView = holder.getViewOrNull(R.id.rl_item_root);
        if (rootView == null) {
            return;
        }
        String channelAlias = getAdapter().getChannelAlias();
        // The reference-draft channel alias, or fromType 108, gets a position-keyed transition
        // name and its own background: a rounded-top white shape for row 0 when showTopRadius is
        // set, otherwise a flat colour. It then returns before the card style is applied.
        if ((!TextUtils.isEmpty(channelAlias) && TextUtils.equals(channelAlias, "cankaodygz")) || getAdapter().fromType == 108) { // 参考稿单独处理
            rootView.setTransitionName("skipDetail" + position);
            if (position == 0 && getAdapter().showTopRadius) {
                rootView.setBackgroundResource(R.drawable.shape_top_radius_12_white);
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(holder.mContext, R.color.empty_bg));
            }
            return;
        }
        // The card background and side margins are applied only when the theme list style is 2 and
        // fromType is not 109. Other lists only switch to a white background when the feature flag
        // asks for it.
        if (getAdapter().fromType != 109 && AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            // Topics with list pattern 12, or with cover style 1 or 2, keep their own background.
            // The topic bean is read without a null check, so content type 6 items must carry one.
            if (data.getContentType() == 6) {
                if (data.getMListpattern() == 12) {
                    return;
                }
                NewsTopicBean topicBean = data.getTopicBean();
                if (topicBean.getCoverStyle() == 1 || topicBean.getCoverStyle() == 2) {
                    return;
                }
            } else if (data.getContentType() == 20) {
                StyleCardBean styleCardBean = data.getStyleCardBean();
                int cardType = styleCardBean.getCardType();
                // Style cards get the card look only for card types 10, 11 and 12, or type 1 when
                // it is not a substation card. For example, cardType 1 with isSubstation true
                // returns here unchanged.
                if (!(cardType == 10 || cardType == 11 || cardType == 12 || (cardType == 1 && !styleCardBean.isSubstation()))) {
                    return;
                }
            }
            rootView.setBackgroundResource(R.drawable.shape_news_list_card);
            // The cast assumes the parent gives rl_item_root margin layout params.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            // The margins are written on every bind because recycled holders may come from a list
            // that did not use card mode.
            lp.leftMargin = lp.rightMargin = horizontalMargin;
            rootView.setLayoutParams(lp);
        } else {
            if (isNewsListSetBackgroundWhite) {
                rootView.setBackgroundColor(ContextCompat.getColor(holder.mContext, R.color.white));
            }
        }
    }

    private int getResIdByTag(String tag) {
        // Maps exact tag text to a badge drawable. A return of 0 means there is no badge, and the
        // JiYun path in bindTagView then leaves that tag as text.
        if (TextUtils.equals(tag, "原创")) {
            return R.drawable.ic_jy_original;
        } else if (TextUtils.equals(tag, "地方")) {
            return R.drawable.ic_jy_place;
        } else if (TextUtils.equals(tag, "今日全网热点")) {
            return R.drawable.ic_hot_tag;
        } else if (TextUtils.equals(tag, "广告")) {
            return R.drawable.ic_jy_advert;
        } else if (TextUtils.equals(tag, "AI主播")) {
            return R.drawable.ic_jy_ai_anchor;
        } else if (TextUtils.equals(tag, "推荐")) {
            return R.drawable.ic_jy_recommend;
        } else if (TextUtils.equals(tag, "热议")) {
            return R.drawable.ic_jy_heated_discussion;
        } else if (TextUtils.equals(tag, "直播")) {
            return R.drawable.ic_jy_live;
        } else if (TextUtils.equals(tag, "推广")) {
            return R.drawable.ic_jy_promotion;
        } else if (TextUtils.equals(tag, "话题")) {
            return R.drawable.ic_jy_topic;
        } else if (TextUtils.equals(tag, "专题")) {
            return R.drawable.ic_jy_special;
        } else if (TextUtils.equals(tag, "视频")) {
            return R.drawable.ic_jy_video;
        } else if (TextUtils.equals(tag, "置顶")) {
            return R.drawable.ic_jy_top;
        } else {
            return 0;
        }
    }


    /**
     * 是否横版视频频道二
     */
    private boolean isHorizontalVideo2Channel() {
        // The cached style is consulted only once it has been set. The recommend alias returns
        // true without caching, so that channel repeats this check on each call. Non-video
        // channels leave the cache at -1 and so yield false.
        if (hVideoChannelStyle < 0) {
            ChannelBean channel = getAdapter().getChannel();
            if (channel != null) {
                // 推荐频道
                if (TextUtils.equals(channel.getAlias(), "sptuijian")) {
                    return true;
                }
                // 只支持视频频道
                if (channel.getChannelType() == 2) {
                    // Only video channels (type 2) read the horizontal video style from the theme.
                    // Style 2 is the one this method reports as true.
                    hVideoChannelStyle = AppThemeInstance.getInstance().getHorizontalVideoChannelStyle();
                }
            }
        }
        return hVideoChannelStyle == 2;
    }

    public void bindTagView(XYBaseViewHolder holder, NewsItemBean data) {
        // Up to three icon slots and three text slots exist. Layouts may hold any subset of them,
        // hence the null checks on each one.
        ImageView ivTag1 = holder.getViewOrNull(R.id.iv_tag_1);
        ImageView ivTag2 = holder.getViewOrNull(R.id.iv_tag_2);
        ImageView ivTag3 = holder.getViewOrNull(R.id.iv_tag_3);
        TextView tvNewsSpecial1 = holder.getViewOrNull(R.id.tv_news_special1);
        TextView tvNewsSpecial2 = holder.getViewOrNull(R.id.tv_news_special2);
        TextView tvNewsSpecial3 = holder.getViewOrNull(R.id.tv_news_special3);

        // Vote news (whose tags are drawn inside the title by setTitle) and the hide-tag flag hide
        // only the text slots. The icon slots keep whatever visibility they already had.
        if (getAdapter().isVoteNews(data) || isHideTag) {
            if (tvNewsSpecial1 != null) {
                tvNewsSpecial1.setVisibility(View.GONE);
            }
            if (tvNewsSpecial2 != null) {
                tvNewsSpecial2.setVisibility(View.GONE);
            }
            if (tvNewsSpecial3 != null) {
                tvNewsSpecial3.setVisibility(View.GONE);
            }
            return;
        }
        // tally is a comma-separated tag list. When it is empty, every text and icon slot is
        // hidden.
        String tally = data.getTally();
        if (TextUtils.isEmpty(tally)) {
            if (tvNewsSpecial1 != null) {
                tvNewsSpecial1.setVisibility(View.GONE);
            }
            if (tvNewsSpecial2 != null) {
                tvNewsSpecial2.setVisibility(View.GONE);
            }
            if (tvNewsSpecial3 != null) {
                tvNewsSpecial3.setVisibility(View.GONE);
            }
            if (ivTag1 != null) {
                ivTag1.setVisibility(View.GONE);
            }
            if (ivTag2 != null) {
                ivTag2.setVisibility(View.GONE);
            }
            if (ivTag3 != null) {
                ivTag3.setVisibility(View.GONE);
            }

        } else {
            // isAiyw drops one tag word from the text before splitting.
            if (isAiyw) {
                tally = tally.replace("原创", "");
            }
            if (isJiYun) {
                // On JiYun, view type 1001 drops one tag word before the badges are matched.
                if (holder.getItemViewType() == 1001) {
                    tally = tally.replace("热议", "");
                }
                // The JiYun path turns each of the first three tags that has a badge into an icon
                // and removes that word from tally, so it is not also shown as text. Example:
                // "置顶,abc" shows the top badge in ivTag1, tally becomes ",abc", and the later
                // split yields ["", "abc"]. Slot 1 is hidden and slot 2 shows "abc".
                String[] tags = tally.split(",");
                // Indexes come from the array split before any replace, so slot positions are not
                // shifted by the removals. replace removes every occurrence of the matched word.
                if (ivTag3 != null) {
                    if (tags.length > 2 && getResIdByTag(tags[2]) != 0) {
                        tally = tally.replace(tags[2], "");
                        ivTag3.setVisibility(View.VISIBLE);
                        ivTag3.setImageResource(getResIdByTag(tags[2]));
                    } else {
                        ivTag3.setVisibility(View.GONE);
                    }
                }
                if (ivTag2 != null) {
                    if (tags.length > 1 && getResIdByTag(tags[1]) != 0) {
                        tally = tally.replace(tags[1], "");
                        ivTag2.setVisibility(View.VISIBLE);
                        ivTag2.setImageResource(getResIdByTag(tags[1]));
                    } else {
                        ivTag2.setVisibility(View.GONE);
                    }
                }
                if (ivTag1 != null) {
                    if (tags.length > 0 && getResIdByTag(tags[0]) != 0) {
                        tally = tally.replace(tags[0], "");
                        ivTag1.setVisibility(View.VISIBLE);
                        ivTag1.setImageResource(getResIdByTag(tags[0]));
                    } else {
                        ivTag1.setVisibility(View.GONE);
                    }
                }
            }
            // Two fixed words are stripped, then the text is split again. Entries left empty hide
            // their slot, and String.split drops trailing empties, so "abc," gives only ["abc"].
            String[] tags = tally.replace("书记稿", "")
                    .replace("市长稿", "")
                    .split(",");
            if (tvNewsSpecial3 != null) {
                if (tags.length > 2 && !TextUtils.isEmpty(tags[2])) {
                    tvNewsSpecial3.setVisibility(View.VISIBLE);
                    tvNewsSpecial3.setText(tags[2]);
                } else {
                    tvNewsSpecial3.setVisibility(View.GONE);
                }
            }
            if (tvNewsSpecial2 != null) {
                if (tags.length > 1 && !TextUtils.isEmpty(tags[1])) {
                    tvNewsSpecial2.setVisibility(View.VISIBLE);
                    tvNewsSpecial2.setText(tags[1]);
                } else {
                    tvNewsSpecial2.setVisibility(View.GONE);
                }
            }
            if (tvNewsSpecial1 != null) {
                if (tags.length > 0 && !TextUtils.isEmpty(tags[0])) {
                    tvNewsSpecial1.setVisibility(View.VISIBLE);
                    tvNewsSpecial1.setText(tags[0]);
                } else {
                    tvNewsSpecial1.setVisibility(View.GONE);
                }
            }
        }
    }

    public String getDateTime(NewsItemBean news) {
        // Content type 53 uses relative time. All other types use the publish-time formatter with
        // both options false.
        String formatTime;
        if (news.getContentType() == 53) {
            formatTime = TimeUtils.formatRelativeTime(news.getPublishTime());
        } else {
            formatTime = DateUtils.formatPublishTime(news.getPublishTime(), false, false);
        }
        return formatTime;
    }

    /**
     * 获取相关频道
     *
     * @param dataBean
     * @return
     */
    public String getRelationChannel(NewsItemBean dataBean) {
        // For source type 110 on isEeds, the item's own channel name is returned as is, which may
        // be null.
        if (getAdapter() != null && getAdapter().getSourceType() == 110 && isEeds) {
            return dataBean.getChannelName();
        } else {
            // Otherwise the name is looked up by channel id. It is returned only when it is
            // non-empty, the current channel is absent or not open-recommend, and it differs from
            // the current channel's name, so a card never links back to the channel already on
            // screen. null means hide the chip.
            String relationChannel = ChannelUtil.getChannelName(dataBean.getChannelId());
            if (!TextUtils.isEmpty(relationChannel) && getAdapter() != null && (getAdapter().getChannel() == null || !getAdapter().getChannel().isOpenRecommend()) && !TextUtils.equals(relationChannel, getAdapter().getChannel() == null ? "" : getAdapter().getChannel().getName())) {
                return relationChannel;
            }
        }
        return null;
    }


    /**
     * 控制底部功能按钮tag记录状态下的隐藏值
     */
    public void handleBottomOprBtnVisible(NewsItemBean data, View praiseLayout, View commentLayout) {
        // Both start false, so items that are neither articles nor subscriptions hide praise and
        // comment.
        boolean openPraise = false;
        boolean openComment = false;
        // 是否开启了点赞和评论功能
        if (data.isArticle()) {
            NewsArticleBean articleBean = data.getArticleBean();
            if (articleBean != null) {
                // Comments count as open unless isComment is 0 and isShield is 1. For example,
                // isComment 0 with isShield 0 still opens them.
                openComment = !(articleBean.getIsComment() == 0 && articleBean.getIsShield() == 1);
                openPraise = articleBean.getOpenPraise() == 1;
            }
        } else if (data.isSubscribe()) {
            MediaBean mediaBean = data.getMediaBean();
            if (mediaBean != null) {
                openComment = !(mediaBean.getIsComment() == 0 && mediaBean.getIsShield() == 1);
                openPraise = mediaBean.getOpenPraise() == 1;
            }
        }

        // A layout whose tag is "1" keeps its space (INVISIBLE) when closed, so the other buttons
        // do not shift. Any other tag collapses it (GONE).
        if (praiseLayout != null) {
            praiseLayout.setVisibility(openPraise ? View.VISIBLE :
                    (TextUtils.equals("1", String.valueOf(praiseLayout.getTag())) ? View.INVISIBLE : View.GONE));
        }
        if (commentLayout != null) {
            commentLayout.setVisibility(openComment ? View.VISIBLE :
                    (TextUtils.equals("1", String.valueOf(commentLayout.getTag())) ? View.INVISIBLE : View.GONE));
        }
    }


    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // Content types 22, 23, 26 and 27 skip all bottom info, leaving those views as the layout
        // or last bind left them.
        if (data.getContentType() != 22
                && data.getContentType() != 23
                && data.getContentType() != 26
                && data.getContentType() != 27) {
            bindTagView(holder, data);
            // 置顶样式
            ImageView ivClose = (ImageView) holder.getViewOrNull(R.id.iv_news_close);
            // The top marker shows for pinned items except on isBsrm and isSjz, and it hides the
            // close icon. The close icon's click listener is still attached below either way.
            if (data.getIsTop() != 0 && !isBsrm && !isSjz) {
                holder.setVisibility(R.id.tv_top, View.VISIBLE);
                if (ivClose != null) {
                    ivClose.setVisibility(View.GONE);
                }
            } else {
                holder.setVisibility(R.id.tv_top, View.GONE);
            }

            // Clicks are forwarded to the adapter's item view listener with this bind's position.
            setOnItemViewClickListener(ivClose, position);

            TextView tvTime = holder.getTextView(R.id.tv_news_time);
            // Time visibility is chosen in priority order: isNthh first (which also restyles the
            // close icon as a dot with 10dp left padding), then hidden topic times, then the sites
            // with no time, and otherwise the formatted time.
            if (isNthh) {
                if (tvTime != null) {
                    tvTime.setVisibility(View.GONE);
                }
                if (ivClose != null) {
                    ivClose.setImageResource(R.drawable.ic_news_close_point);
                    ivClose.setPadding(SizeUtils.dp2px(10), 0, 0, 0);
                }
            } else if (isHideTopicTime && data.isTopic()) {
                if (tvTime != null) {
                    tvTime.setVisibility(View.GONE);
                }
            } else if (isBjrm || isWdxc || isHmt) {
                if (tvTime != null) {
                    tvTime.setVisibility(View.GONE);
                }
            } else {
                if (tvTime != null) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(getDateTime(data));
                }
            }
            // Only isHmt uses the front time slot, matching the regular slot being hidden for
            // isHmt above.
            TextView tvTimeFront = holder.getTextView(R.id.tv_news_time_front);
            if (tvTimeFront != null) {
                if (isHmt) {
                    tvTimeFront.setVisibility(View.VISIBLE);
                    tvTimeFront.setText(getDateTime(data));
                } else {
                    tvTimeFront.setVisibility(View.GONE);
                }
            }
            setNewsProperties(holder, data, position);
            TextView tvNewsSource = holder.getTextView(R.id.tv_news_source);

            // A feature flag chooses between the source URL field and the source name.
            String source = "";
            if (AppFeatureConfig.isSourceUseSourceUrl()) {
                source = data.getSourceUrl();
            } else {
                source = data.getSourceName();
            }
            // Values that start with "http", as well as empty ones, become "" and are hidden
            // below. Other values are trimmed.
            if (!TextUtils.isEmpty(source) && !source.startsWith("http")) {
                source = source.trim();
            } else {
                source = "";
            }

            // Subscription items must carry a media bean here. The source is hidden when it equals
            // the media name, so the same name is not shown twice on one card.
            String mediaName = data.isSubscribe() ? data.getMediaBean().getMediaName() : "";
            if (tvNewsSource != null) {
                if (isHideSourceName || TextUtils.isEmpty(source) || TextUtils.equals(source, mediaName)) {
                    tvNewsSource.setVisibility(View.GONE);
                } else {
                    tvNewsSource.setVisibility(View.VISIBLE);
                    tvNewsSource.setText(source);
                }
            }

            ImageView ivPaywall = (ImageView) holder.getViewOrNull(R.id.iv_paywall);
            if (ivPaywall != null) {
                // The paywall icon shows only for non-audio items with a positive pay amount.
                ivPaywall.setVisibility(!data.isAudio() && data.getPayAmount() > 0 ? View.VISIBLE : View.GONE);
            }

            // 设置相关频道
            TextView tvRelationChannel = holder.getViewOrNull(R.id.tv_relation_channel);
            // The chip is tinted with the theme colour: text and arrow use it at full strength,
            // and the fill uses it at 4% alpha with a 12dp radius. A click opens that channel by
            // id and name.
            if (tvRelationChannel != null) {
                String relationChannel = getRelationChannel(data);
                if (!TextUtils.isEmpty(relationChannel)) {
                    tvRelationChannel.setVisibility(View.VISIBLE);
                    tvRelationChannel.setText(relationChannel);
                    final int color = AppThemeInstance.getInstance().getThemeColor();
                    tvRelationChannel.setTextColor(color);
                    int lightColor = ColorUtils.setAlphaComponent(color, 0.04f);
                    tvRelationChannel.setBackground(ResourceUtils.createShapeDrawable(0, 0, lightColor, SizeUtils.dp2px(12)));
                    Drawable drawable = ContextCompat.getDrawable(tvRelationChannel.getContext(), R.drawable.ic_right_arrow_red);
                    if (drawable != null) {
                        drawable.setTint(color);
                        tvRelationChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    tvRelationChannel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteNavigator.openChannelByIdAndName(holder.getContext(), data.getChannelId(), relationChannel);
                        }
                    });
                } else {
                    tvRelationChannel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置底部转发、评论、点赞
     *
     * @param holder
     * @param data
     * @param position
     */
    public void setBottomShareCommentPraise(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // When the bottom bar is not wanted, the plain bottom container shows and the operation
        // bar is hidden. Otherwise the two are swapped.
        if (!showBottomShareCommentPraise(holder, data)) {
            holder.setVisibility(R.id.ll_bottom_container, true);
            holder.setVisibility(R.id.ll_opr_bar, false);
            return;
        }
        holder.setVisibility(R.id.ll_bottom_container, false);
        holder.setVisibility(R.id.ll_opr_bar, true);

        // Share is handled in this class. Praise, comment and collect clicks are forwarded to the
        // adapter listener with the position.
        View shareLayout = holder.getViewOrNull(R.id.shareLayout);
        if (shareLayout != null) {
            shareLayout.setOnClickListener(view -> share(data, holder));
        }

        View praiseLayout = holder.getViewOrNull(R.id.praiseLayout);
        if (praiseLayout != null) {
            setOnItemViewClickListener(praiseLayout, position);
        }
        View commentLayout = holder.getViewOrNull(R.id.commentLayout);
        if (commentLayout != null) {
            setOnItemViewClickListener(commentLayout, position);
        }
        View collectLayout = holder.getViewOrNull(R.id.collectLayout);
        if (collectLayout != null) {
            setOnItemViewClickListener(collectLayout, position);
        }

        // Visibility is set last, after the listeners, and depends on the item's own praise and
        // comment switches.
        handleBottomOprBtnVisible(data, praiseLayout, commentLayout);
    }

    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean item, int position) {
        // Counts come from adapter.getNewsProperties(item), which is used without a null check.
        TextView tvVisit = (TextView) holder.getViewOrNull(R.id.tv_visit);
        TextView tvPraise = (TextView) holder.getViewOrNull(R.id.tv_praise);
        TextView tvComment = (TextView) holder.getViewOrNull(R.id.tv_comment);
        TextView tvCollect = (TextView) holder.getViewOrNull(R.id.tv_collect);
        NewsAdapter adapter = getAdapter();
        NewsPropertiesBean newsPropertiesBean = adapter.getNewsProperties(item);
        if (tvVisit != null) {
            // When the read-count feature is off, tv_visit's visibility is not touched here.
            if (AppFeatureConfig.isShowNewsViewOnNewsList()) {
                int readCount = newsPropertiesBean.getReadCount();
                if (readCount == 0) {
                    tvVisit.setVisibility(View.GONE);
                } else {
                    tvVisit.setVisibility(View.VISIBLE);
                    // The read count is not passed through formatCount. For example, 1234 shows as
                    // "1234阅读".
                    tvVisit.setText(readCount + "阅读");
                }
            }
        }
        if (tvPraise != null) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(
                    newsPropertiesBean.isPraise() ? adapter.getPraisedDrawable() : adapter.getUnpraisedDrawable(), null, null, null);
            int count = newsPropertiesBean.getPraiseCount();
            // A zero count clears the text while the praised or unpraised icon stays.
            tvPraise.setText(count > 0 ? NumberFormatUtils.formatCount(count) : "");
        }
        if (tvComment != null) {
            int count = newsPropertiesBean.getCommentCount();
            // Shielded items show no comment count even when the count is positive.
            tvComment.setText(count > 0 && !item.isShield() ? NumberFormatUtils.formatCount(count) : "");
        }
        TextView tvCommentNum = (TextView) holder.getViewOrNull(R.id.tv_news_comment_num);
        if (tvCommentNum != null) {
            if (AppFeatureConfig.isShowNewsCommentCountOnNewsList()) {
                int count = newsPropertiesBean.getCommentCount();
                // isNthh shows the comment label only above 9 comments. For example, 9 stays
                // hidden and 10 shows. Other sites show any positive count.
                if (count > (isNthh ? 9 : 0)) {
                    tvCommentNum.setVisibility(View.VISIBLE);
                    tvCommentNum.setText(NumberFormatUtils.formatCount(count) + "评论");
                } else {
                    tvCommentNum.setText("");
                    tvCommentNum.setVisibility(View.GONE);
                }
            }
        }
        if (tvCollect != null) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    newsPropertiesBean.isCollected() ? adapter.getCollectedDrawable() : adapter.getUncollectedDrawable(), null, null, null);
            int count = newsPropertiesBean.getCollectCount();
            tvCollect.setText(count > 0 ? NumberFormatUtils.formatCount(count) : "");
        }
    }

    public void setOnItemViewClickListener(View tvPraise, int position) {
        // A null view is ignored. The adapter listener is fetched at click time, so a listener set
        // after binding is still used, while position is fixed at bind time.
        if (tvPraise != null) {
            tvPraise.setOnClickListener(view -> {
                if (getAdapter().getItemViewClickListener() != null) {
                    getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), view, position);
                }
            });
        }
    }

    public void setSubscribeHeader(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // 设置订阅信息(订阅)
        LinearLayout llSubscribeInfo = (LinearLayout) holder.getViewOrNull(R.id.ll_subscribe_info);
        // llNewsProperty is used only in style 1, as the parent into which the bottom media row is
        // inserted.
        LinearLayout llNewsProperty = (LinearLayout) holder.getViewOrNull(R.id.ll_news_property);
        View llMediaInfoBottom = holder.getViewOrNull(R.id.ll_media_info_bottom);
        // The hide path hides both header forms and returns before the media bean is read.
        if (getAdapter().isHideSubscribeInfo() || !data.isSubscribe()) {
            if (llSubscribeInfo != null) {
                llSubscribeInfo.setVisibility(View.GONE);
            }
            if (llMediaInfoBottom != null) {
                llMediaInfoBottom.setVisibility(View.GONE);
            }
            return;
        }
        MediaBean mediaBean = data.getMediaBean();
        if (mediaBean == null) {
            return;
        }
        String mediaName = mediaBean.getMediaName();
        //新闻首页个人资料底部
        if (AppFeatureConfig.getSubscribeInfoStyle() == 1) {
            // Style 1 puts the media avatar and name in a row at the start of the property row
            // instead of the top header.
            if (llSubscribeInfo != null) {
                llSubscribeInfo.setVisibility(View.GONE);
            }
            if (llNewsProperty != null) {
                View mediaInfoBottom;
                // When the layout has no bottom media row, one is inflated and inserted at index
                // 0, so the avatar and name lead the property row.
                if (llMediaInfoBottom == null) {
                    mediaInfoBottom = LayoutInflater.from(holder.getContext()).inflate(R.layout.view_media_info_bottom, null);
                    llNewsProperty.addView(mediaInfoBottom, 0);
                } else {
                    mediaInfoBottom = llMediaInfoBottom;
                }
                mediaInfoBottom.setVisibility(View.VISIBLE);
                // The avatar and name views are set through the holder by id, which covers both an
                // inflated row and one already present in the layout.
                holder.setImgViewCircle(R.id.iv_media_head_bottom, mediaBean.getMediaHeadImg(), R.drawable.ic_circle_replace);
                holder.setText(R.id.tv_media_name_bottom, mediaName);
                mediaInfoBottom.setOnClickListener(view -> RouteNavigator.openMediaDetail(holder.getContext(), mediaBean));
            }
        } else {
            if (llSubscribeInfo != null) {
                llSubscribeInfo.setVisibility(View.VISIBLE);
            }
            if (llMediaInfoBottom != null) {
                llMediaInfoBottom.setVisibility(View.GONE);
            }
            // The avatar is loaded only when the logo view exists in this layout.
            if (holder.findViewById(R.id.iv_subscribe_logo) != null) {
                holder.setImgViewCircle(R.id.iv_subscribe_logo, mediaBean.getMediaHeadImg(), R.drawable.ic_circle_replace);
            }

            {
                TextView tvSubscribeName = (TextView) holder.getViewOrNull(R.id.tv_subscribe_name);
                if (tvSubscribeName != null) {
                    tvSubscribeName.setText(mediaName);
                    if (isAnqing) {
                        tvSubscribeName.getPaint().setFakeBoldText(true);
                    }
                }
                // The verified mark shows only when the VIP authentication flag is 1.
                holder.setVisibility(R.id.iv_v, mediaBean.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);
                FollowButton flowBtn = (FollowButton) holder.getViewOrNull(R.id.follow_btn);
                if (flowBtn != null) {
                    boolean isSubscribed = UserManager.getInstance().hasMediaId(mediaBean.getMediaId());
                    // The follow button is hidden for list type 111, for items from another
                    // publish site, in simple mode, or when the user already subscribes to this
                    // media id.
                    if (getAdapter().getListType() == 111 || !data.fromSamePublishSite() || AppFeatureConfig.isSimpleMode(holder.getContext()) || isSubscribed) {
                        flowBtn.setVisibility(View.GONE);
                    } else {
                        flowBtn.setVisibility(View.VISIBLE);
                    }
                    // The followed state is read from the local media-follow table by media id on
                    // every bind. A present row means followed.
                    flowBtn.setFollowed(AppDataBase.getInstance(holder.getContext()).mediaFollowDao().queryByMediaId(mediaBean.getMediaId()) != null);
                    setOnItemViewClickListener(flowBtn, position);
                }
                if (llSubscribeInfo != null)
                    llSubscribeInfo.setOnClickListener(view -> RouteNavigator.openMediaDetail(holder.getContext(), mediaBean));

            }
        }

    }

    /**
     * 设置主题颜色
     *
     * @param holder
     */
    public void setThemeColor(XYBaseViewHolder holder) {
        // The theme colour is applied to the three text tag slots and to the top marker. The
        // marker gets a 0.5dp border in full colour, a 6% alpha fill and a 1dp corner radius.
        final int color = AppThemeInstance.getInstance().getThemeColor();
        holder.setTextColor(R.id.tv_news_special1, color);
        holder.setTextColor(R.id.tv_news_special2, color);
        holder.setTextColor(R.id.tv_news_special3, color);
        TextView tvTop = holder.getTextView(R.id.tv_top);
        if (tvTop != null) {
            tvTop.setTextColor(color);
            int lightColor = ColorUtils.setAlphaComponent(color, 0.06f);
            tvTop.setBackground(ResourceUtils.createShapeDrawable(SizeUtils.dp2px(0.5f), color, lightColor, SizeUtils.dp2px(1)));
        }
    }

    public void setTitle(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // Layouts without a title view skip all title handling.
        final SpannableTextView tvTitle = (SpannableTextView) holder.getTextView(R.id.tv_news_title);
        if (tvTitle == null) {
            return;
        }
        holder.handleNewsTitleLines(tvTitle);
        // 非广播电视稿件设置标题颜色
        if (!data.isRadioAndTelevision())
            TextColorHelper.applyTextColor(tvTitle, data.getId());
        // The title is parsed as HTML once, and each branch below reuses the parsed result.
        CharSequence title = Html.fromHtml(data.getTitle());
        // For vote news, each tally entry is rendered into a bitmap from the icon_vote_tag layout.
        // The drawables and their pixel sizes are passed together in matching order.
        if (getAdapter().isVoteNews(data) && !TextUtils.isEmpty(data.getTally())) {
            String[] strings = data.getTally().split(",");
            List<Drawable> drawables = new ArrayList<>();
            List<Integer> widths = new ArrayList<>();
            List<Integer> heights = new ArrayList<>();
            for (String str : strings) {
                final Bitmap bitmap = ViewBitmapUtils.createBitmapFromLayout(tvTitle, R.layout.icon_vote_tag, str);
                drawables.add(new BitmapDrawable(holder.getContext().getResources(), bitmap));
                widths.add(bitmap.getWidth());
                heights.add(bitmap.getHeight());
            }
            tvTitle.setTextWithIcons(title, drawables, widths, heights);
        } else if (!TextUtils.isEmpty(NewsFetcher.getNewsTypeLabel(data))) {
            // This runs on a later main-loop pass. The title text is not set until it runs, and
            // getNewsTypeLabel is evaluated again inside it.
            tvTitle.post(() -> {
                final Bitmap bitmap = ViewBitmapUtils.createBitmapFromLayout(tvTitle, R.layout.icon_vote_tag, NewsFetcher.getNewsTypeLabel(data));
                tvTitle.setTextWithIconSize(title, new BitmapDrawable(holder.getContext().getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight());
            });
        } else if (data.getContentType() == 18) {
            // Content type 18 is also posted. It reads the media bean's cast state when the post
            // runs, so that bean must be present. States not listed in the cases use the
            // live-broadcast icon.
            tvTitle.post(() -> {
                final int castState = data.getMediaBean().getCastState();
                final Drawable drawable;
                switch (castState) {
                    case 0:
                    case 3:
                        drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_show_live_finished);
                        break;
                    case 1:
                    case 2:
                    case 5:
                        drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_show_live_finished);
                        break;
                    default:
                        drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_show_live_broadcast);
                        break;
                }
                if (drawable != null) {
                    tvTitle.setTextWithIcon(title, drawable);
                } else {
                    tvTitle.setText(title);
                }
            });
        } else if (data.getContentType() == 22 || data.getContentType() == 23) {
            // Types 22 and 23 show the play icon only when the radio/TV bean has a non-empty URL.
            // If the drawable cannot be loaded, the plain title is used.
            if (TextUtils.isEmpty(data.getRadioTelevisionBean().getUrl())) {
                tvTitle.setText(title);
            } else {
                // 播放icon
                final Drawable drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_live_living2);
                if (drawable != null) {
                    tvTitle.setTextWithIcon(title, drawable);
                } else {
                    tvTitle.setText(title);
                }
            }
        } else if (data.isRadioAndTelevisionProgram()) {
            // Programs show the program name, not the item title, and hide the view when that name
            // is empty.
            TelevisionRadioProgramBean tvRadioBean = data.getTvRadioProgramBean();
            tvTitle.setText(Html.fromHtml(tvRadioBean.getProgramName()));
            if (TextUtils.isEmpty(tvRadioBean.getProgramName())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty title, or one equal to a fixed placeholder string, hides the view.
            if (title == null || TextUtils.isEmpty(title.toString()) || TextUtils.equals(title, "\u2063\u2063\u2063\u2063\u3000")) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }
    }

    public void share(NewsItemBean newsBean, XYBaseViewHolder holder) {
        // Only articles and subscription items with their beans produce share info. Other items
        // open no dialog.
        ShareInfo shareInfo = null;
        if (newsBean.isArticle() && newsBean.getArticleBean() != null) {
            shareInfo = ShareInfo.getShareInfo(newsBean.getArticleBean());
        } else if (newsBean.isSubscribe() && newsBean.getMediaBean() != null) {
            shareInfo = ShareInfo.getShareInfo(newsBean.getMediaBean());
        }
        if (shareInfo != null) {
            // The listener is set on the shared ShareHelper instance, replacing whatever listener
            // was there before each share.
            ShareHelper.getInstance().setShareListener(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // On a successful share, the adapter-held share count is raised by one and
                    // tv_share is updated if this layout has it.
                    NewsPropertiesBean properties = getAdapter().getNewsPropertiesById(newsBean.getId());
                    properties.setShareCount(properties.getShareCount() + 1);
                    View view = holder.getViewOrNull(R.id.tv_share);
                    if (view instanceof TextView) {
                        int count = properties.getShareCount();
                        ((TextView) view).setText(count > 0 ? NumberFormatUtils.formatCount(count) : "");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            // The dialog is shown from the holder's activity, after the listener has been set.
            ShareHelper.getInstance().showShareDialogDefault(holder.getActivity(), shareInfo, false);
        }
    }

    public boolean showBottomShareCommentPraise(XYBaseViewHolder holder, NewsItemBean data) {
        // Checks run in order: simple mode turns the bar off first, then the horizontal video
        // channel style turns it on, then the site rules decide.
        if (AppFeatureConfig.isSimpleMode(holder.getContext())) {
            return false;
        }
        // 如果是横版视频频道，统一在底部显示分享、评论、点赞
        if (isHorizontalVideo2Channel()) {
            return true;
        }
        if (isEeds) {
            return data.isVideo();
        }
        if (isAiyw) {
            // isAiyw shows the bar only for videos with list pattern 10.
            return data.isVideo() && data.getMListpattern() == 10;
        }
        return false;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // A null item leaves the views untouched.
        if (data != null) {
            bindCardMode(holder, data, position);
            setThemeColor(holder);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean bean, int position, List<Object> payloads) {
        // The base handling runs first. Each Integer payload then refreshes only its own part, and
        // other payload values are ignored.
        super.bindDataPayloads(holder, bean, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    if (((Integer) payload).intValue() == NewsAdapter.PAYLOAD_NEWS_PROPERTIES) {
                        // 局部刷新点赞、评论、收藏、分享
                        setNewsProperties(holder, bean, position);
                    } else if (((Integer) payload).intValue() == NewsAdapter.PAYLOAD_SUBSCRIBE) {
                        // The subscription header is refreshed only for subscription items.
                        if (bean.isSubscribe()) {
                            // 局部刷新订阅号关注
                            setSubscribeHeader(holder, bean, position);
                        }
                    }
                }
            }
        }
    }
}
