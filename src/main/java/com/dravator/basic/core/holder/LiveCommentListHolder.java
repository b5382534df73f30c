/*
 * Binds one live-room comment into one of three layouts chosen by its type: chat messages (type 2
 * or lower), gift records (type 3) and activity cards (type 4). bindData first settles the display
 * name in the userName field. For the signed-in user's own entries it may swap in dftName and the
 * local avatar. It then shows only the matching layout and fills it. Gift lines go through
 * setGiftContentText, which colours the sender and the count and puts a StarClickSpan on each
 * star. Tapping an activity cover opens it as a news item through RouteNavigator.
 */
package com.dravator.basic.core.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.live.ActivityInfoBean;
import com.dravator.basic.dao.model.response.live.GiftRecordEntity;
import com.dravator.basic.dao.model.response.live.LiveCommentBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.state.UserManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.LiveCommentAdapter;

import app.channel.RouteNavigator;

import span.StarClickSpan;

public class LiveCommentListHolder extends BaseItemHolder<LiveCommentAdapter, XYBaseViewHolder, LiveCommentBean> {

    /**
     * Display name for the item being bound; it is recomputed at the start of every bindData call,
     * so it only holds the latest bind.
     */
    private String userName;
    RelativeLayout rl_chat_view, rl_gift_view, rl_activity_view;

    ImageView ivLeft;
    ImageView ivRight;

    public LiveCommentListHolder(LiveCommentAdapter adapter) {
        super(adapter);
    }

