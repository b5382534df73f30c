/*
 * Shows the user's exam summary, a total integral and a sample count, beside their avatar on a
 * theme-tinted background, and routes taps to an exam list. onCreate binds the views, moves the
 * back button below the translucent status bar and asks the presenter for details. The presenter
 * answers through handleGetExamDetails or handleError. Each tappable view passes through its own
 * small handler into handleClick, which maps the view's id to a type number sent to
 * ExaminationListActivity. A NightModeEvent from EventBus rebuilds the screen.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ImageLoader;
import app.channel.StatusBarUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.NightModeEvent;
import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.model.response.user.ExamDetailBean;
import com.dravator.basic.dao.presenter.user.ExamDetailPresenter;
import com.dravator.basic.dao.wrapper.user.ExamDetailWrapper;
import com.dravator.basic.me.R;

import org.greenrobot.eventbus.Subscribe;

import app.state.UserManager;

import org.greenrobot.eventbus.ThreadMode;

import com.dravator.luck.picture.lib.tools.ScreenUtils;

@Route(path = "/me/activity/ExaminationActivity")
public class ExaminationActivity extends BaseActivity<ExamDetailPresenter> implements ExamDetailWrapper.View {

    public View backClickView;
    public View firstImageView;
    public View secondImageView;
    public View thirdImageView;
    public View bottomImageView;
    public View scoreView;
    public View firstTitleView;
    public View firstDescView;
    public View secondTitleView;
    public View secondDescView;
    public View thirdTitleView;
    public View thirdDescView;
    public View bottomTitleView;
    public View bottomDescView;
    public TextView scoreCountText;
    public TextView answerTimesText;
    public ImageView userLogoImage;
    public ImageView bacImage;
    public ImageView backImage;

    /**
     * Called from onCreate with floatView; every field below is set here, so nothing may read them
     * before that call.
     */
    private void initViews(final View view) {
        scoreCountText = (TextView) view.findViewById(R.id.tv_score_count);
        answerTimesText = (TextView) view.findViewById(R.id.tv_answer_times);
        userLogoImage = (ImageView) view.findViewById(R.id.iv_user_logo);
        bacImage = (ImageView) view.findViewById(R.id.iv_bac);
        // backImage and backClickView are the same view: one is used for its layout margins, the
        // other for its click.
        backImage = view.findViewById(R.id.iv_back);
        backClickView = view.findViewById(R.id.iv_back);
        firstImageView = view.findViewById(R.id.iv_first);
        secondImageView = view.findViewById(R.id.iv_second);
        thirdImageView = view.findViewById(R.id.iv_third);
        bottomImageView = view.findViewById(R.id.iv_bottom);
        scoreView = view.findViewById(R.id.tv_score);
        firstTitleView = view.findViewById(R.id.tv_first_title);
        firstDescView = view.findViewById(R.id.tv_first_description);
        secondTitleView = view.findViewById(R.id.tv_second_title);
        secondDescView = view.findViewById(R.id.tv_second_description);
        thirdTitleView = view.findViewById(R.id.tv_third_title);
        thirdDescView = view.findViewById(R.id.tv_third_description);
        bottomTitleView = view.findViewById(R.id.tv_bottom_title);
        bottomDescView = view.findViewById(R.id.tv_bottom_description);
        // Each listener goes through its own private method, and all of them end in handleClick,
        // which tells the views apart by id.
        backClickView.setOnClickListener(v -> onBackClick(v));
        firstImageView.setOnClickListener(v -> onFirstImageClick(v));
        secondImageView.setOnClickListener(v -> onSecondImageClick(v));
        thirdImageView.setOnClickListener(v -> onThirdImageClick(v));
        bottomImageView.setOnClickListener(v -> onBottomImageClick(v));
        scoreView.setOnClickListener(v -> onScoreClick(v));
        firstTitleView.setOnClickListener(v -> onFirstTitleClick(v));
        firstDescView.setOnClickListener(v -> onFirstDescClick(v));
        secondTitleView.setOnClickListener(v -> onSecondTitleClick(v));
        secondDescView.setOnClickListener(v -> onSecondDescClick(v));
        thirdTitleView.setOnClickListener(v -> onThirdTitleClick(v));
        thirdDescView.setOnClickListener(v -> onThirdDescClick(v));
        bottomTitleView.setOnClickListener(v -> onBottomTitleClick(v));
        bottomDescView.setOnClickListener(v -> onBottomDescClick(v));
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    private void onFirstImageClick(View view) {
        handleClick(view);
    }

    private void onThirdTitleClick(View view) {
        handleClick(view);
    }

    private void onThirdDescClick(View view) {
        handleClick(view);
    }

    private void onBottomTitleClick(View view) {
        handleClick(view);
    }

    private void onBottomDescClick(View view) {
        handleClick(view);
    }

    private void onSecondImageClick(View view) {
        handleClick(view);
    }

    private void onThirdImageClick(View view) {
        handleClick(view);
    }

    private void onBottomImageClick(View view) {
        handleClick(view);
    }

    private void onScoreClick(View view) {
        handleClick(view);
    }

    private void onFirstTitleClick(View view) {
        handleClick(view);
    }

    private void onFirstDescClick(View view) {
        handleClick(view);
    }

    private void onSecondTitleClick(View view) {
        handleClick(view);
    }

    private void onSecondDescClick(View view) {
        handleClick(view);
    }

    /**
     * Left empty; all setup is done in onCreate instead.
     */
    @Override
    public void initData2() {

    }

    /**
     * The back check is separate from the chain below, so after finish() the chain still runs, but
     * no branch matches iv_back and nothing else happens.
     */
    public final void handleClick(final View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            this.finish();
        }

        // Image, title and description of one card open the same list; for example tapping
        // tv_second_description calls openExamList(1) and tv_score calls openExamList(5).
        if (id == R.id.iv_first || id == R.id.tv_first_title || id == R.id.tv_first_description) {
            openExamList(2);

        } else if (id == R.id.iv_second || id == R.id.tv_second_title || id == R.id.tv_second_description) {
            openExamList(1);

        } else if (id == R.id.iv_third || id == R.id.tv_third_title || id == R.id.tv_third_description) {
            openExamList(4);

        } else if (id == R.id.iv_bottom || id == R.id.tv_bottom_title || id == R.id.tv_bottom_description) {
            openExamList(3);

        } else if (id == R.id.tv_score) {
            openExamList(5);

        }
    }

    /**
     * Delivered on the main thread; recreate() rebuilds the activity so the layout and tint are
     * applied again under the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNightMode(NightModeEvent event) {
        recreate();
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public void handleError(boolean isLoadMore, String description, int errorResId, String errorMsg) {
        // Only errorMsg is shown; the other arguments are ignored and the two counters keep their
        // layout text.
        ToastUtils2.showInfo(errorMsg);
    }

    @Override
    public void handleGetExamDetails(ExamDetailBean bean) {
        // Both values go through String.valueOf because setText(int) would treat a number as a
        // string resource id; a total of 120 is shown as "120".
        scoreCountText.setText(String.valueOf(bean.getData().getTotalIntegral()));
        answerTimesText.setText(String.valueOf(bean.getData().getSampleCount()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads floatView, so it must follow super.onCreate.
        initViews(floatView);
        StatusBarUtils.setTranslucent(this);

        // push the back button below the status bar
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The cast needs backImage's parent to be a ConstraintLayout; any other parent throws
        // here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        backImage.setLayoutParams(layoutParams);

        // The request carries an empty ExamParams, and its result comes back later through
        // handleGetExamDetails or handleError.
        presenter.getExamDetails(new ExamParams());
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getHeadimg())) {
            ImageLoader.load(ImageLoader.TYPE_CIRCLE, this, userLogoImage, UserManager.getInstance().getUserInfo().getHeadimg());
        }
        // The background image is tinted with the theme colour.
        bacImage.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
    }

    public final void openExamList(int type) {

        // Opens ExaminationListActivity through ARouter, passing the chosen number under the
        // "type" extra.
        ARouter.getInstance()
                .build("/me/activity/ExaminationListActivity")
                .withInt("type", type)
                .navigation();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_examination;
    }

    @Override
    public void setPresenter(ExamDetailWrapper.Presenter presenter) {
        // The cast needs an ExamDetailPresenter; any other Presenter implementation throws
        // ClassCastException here.
        this.presenter = (ExamDetailPresenter) presenter;
    }
}
