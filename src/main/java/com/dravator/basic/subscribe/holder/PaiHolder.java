/*
 * Renders the MediaBean of a NewsItemBean as a video card in PaiAdapter: the cover, a praise count
 * with a liked icon, the title, the review state, an edit-mode selection mark and a read count.
 * bindData sets everything when a media bean is present, then calls convertStatus, convertSelect
 * and setNewsProperties in that order. convertSelect must run after convertStatus, since edit mode
 * hides the edit icon that convertStatus may have shown. bindDataPayloads reruns only these
 * helpers: payload 1111 refreshes state and selection, and NewsAdapter.PAYLOAD_NEWS_PROPERTIES
 * refreshes the read count. Page type, edit mode, selected tags, keyword and properties all come
 * from the adapter.
 */
package com.dravator.basic.subscribe.holder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.subscribe.R;

import java.util.List;

import app.adapter.NewsAdapter;

import subscribe.PaiAdapter;

/**
 * 派Item
 *
 */
public class PaiHolder extends BaseItemHolder<PaiAdapter, XYBaseViewHolder, NewsItemBean> {

    public PaiHolder(PaiAdapter recyclerAdapter) {
        super(recyclerAdapter);
    }

    /**
     * Returns without touching any views when the item or its media bean is null. In edit mode it
     * hides the edit icon and shows a theme-tinted tag, which is selected only if the adapter's
     * tags contain the media id. Outside edit mode the tag is hidden and reset to the unselected
     * image.
     */
    private void convertSelect(XYBaseViewHolder holder, NewsItemBean item) {
        if (item == null) {
            return;
        }
        MediaBean mediaBean = item.getMediaBean();
        if (mediaBean == null) {
            return;
        }
        ImageView tagIv = holder.getImageView(R.id.iv_pai_select);
        ImageView statusIv = holder.getImageView(R.id.iv_pai_edit);
        if (getAdapter().isEditable()) {
            statusIv.setVisibility(View.GONE);
            tagIv.setVisibility(View.VISIBLE);
            tagIv.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            if (getAdapter().getTags().contains(mediaBean.getId())) {
                tagIv.setImageResource(R.drawable.ic_pai_select);
            } else {
                tagIv.setImageResource(R.drawable.ic_pai_unselect);
            }
        } else {
            tagIv.setVisibility(View.GONE);
            tagIv.setImageResource(R.drawable.ic_pai_unselect);
        }
    }

    /**
     * Reads the media bean without a null check, so callers must check it first, as bindData and
     * the 1111 payload branch do.
     */
    private void convertStatus(XYBaseViewHolder holder, NewsItemBean item) {
        MediaBean mediaBean = item.getMediaBean();
        ImageView editIv = holder.getImageView(R.id.iv_pai_edit);
        ImageView statusIv = holder.getImageView(R.id.iv_status);
        TextView statusTv = holder.getTextView(R.id.tv_status);
        // The state row appears only when the adapter's page type is 209. On any other page, both
        // the state row and the edit icon are hidden. Inside the switch, every state shows the
        // edit icon only when getAuditMind is non-empty. Any state other than 2, 3 or 5 falls
        // through to the default icon and text.
        if (getAdapter().getPageType() == 209) {
            holder.setVisibility(R.id.ll_state, View.VISIBLE);
            switch (mediaBean.getState()) {
                case 2://待审
                    if (!TextUtils.isEmpty(mediaBean.getAuditMind())) {
                        editIv.setVisibility(View.VISIBLE);
                    } else {
                        editIv.setVisibility(View.GONE);
                    }
                    statusIv.setImageResource(R.drawable.ic_pai_wait_reviewed);
                    statusTv.setText(holder.getContext().getResources().getString(R.string.string_state_un_reviewed));
                    break;
                case 3://已审核
                    if (!TextUtils.isEmpty(mediaBean.getAuditMind())) {
                        editIv.setVisibility(View.VISIBLE);
                    } else {
                        editIv.setVisibility(View.GONE);
                    }
                    statusIv.setImageResource(R.drawable.ic_pai_pass);
                    statusTv.setText(holder.getContext().getResources().getString(R.string.string_state_reviewed));
                    break;
                case 5://已退稿
                    if (!TextUtils.isEmpty(mediaBean.getAuditMind())) {
                        editIv.setVisibility(View.VISIBLE);
                    } else {
                        editIv.setVisibility(View.GONE);
                    }
                    statusIv.setImageResource(R.drawable.ic_pai_not_pass);
                    statusTv.setText(holder.getContext().getResources().getString(R.string.string_state_not_pass));
                    break;

                default:
                    if (!TextUtils.isEmpty(mediaBean.getAuditMind())) {
                        editIv.setVisibility(View.VISIBLE);
                    } else {
                        editIv.setVisibility(View.GONE);
                    }
                    statusIv.setImageResource(R.drawable.ic_pai_under_line);
                    statusTv.setText(holder.getContext().getResources().getString(R.string.string_state_under_line));
                    break;
            }
        } else {
            editIv.setVisibility(View.GONE);
            holder.setVisibility(R.id.ll_state, View.GONE);
        }
    }

