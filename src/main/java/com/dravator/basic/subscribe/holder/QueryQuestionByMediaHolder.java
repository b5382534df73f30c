/*
 * Binds one row of a media account's question list. It shows the asker's round portrait or a
 * placeholder, then the account, asker, signature, time and question text, and finally labels the
 * row as answered or unanswered in grey or red.
 */
package com.dravator.basic.subscribe.holder;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.subscribe.R;

/**
 * One question put to a media account: the account, the asker, the time, the question and whether
 * it has an answer yet (answered when its answer list is not empty).
 */
public class QueryQuestionByMediaHolder extends BaseItemHolder {
    public QueryQuestionByMediaHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, Object dataItemBean, int position) {
        // Every item given to this holder must be a QueryQuestionDetailResponse; any other type
        // throws a ClassCastException here.
        QueryQuestionDetailResponse bean = (QueryQuestionDetailResponse) dataItemBean;
        // A null or empty portrait URL falls back to the placeholder drawable instead of loading
        // an image.
        if (!TextUtils.isEmpty(bean.getUserPortrait())) {
            holder.setHeadImgCircle(R.id.iv_quest_img, bean.getUserPortrait());
        } else {
            holder.setImgViewResource(R.id.iv_quest_img, R.drawable.ic_circle_replace);
        }
        holder.setText(R.id.tv_media_name, bean.getMediaName());
        holder.setText(R.id.tv_quest_name, bean.getUserName());
        // A null or empty signature becomes "", so the view always gets a string.
        holder.setText(R.id.tv_quest_sign, TextUtils.isEmpty(bean.getUserSign()) ? "" : bean.getUserSign());
        holder.setText(R.id.tv_quest_time, DateUtils.formatTime(bean.getCreateTime(), false));
        holder.setText(R.id.qa_personal_content, TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        TextView tvStatus = holder.getTextView(R.id.qa_status);
        // Both branches set the text and the colour, so a recycled row never keeps the other
        // state's colour.
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            tvStatus.setText(holder.getContext().getString(R.string.has_replay));
            tvStatus.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_percent_40));
        } else {
            tvStatus.setText(holder.getContext().getString(R.string.string_unanswered));
            tvStatus.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.red));
        }
    }
}
