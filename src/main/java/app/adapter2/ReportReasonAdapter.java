/*
 * Shows report reasons as rows with a check icon and text, where each item's flag marks it as
 * chosen. getSelectedReasons joins the chosen texts with commas, in list order. The same list is
 * handed to SimpleItemAdapter and kept in reasons, so flags the caller flips appear after a
 * notify.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

import java.util.List;

import model.TextFlagHolder;

public class ReportReasonAdapter extends SimpleItemAdapter<TextFlagHolder, ReportReasonAdapter.ReasonViewHolder> {

    public List<TextFlagHolder> reasons;
    public String keyword = "";

    public ReportReasonAdapter(Context context, List<TextFlagHolder> data) {
        super(context, data);
        this.reasons = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_report;
    }

    @Override
    public void bindItem(ReasonViewHolder holder, TextFlagHolder item, int position) {


        // Checked items use the blue check drawable while the theme's solemn mode is on, and the
        // default check otherwise. Unchecked items always use the normal drawable.
        ReasonViewHolder.checkViewOf(holder).setImageResource(item.isFlag() ? (AppThemeInstance.getInstance().isSolemnMode() ? R.drawable.live_report_checked_blue : R.drawable.live_report_checked) : R.drawable.live_report_normal);
        ReasonViewHolder.reasonViewOf(holder).setText(item.getText());
    }

    @Override
    public ReasonViewHolder createViewHolder(View view) {
        return new ReasonViewHolder(view);
    }

    public List<TextFlagHolder> getReasons() {
        return reasons;
    }


    public String getSelectedReasons() {
        // Example: with flags on "A" and "C" the loop builds "A,C," and the trailing comma is cut
        // to give "A,C". With nothing flagged the string stays empty and is returned as is.
        String reportReason = "";
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isFlag()) {
                reportReason += reasons.get(i).getText() + ",";
            }
        }
        if (reportReason.contains(",")) {
            reportReason = reportReason.substring(0, reportReason.length() - 1);
        }
        return reportReason;
    }


    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkView;
        public TextView reasonView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_check);
            reasonView = itemView.findViewById(R.id.tv_reason);
        }

        public static ImageView checkViewOf(ReasonViewHolder holder) {
            return holder.checkView;
        }

        public static TextView reasonViewOf(ReasonViewHolder holder) {
            return holder.reasonView;
        }
    }
}
