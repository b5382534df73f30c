/*
 * Left-hand menu of institution names where the row at selectedPosition is highlighted with a
 * background, blue bold text and a visible indicator line. Every other row is transparent, black
 * and normal weight. setSelectedPosition moves the highlight and redraws every row.
 */
package app.adapter2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.others.InstitutionBean;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ThemeLeftMenuAdapter extends BaseQuickAdapter<InstitutionBean, XYBaseViewHolder> {
    public int selectedPosition = 0;
    public ThemeLeftMenuAdapter() {
        super(R.layout.item_service_theme_more_left);
    }


    @Override
    public void convert(XYBaseViewHolder baseViewHolder, InstitutionBean institutionBean) {

        final TextView mTvTitle = baseViewHolder.getTextView(R.id.tv_title);
        final LinearLayout mRootLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_root);
        final View mIndicator = baseViewHolder.getView(R.id.view_line);
        String name = institutionBean.getName();
        // Names longer than four characters are cut to their first four characters and formatted
        // through the three_point string resource; shorter or empty names are set unchanged.
        if(!NumberFormatUtils.isEmpty(name)&& name.length()>4){
             mTvTitle.setText(String.format(getContext().getString(R.string.three_point),institutionBean.getName().substring(0,4)));
        }else {
            mTvTitle.setText(institutionBean.getName());
        }

        // getItemPosition is the row's position within the data list, so selectedPosition counts
        // data rows from 0.
        if (selectedPosition == baseViewHolder.getItemPosition()) {
            mRootLayout.setBackgroundResource(R.color.login_register_bg);
            mTvTitle.setBackgroundResource(R.color.login_register_bg);
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.lj_blue));
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 选中，加粗
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            // Every attribute set in the selected branch is reset here, because a recycled row may
            // still carry the selected styling.
            mRootLayout.setBackgroundResource(R.color.transparent);
            mIndicator.setVisibility(View.INVISIBLE);
            mTvTitle.setBackgroundResource(R.color.transparent);
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_black)); // 默认黑色
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }
}
