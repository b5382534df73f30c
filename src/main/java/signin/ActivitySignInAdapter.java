/*
 * Binds each day of the week to one item_activity_sign_in row: the date shows as month.day, or as
 * the today label on the current day, and the signed-in label appears only on today's row when the
 * activity detail says so. The detail is read at each bind, so setting it only shows once rows are
 * bound again.
 */
package signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.user.ActivityDetail;
import com.dravator.basic.dao.model.response.user.ActivitySignInBean;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.me.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The days of the current week on the sign-in card (ActivitySignInView): each day's date, and
 * for today whether the user has signed in.
 */
public class ActivitySignInAdapter extends BaseQuickAdapter<ActivitySignInBean, BaseViewHolder> {

    /**
     * Null until setActivityDetail runs; while null, no row shows the signed-in label.
     */
    public ActivityDetail activityDetail;
    public ActivitySignInRuleBean.RuleInfoBean ruleInfo;

    public ActivitySignInAdapter() {
        super(R.layout.item_activity_sign_in);
    }

    public void setActivityDetail(ActivityDetail activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setRuleInfo(ActivitySignInRuleBean.RuleInfoBean ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitySignInBean item) {
        SimpleDateFormat day = new SimpleDateFormat("MM.dd", Locale.ROOT);
        // Only the month.day texts are compared, so a date exactly a year away on the same day
        // also counts as today.
        boolean today = day.format(item.getDate()).equals(day.format(new Date()));
        holder.setText(R.id.tv_date, today ? getContext().getString(R.string.sign_in_today) : day.format(item.getDate()));
        holder.setText(R.id.tv_state, today && activityDetail != null && activityDetail.getCurrentSign() == 1
                ? getContext().getString(R.string.signed_in) : "");
    }
}
