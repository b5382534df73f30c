/*
 * Fills one reporter live-stream row from the item's MediaBean: the name, like state and count,
 * the HTML title, the time, the avatar and cover, and then a status badge chosen by the cast
 * state. The constructor reads the adapter's getLive flag once into isSelf. bindData uses that
 * flag to decide whether pause or forbid notices appear. Each bindData call looks up every view
 * again from the holder it is given and stores it in a field before writing to it.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.ReporterLiveAdapter;

public class NewsReporterLiveHolder extends BaseItemHolder<ReporterLiveAdapter, XYBaseViewHolder, NewsItemBean> {
    private ImageView ivPic;
    private TextView tvStatus;
    private TextView tvCount;
    private TextView tvException;
    private ImageView ivStatus;
    private ImageView ivAvatar;
    private TextView tvName;
    private ImageView ivLike;
    private TextView tvLike;
    private TextView tvTitle;
    private TextView tvTime;
    private int castState;
    private ReporterLiveAdapter adapter;
    /**
     * Read once at construction, so a later change to the adapter's getLive value does not reach
     * rows bound afterwards.
     */
    private boolean isSelf;

    public NewsReporterLiveHolder(ReporterLiveAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
        isSelf = adapter.getLive();
    }

    private String getString(XYBaseViewHolder holder, int resId) {
        return holder.getContext().getResources().getString(resId);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int i) {
        MediaBean bean = newsItemBean.getMediaBean();
        // With no MediaBean the method returns before touching any view, so the row keeps whatever
        // it last showed.
        if (bean == null) return;
        castState = bean.getCastState();
        ivPic = (ImageView) holder.getView(R.id.iv_pic);
        ivStatus = holder.getImageView(R.id.iv_status);
        tvStatus = holder.getTextView(R.id.tv_status);
        tvCount = holder.getTextView(R.id.tv_count);
        ivAvatar = holder.getImageView(R.id.iv_avatar);
        tvException = holder.getTextView(R.id.tv_exception);
        tvName = holder.getTextView(R.id.tv_name);
        ivLike = holder.getImageView(R.id.iv_like);
        tvLike = holder.getTextView(R.id.tv_like);
        tvTitle = holder.getTextView(R.id.tv_title);
        tvTime = holder.getTextView(R.id.tv_time);
        tvName.setText(bean.getMediaName());
        // Only an isPraise value of 1 gives the selected like icon; 0 or any other number gives
        // the white one.
        ivLike.setImageResource(bean.getIsPraise() == 1 ? R.drawable.ic_live_like_selected : R.drawable.ic_white_praise);
        tvLike.setText(String.valueOf(bean.getPraiseCount()));
        // An empty or null title leaves tvTitle with its previous text.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            if (bean.getTitle().contains("red")) {
                // Every occurrence of the substring "red" is replaced by the hex colour before the
                // text is parsed as HTML, so <font color='red'> becomes <font color='#4385F4'>.
                tvTitle.setText(Html.fromHtml(bean.getTitle().replace("red", "#4385F4")));
            } else {
                tvTitle.setText(Html.fromHtml(bean.getTitle()));
            }
        }
        tvTime.setText(DateUtils.formatTime(bean.getLastpublishTime(), false));

        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getContext(), ivAvatar, bean.getMediaHeadImg());

        // Cover preference is coverImg_s, then coverImg; the avatar is hidden whenever a cover is
        // loaded and shown over the default 9:16 image when neither exists.
        if (!TextUtils.isEmpty(bean.getCoverImg_s())) {
            ImageLoader.loadImageWithPlaceholder(7, holder.getContext(), ivPic, bean.getCoverImg_s(),
                    R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
            ivAvatar.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(bean.getCoverImg())) {
            ImageLoader.loadImageWithPlaceholder(7, holder.getContext(), ivPic, bean.getCoverImg(),
                    R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
            ivAvatar.setVisibility(View.GONE);
        } else {
            holder.setImgViewResource(R.id.iv_pic, R.drawable.vc_default_image_9_16);
            ivAvatar.setVisibility(View.VISIBLE);
        }
        // States 0, 1, 3 and 4 show the living badge and the count, while 2 and 5 show the
        // finished badge and remove the count; any other value has no case, so the status views
        // keep their previous content.
        switch (castState) {
            case 0:
            case 1:
            case 3:
            case 4:
                tvException.setVisibility(View.INVISIBLE);
                ivStatus.setImageResource(R.drawable.ic_live_living);
                tvStatus.setText(R.string.live_living);
                tvCount.setVisibility(View.VISIBLE);
                // The exception text can show only when isSelf is true: state 1 gets the forbid
                // text, 3 and 4 get the pause text, and 0 gets none.
                if (isSelf) {
                    if (castState == 1 ||
                            castState == 3 ||
                            castState == 4) {
                        tvException.setVisibility(View.VISIBLE);
                        tvException.setText(castState == 1 ? R.string.live_forbid : R.string.live_pause);
                    }
                }
                break;
            case 2:
            case 5:
                tvException.setVisibility(View.INVISIBLE);
                ivStatus.setImageResource(R.drawable.ic_live_finished);
                tvStatus.setText(R.string.live_finished);
                tvCount.setVisibility(View.GONE);
                break;
        }
    }
}