    /**
     * 文章访问次数
     */
    private void setNewsProperties(XYBaseViewHolder holder, NewsItemBean item, int totalVisits) {
        // getViewOrNull lets layouts without the count view skip this step. The count comes from
        // the adapter's properties for this item, not from the bean. A count of zero clears and
        // hides the view; any other count shows the formatted number followed by the 次播放 suffix.
        TextView visitTv = holder.getViewOrNull(R.id.tv_pai_visit_count);
        NewsPropertiesBean propertiesBean = getAdapter().getNewsProperties(item);
        if (visitTv != null) {
            int visits = propertiesBean.getReadCount();
            if (visits == 0) {
                visitTv.setText("");
                visitTv.setVisibility(View.GONE);
            } else {
                visitTv.setText(NumberFormatUtils.formatCount(visits) + "次播放");
                visitTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        MediaBean mediaBean = item.getMediaBean();
        TextView praiseTv = holder.getTextView(R.id.tv_pai_praise_count);
        // Without a media bean, nothing on the card is bound and none of the helpers run.
        if (mediaBean != null) {
            holder.setRadius(AppFeatureConfig.getImageRadius());
            holder.setImgViewForVerticalVideo(R.id.iv_cover, mediaBean.getCoverImg());
            praiseTv.setText(NumberFormatUtils.formatCount(mediaBean.getPraiseCount()));
            Drawable drawable = null;
            // Items with isPraise equal to 1 get ic_praise, and all others get the white icon.
            // setCompoundDrawables needs explicit bounds, so the bounds are set to the drawable's
            // minimum size first.
            if (mediaBean.getIsPraise() == 1) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_white_praise);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                praiseTv.setCompoundDrawables(drawable, null, null, null);
            }

            TextView titleTv = holder.getTextView(R.id.tv_title);
            String title = mediaBean.getTitle();
            // The title is chosen in this order: a non-empty title with a non-empty keyword is
            // highlighted in the theme color; otherwise a title containing "<f" is parsed as HTML;
            // otherwise it is set as plain text. A highlighted title is therefore never parsed as
            // HTML.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(getAdapter().getKeyword())) {
                titleTv.setText(NumberFormatUtils.highlightKeyword(ResourceUtils.parseColor(AppThemeInstance.getInstance().getColorHexString()), title, getAdapter().getKeyword()));
            } else if (title != null && title.contains("<f")) {
                titleTv.setText(Html.fromHtml(title));
            } else {
                titleTv.setText(title);
            }
            convertStatus(holder, item);
            convertSelect(holder, item);
            setNewsProperties(holder, item, position);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, position, payloads);
        // Each Integer payload is handled on its own, so one notify carrying both keys refreshes
        // both parts. Non-Integer payloads are ignored here.
        if (!payloads.isEmpty()) {
            for (Object object : payloads) {
                if (object instanceof Integer) {
                    Integer key = (Integer) object;
                    if (key == 1111) {
                        // This check guards convertStatus, which reads the media bean directly.
                        if (newsItemBean.getMediaBean() != null) {
                            convertStatus(holder, newsItemBean);
                            convertSelect(holder, newsItemBean);
                        }
                    } else if (key == NewsAdapter.PAYLOAD_NEWS_PROPERTIES) {
                        setNewsProperties(holder, newsItemBean, position);
                    }
                }
            }
        }

    }

}