    /**
     * Joins the sender, two spaces and giftDesc into one spannable. The sender range and the range
     * from the last 'x' to the end get the live-name colour, and each star gets a StarClickSpan
     * carrying iconUrl. E.g. useName "Tom " and giftDesc "送出Rose ★  x3" give "Tom   送出Rose ★  x3",
     * with "Tom " and "x3" coloured.
     */
    private void setGiftContentText(TextView textView, String useName, String giftDesc, String iconUrl, int position) {
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_tit_66_99));
        String text = useName + "  " + giftDesc;
        SpannableString spannableString = new SpannableString(text);


        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContextUtils.getAppContext().getResources().getColor(R.color.newsLiveName));
        ForegroundColorSpan countColorSpan = new ForegroundColorSpan(AppContextUtils.getAppContext().getResources().getColor(R.color.newsLiveName));
        spannableString.setSpan(foregroundColorSpan, 0, useName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // lastIndexOf picks the 'x' that the caller places just before the count, so an 'x'
        // earlier in the gift name does not move the start of this range.
        spannableString.setSpan(countColorSpan, text.lastIndexOf("x"), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Every star in the whole text is matched, not only the one in the gift description, so a
        // star inside the user name gets a span too.
        Pattern pattern = Pattern.compile("\u2605");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannableString.setSpan(new StarClickSpan(iconUrl, textView), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LiveCommentBean bean, int position) {

        rl_chat_view = holder.findViewById(R.id.rl_chat_view);
        rl_gift_view = holder.findViewById(R.id.rl_gift_view);
        rl_activity_view = holder.findViewById(R.id.rl_activity_view);


        String userId = UserManager.getInstance().getUserId();
        // Entries from this app's own site use the plain user name. Others prefer newUserName and
        // fall back to the user name when it is empty.
        if (bean.getSiteId().equals(AppThemeInstance.getInstance().getAppTheme().getSiteId())) {
            userName = bean.getUserName();
        } else {
            if (TextUtils.isEmpty(bean.getNewUserName())) {
                userName = bean.getUserName();
            } else {
                userName = bean.getNewUserName();
            }
        }
        // An entry counts as the signed-in user's own when its user id contains the local id minus
        // its first three characters; e.g. local "abc123" matches any bean id containing "123".
        // Status 3 swaps in dftName or the local avatar. The avatar is written back into the bean,
        // so later binds of that bean keep it.
        if (!TextUtils.isEmpty(userId) && bean.getUserId().contains(userId.substring(3, userId.length()))) {
            if (UserManager.getInstance().getUserInfo().getUsernameStatus() == 3 && !TextUtils.isEmpty(bean.getDftName())) {
                userName = bean.getDftName();
            }
            if (UserManager.getInstance().getUserInfo().getHeadimgStatus() == 3) {
                bean.setUserHead(UserManager.getInstance().getUserInfo().getHeadimg());
            }
        }
        // Each branch sets all three layouts' visibility, so a view bound earlier as another type
        // shows only the current one.
        if (bean.getType() <= 2) {//聊天消息
            rl_chat_view.setVisibility(View.VISIBLE);
            rl_gift_view.setVisibility(View.GONE);
            rl_activity_view.setVisibility(View.GONE);

            ivLeft = holder.getImageView(R.id.iv_logo_left);
            ivRight = holder.getImageView(R.id.iv_logo_right);
            holder.setText(R.id.tv_user_left, userName);
            holder.setText(R.id.tv_date_left, DateUtils.formatPattern(bean.getCreatetime(), "yyyy-MM-dd HH:mm"));
            holder.setText(R.id.tv_date_right, DateUtils.formatPattern(bean.getCreatetime(), "yyyy-MM-dd HH:mm"));

            // Own messages use the right avatar and bubble. The unused avatar is INVISIBLE rather
            // than GONE, so it keeps its space.
            if (!TextUtils.isEmpty(userId) && bean.getUserId().contains(userId.substring(3, userId.length()))) {//我的
                ivLeft.setVisibility(View.INVISIBLE);
                ivRight.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.getUserHead())) {
                    ImageLoader.display(ImageLoader.TYPE_CIRCLE, holder.getContext(), ivRight, bean.getUserHead(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
                } else {
                    // Setting the placeholder explicitly replaces any avatar left over from an
                    // earlier bind when there is no head URL.
                    ivRight.setImageResource(R.drawable.ic_circle_replace);
                }

                holder.setVisibility(R.id.ll_text_left, View.GONE);
                holder.setVisibility(R.id.ll_text_right, View.VISIBLE);
                holder.setText(R.id.tv_content_right, bean.getContent());
            } else {
                ivLeft.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(bean.getUserHead())) {
                    ImageLoader.display(ImageLoader.TYPE_CIRCLE, holder.getContext(), ivLeft, bean.getUserHead(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
                } else {
                    ivLeft.setImageResource(R.drawable.ic_circle_replace);
                }

                holder.setVisibility(R.id.ll_text_left, View.VISIBLE);
                holder.setVisibility(R.id.ll_text_right, View.GONE);
                holder.setText(R.id.tv_content_left, bean.getContent());
            }
        } else if (bean.getType() == 3) {//礼物赠送
            rl_chat_view.setVisibility(View.GONE);
            rl_gift_view.setVisibility(View.VISIBLE);
            rl_activity_view.setVisibility(View.GONE);

            holder.setText(R.id.tv_date_gift, DateUtils.formatPattern(bean.getCreatetime(), "yyyy-MM-dd HH:mm"));
            GiftRecordEntity giftRecordEntity = bean.getGiftRecord();
            // E.g. gift "Rose" with count 3 gives "送出Rose ★  x3"; the star and the trailing count
            // are the parts setGiftContentText styles.
            String giftDesc = "送出" + giftRecordEntity.getGiftName() + " ★  x" + giftRecordEntity.getGiftCount();
            String pName = giftRecordEntity.getUsername();
            // Names over 10 characters become their first 9 plus "..". E.g. a 12-character name
            // shows as 11 characters.
            if (giftRecordEntity.getUsername().length() > 10) {
                pName = giftRecordEntity.getUsername().substring(0, 9) + "..";
            }
            setGiftContentText(holder.getTextView(R.id.tv_content), pName + " ", giftDesc, giftRecordEntity.getPresentIcon(), position);
        } else if (bean.getType() == 4) {//活动
            rl_chat_view.setVisibility(View.GONE);
            rl_gift_view.setVisibility(View.GONE);
            rl_activity_view.setVisibility(View.VISIBLE);

            ActivityInfoBean activityInfo = bean.getActivityInfo();
            // Without activity info the layout stays visible, but its views keep whatever an
            // earlier bind put there.
            if (activityInfo == null) {
                return;
            }
            holder.setText(R.id.tv_user_activity, userName);
            ImageLoader.display(ImageLoader.TYPE_CIRCLE, holder.getContext(), holder.getImageView(R.id.iv_logo_activity), bean.getActivityInfo().getHeadImg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);

            ImageLoader.display(2, holder.getContext(), holder.getImageView(R.id.iv_cover_activity), activityInfo.getCoverImg(), R.drawable.vc_default_image_2_1, R.drawable.vc_default_image_2_1);

            holder.setText(R.id.tv_title_activity, activityInfo.getTitle());

            holder.setText(R.id.tv_time_activity, DateUtils.formatPattern(activityInfo.getCreatetime(), "yyyy-MM-dd HH:mm"));


            holder.getImageView(R.id.iv_cover_activity).setOnClickListener(view -> {
                NewsArticleBean newsArticleBean = new NewsArticleBean();
                // The URL is re-read at click time and falls back to an empty string. The title
                // and id come from the activityInfo captured at bind.
                String url = bean.getActivityInfo() == null ? "" : bean.getActivityInfo().getUrl();
                newsArticleBean.setTitle(activityInfo.getTitle());
                newsArticleBean.setUrl(url);
                // The content type must be a numeric string, or Integer.parseInt throws
                // NumberFormatException inside the click handler.
                NewsItemBean newsItemBean = new NewsItemBean(activityInfo.getId(), Integer.parseInt(activityInfo.getContentType()));
                newsItemBean.setArticleBean(newsArticleBean);
                RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
            });
        }
    }
}
