/*
 * Binds a QueryMessageByMediaListBean to a message card: the author portrait, name, signature,
 * formatted creation time, content and reply status. Items must be of that type, because bindData
 * casts them without checking.
 */
package com.dravator.basic.subscribe.holder;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryMessageByMediaListBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.subscribe.R;

public class QueryGiveMessageByMediaHolder extends BaseItemHolder {
    public QueryGiveMessageByMediaHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, Object dataItemBean, int position) {

        QueryMessageByMediaListBean bean = (QueryMessageByMediaListBean) dataItemBean;

        TextView tvStatus = holder.getTextView(R.id.qa_status);


        //默认图
        if (!TextUtils.isEmpty(bean.getUserPortrait())) {
            // A non-empty portrait URL is loaded as a circular image; an empty one shows the
            // circle placeholder resource instead.
            holder.setHeadImgCircle(R.id.iv_quest_img, bean.getUserPortrait());
        } else {
            holder.setImgViewResource(R.id.iv_quest_img, R.drawable.ic_circle_replace);
        }
        //姓名
        holder.getTextView(R.id.tv_quest_name).setText(bean.getUserName());
        // An empty signature, like empty content below, is written as "" rather than skipped, so a
        // recycled card does not keep the previous item's text.
        if (!TextUtils.isEmpty(bean.getUserSign())) {
            holder.setText(R.id.tv_quest_sign, bean.getUserSign());
        } else {
            holder.setText(R.id.tv_quest_sign, "");
        }

        holder.setText(R.id.tv_quest_time, DateUtils.formatTime(bean.getCreateTime(), false));
        //问政的内容显示
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.setText(R.id.qa_personal_content, "");
        } else {
            holder.setText(R.id.qa_personal_content, bean.getContent());
        }


        // Only the state "1" counts as replied and is shown in the 40% black color. Any other
        // value, including null, shows unanswered in red. Both text and color are set in each
        // branch, so recycled rows stay consistent.
        if (TextUtils.equals("1", bean.getState())) {//已答复
            tvStatus.setText(holder.getContext().getString(R.string.has_replay));
            tvStatus.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_percent_40));
        } else {//待答复
            tvStatus.setText(holder.getContext().getString(R.string.string_unanswered));
            tvStatus.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.red));
        }
    }
}
