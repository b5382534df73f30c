/*
 * Binds a live or replay stream item into a vertical video player cell. bindData sets the player
 * flags, picks the title and stream URL from the live state, picks a cover image, hides the seek
 * bar, comment and share controls, and wires the tap that opens the room. bindDataPayloads handles
 * a partial refresh with payload 100 by redoing only the cover-info visibility, without setting up
 * the player again. The last bound player is kept in a field and exposed through getVideoPlayer.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.ShortVideoAdapter;

import app.channel.ApngHelper;
import app.channel.RouteNavigator;

public class DgTdLiveVideoHolder extends RecyclerItemBinder<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> {
    public DgTdLiveVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }

    /**
     * Player from the most recent bindData call; it stays null until the first bind.
     */
    private XYVerticalPlayer videoPlayer;

    public XYVerticalPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemData, int position) {
        XYVerticalPlayer xyVerticalPlayer = holder.getView(R.id.video_view);
        videoPlayer = xyVerticalPlayer;
        xyVerticalPlayer.setShowChannelHomeBtn(false);
        xyVerticalPlayer.setShowAlreadyPraiseBtn(false);
        // The item id is used both as the player's item id and as its play tag.
        xyVerticalPlayer.setItemId(itemData.getId());
        xyVerticalPlayer.setLooping(true);
        xyVerticalPlayer.setPlayTag(itemData.getId());

        LiveNewBean newLiveBean = itemData.getNewLiveBean();
        // bindData needs the live bean to be non-null; there is no guard before it is used.
        String name = newLiveBean.getLiveUserName();
        String text;
        // When the live state equals 2 the live title is shown; any other state shows the review
        // title.
        if (newLiveBean.getLiveState() == 2) {
            text = newLiveBean.getLiveTitle();
        } else {
            text = newLiveBean.getReviewTitle();
        }
        // A user name such as "abc" is shown as "@abc"; the third text is left empty.
        xyVerticalPlayer.setDisplayInfo("@" + name, text, "");
        String url;
        if (newLiveBean.getLiveState() == 2) {
            url = newLiveBean.getHlsUrl();
        } else {
            url = newLiveBean.getReviewUrl();
        }
        // When the chosen URL is null or empty, the player is not set up with any source on this
        // bind.
        if (!TextUtils.isEmpty(url)) {
            xyVerticalPlayer.setUpLazy(url, true, null, null, null);
        }
        xyVerticalPlayer.setTag(itemData);
        xyVerticalPlayer.setDetailed(false);
        String pic;
        // The background image is preferred; when it is null or empty, the cover image is used.
        // For example, an empty background and a set cover give the cover.
        if (TextUtils.isEmpty(newLiveBean.getLiveBackgroundImg())) {
            pic = newLiveBean.getLiveCoverImg();
        } else {
            pic = newLiveBean.getLiveBackgroundImg();
        }
        xyVerticalPlayer.loadCover(pic, R.drawable.vc_default_image_9_16);
        xyVerticalPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        xyVerticalPlayer.setPlayPosition(position);
        xyVerticalPlayer.setAutoFullWithSize(true);
        xyVerticalPlayer.setShowPauseCover(true);
        xyVerticalPlayer.setReleaseWhenLossAudio(true);
        xyVerticalPlayer.setShowFullAnimation(false);
        xyVerticalPlayer.setIsTouchWiget(false);
        xyVerticalPlayer.setShowFullPlayButton(false);

        TextView tvExpandCollapse = xyVerticalPlayer.getTvExpandCollapse();
        tvExpandCollapse.setText("");

        View groupSeekProgress = xyVerticalPlayer.getGroupSeekProgress();
        groupSeekProgress.setVisibility(View.GONE);
        View cl_bottom_content = xyVerticalPlayer.getClBottomContent();
        // Zeroes the bottom block's padding on all four sides and its bottom margin. The cast
        // below requires that block's parent to be a RelativeLayout.
        int padding = 0;
        cl_bottom_content.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cl_bottom_content.getLayoutParams();
        params.bottomMargin = padding;
        xyVerticalPlayer.hideCommentAndShare();

        ApngHelper.loadApng(holder.getContext(),
                holder.getImageView(R.id.iv_live_state),
                R.drawable.ic_dg_living, -1);

        // Even an empty listener makes this overlay clickable, so taps on it are consumed and do
        // nothing.
        holder.getView(R.id.fl_click_enter_live_room).setOnClickListener(v -> {
        });
        holder.getView(R.id.ll_click_enter_live_room).setOnClickListener(v -> {
            // Tapping this area opens the stream's share URL through the app router.
            RouteNavigator.openUrl(holder.getContext(), newLiveBean.getShareUrl());
        });
        // When cover info is shown, the right side is hidden, the bottom block is visible and the
        // overlay appears; otherwise the bottom block and the overlay are hidden.
        if (itemData.getNewLiveBean().showLiveCoverInfo()) {
            xyVerticalPlayer.setRightAndBottomVisibility(View.GONE, View.VISIBLE);
            holder.getView(R.id.fl_click_enter_live_room).setVisibility(View.VISIBLE);
        } else {
            xyVerticalPlayer.setBottomContentVisibility(View.GONE);
            holder.getView(R.id.fl_click_enter_live_room).setVisibility(View.GONE);
        }


    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        // The first payload is cast to Integer, so a first payload of another type would throw a
        // ClassCastException. Only the value 100 triggers the visibility update, which mirrors the
        // branch at the end of bindData.
        if (!payloads.isEmpty() && (Integer) payloads.get(0) == 100) {
            //更新是否显示
            XYVerticalPlayer xyVerticalPlayer = (XYVerticalPlayer) holder.findViewById(R.id.video_view);
            if (data.getNewLiveBean().showLiveCoverInfo()) {
                xyVerticalPlayer.setRightAndBottomVisibility(View.GONE, View.VISIBLE);
                holder.getView(R.id.fl_click_enter_live_room).setVisibility(View.VISIBLE);
            } else {
                xyVerticalPlayer.setBottomContentVisibility(View.GONE);
                holder.getView(R.id.fl_click_enter_live_room).setVisibility(View.GONE);
            }
        }
    }
}
