/*
 * Lists policy entries with their title and creation time, and when a search keyword is set,
 * renders each title with that keyword highlighted in the app theme color.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CqljPolicyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class CqljPolicyAdapter extends BaseQuickAdapter<CqljPolicyBean, BaseViewHolder> {

    /**
     * Read on each bind, so the caller must refresh the list after changing it for rows to update;
     * null or empty means no highlight.
     */
    public String keyword;

    public CqljPolicyAdapter() {
        super(R.layout.item_cqlj_policy_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CqljPolicyBean item) {
        if (TextUtils.isEmpty(keyword)) {
            // Appending "" yields a String even from a null name, which then shows as the text
            // "null".
            holder.setText(R.id.tv_title, item.getName() + "");
        } else {
            holder.setText(R.id.tv_title, NumberFormatUtils.highlightKeyword(AppThemeInstance.getInstance().getThemeColor(), item.getName() + "", keyword));
        }
        holder.setText(R.id.tv_time, item.getCreateTime() + "");
    }
}
