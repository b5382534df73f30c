/*
 * Shows a sign-in dialog that reports either the consecutive or the cumulative sign-in days, with
 * the number highlighted. It also offers a button that opens the sign-in page for the activity.
 * The constructor stores the activity data and the rule, then initView builds the text, computes
 * the sign-in URL and wires both buttons. Each button dismisses the dialog after acting.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.channel.RouteNavigator;

import com.dravator.basic.dao.model.response.user.ActivityDetail;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SignInActivityHelper;
import com.dravator.basic.news.R;

/**
 * 签到弹窗
 */
public class CheckInDialog extends Dialog {
    public final Context context;
    public final ActivityDetail activityDetail;
    public final ActivitySignInRuleBean ruleBean;

    public CheckInDialog(Context context, ActivityDetail activityDetail, ActivitySignInRuleBean ruleBean) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.activityDetail = activityDetail;
        this.ruleBean = ruleBean;
        setCancelable(true);
        initView();
    }

    public final void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.layout_check_in_clock_in);
        // One-element holder captured by the click lambda; it is filled below, before the listener
        // is attached.
        String[] signUrl = {""};
        IconLoader.loadIcon((ImageView) window.findViewById(R.id.ivTopHead), "icon_check_in_and_clock_in.png");

        TextView contentTv = window.findViewById(R.id.tv_content);
        ActivitySignInRuleBean.RuleInfoBean ruleInfoBean = ruleBean.getRuleInfo();
        String dayNum = "";
        String content = "";
        // Consecutive days are shown when there is no continuous-sign award or the type is plain
        // sign-in, and repair type shows cumulative days. With any other type the content stays
        // empty, so the dialog shows no text.
        if (ruleInfoBean.getContinueSignAward() == SignInActivityHelper.TYPE_NONE || ruleInfoBean.getContinueSignType() == SignInActivityHelper.TYPE_SIGN_IN) {
            //连续签到的天数显示
            dayNum = String.valueOf(activityDetail.getContinuityDays());
            content = "您已连续签到 " + dayNum + " 天";
        } else if (ruleInfoBean.getContinueSignType() == SignInActivityHelper.TYPE_REPAIR) {
            //累计签到的天数显示
            dayNum = String.valueOf(activityDetail.getCumulativeDays());
            content = "您已累计签到 " + dayNum + " 天";
        }
        SpannableString ss = new SpannableString(content);
        // For "您已连续签到 7 天" the first match of "7" is at index 7, so characters 7 to 8 turn orange
        // and bold and grow to 1.5 times the size. The prefix holds no digits, so the first match
        // is always the day count.
        if (content.contains(dayNum)) {
            int lastNum = content.indexOf(dayNum);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), lastNum, (lastNum + dayNum.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), lastNum, (lastNum + dayNum.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f), lastNum, (lastNum + dayNum.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentTv.setText(ss);
        // The URL is fixed when the dialog is built, so later changes to activityDetail do not
        // reach the button.
        signUrl[0] = SignInActivityHelper.buildSignInUrl(activityDetail.getCurrentSign() == SignInActivityHelper.TYPE_OUTLINK ? 1 : 0, activityDetail.getId());
        window.findViewById(R.id.tv_go_check_in).setOnClickListener(view -> onGoCheckIn(signUrl, view));
        window.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    public final void onGoCheckIn(String[] signUrl, View view) {
        RouteNavigator.openUrl(context, signUrl[0]);
        dismiss();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }
}
