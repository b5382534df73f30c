/*
 * Loads the points rules text through a presenter and shows it in a single text view. initData2
 * sets up the toolbar, puts the EmptyLayout into its loading state and sends an empty
 * IntegralRuleParams request. handleIntegral either shows the text and hides the overlay, or shows
 * error type 9 when the text is empty. handleError shows a toast and the network error state.
 */
package com.dravator.basic.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.user.IntegralRuleParams;
import com.dravator.basic.dao.model.response.integral.IntegralRuleResponse;
import com.dravator.basic.dao.presenter.user.IntegralRulePresenter;
import com.dravator.basic.dao.wrapper.user.IntegralRuleWrapper;
import com.dravator.basic.me.R;

@Route(path = "/me/activity/IntegralRuleActivity")
public class IntegralRuleActivity extends BaseActivity<IntegralRulePresenter> implements IntegralRuleWrapper.View {

    public ImageButton backButton;
    public TextView titleText;
    public TextView contentText;
    public EmptyLayout emptyLayout;

    private void bindViews(View view) {
        backButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_integral_rule;
    }

    @Override
    public void setPresenter(IntegralRuleWrapper.Presenter presenter) {
        this.presenter = (IntegralRulePresenter) presenter;
    }


    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_left_back_black);
        backButton.setOnClickListener(v -> onBackPressed());
        titleText.setText(getText(R.string.string_integral_rules));
        // The loading state covers the content area until one of the two callbacks below replaces
        // it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // A presenter is created here only when none was supplied through setPresenter.
        if (presenter == null) {
            presenter = new IntegralRulePresenter(context, this);
        }
        IntegralRuleParams params = new IntegralRuleParams();
        presenter.requestIntegralRule(params);

    }

    @Override
    public void handleError(boolean showErrorPage, String className, int errorCode, String message) {
        // The message is shown as a toast, and the overlay switches from loading to the network
        // error state, so the empty content stays hidden.
        ToastUtils2.showInfo(message);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void handleIntegral(IntegralRuleResponse response) {
        // TextUtils.isEmpty treats null and "" alike, so a missing description and a blank one
        // both count as no rules.
        if (TextUtils.isEmpty(response.getRuleDescribe())) {
            emptyLayout.setErrorType(9);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            contentText.setText(response.getRuleDescribe());
        }

    }
}
