/*
 * Binds public question-and-answer entries. The question content and the reply description are
 * parsed as HTML and shown with an ask or answer icon in front. Below them come the department
 * name and the submit time.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.basic.dao.model.response.news.MinshengBean;
import com.dravator.basic.dao.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class MinshengExpressAdapter extends BaseQuickAdapter<MinshengBean, XYBaseViewHolder> {

    public MinshengExpressAdapter() {
        super(R.layout.item_minsheng_express);
    }

    @Override
    public void convert(XYBaseViewHolder holder, MinshengBean item) {
        SpannableTextView tvAsk = (SpannableTextView) holder.getView(R.id.tv_ask);
        SpannableTextView tvAnswer = (SpannableTextView) holder.getView(R.id.tv_answer);

        Drawable askDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_minsheng_ask);
        Drawable answerDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_minsheng_answer);
        // ContextCompat.getDrawable can return null, so the plain text setter is the fallback and
        // the row still shows its text without the icon.
        if (askDrawable != null) {
            tvAsk.setTextWithIcon(Html.fromHtml(item.getContent()), askDrawable);
        } else {
            tvAsk.setText(Html.fromHtml(item.getContent()));
        }
        if (answerDrawable != null) {
            tvAnswer.setTextWithIcon(Html.fromHtml(item.getDescribe()), answerDrawable);
        } else {
            tvAnswer.setText(Html.fromHtml(item.getDescribe()));
        }
        // Top gravity pins wrapped text to the top of each view instead of centring it.
        tvAsk.setGravity(Gravity.TOP);
        tvAnswer.setGravity(Gravity.TOP);

        holder.setText(R.id.tv_depart, item.getDepartmentName());
        // With the pattern MM-dd HH:mm, the fifth of March at 14:07 shows as 03-05 14:07, and the
        // year is dropped.
        holder.setText(R.id.tv_time, DateUtils.formatDate(item.getSubmitTime(), "MM-dd HH:mm"));
    }
}
