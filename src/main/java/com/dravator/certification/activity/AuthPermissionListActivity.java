/*
 * Lets the user pick service permissions for a media account application and submit it. The
 * ApplyMediaParams extra supplies the request and the starting permission string, which is handed
 * on to a list fragment. The fragment reports back through the DataObserver methods: these toggle
 * the header and submit button and replace serviceAuthority with each new selection. Submitting
 * trims the last character, then either applies or changes depending on whether a media id is
 * present. Success shows a dialog after a short delay, and its register action opens
 * RegisterCertificationActivity and closes this page.
 */
package com.dravator.certification.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.subscribe.ApplyMediaLogic;
import com.dravator.basic.dao.logic.subscribe.ModifyApplyMediaLogic;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
import com.dravator.basic.dao.presenter.subscribe.RegisterMediaPresenter;
import com.dravator.basic.dao.wrapper.subscribe.RegisterMediaWrapper;
import com.dravator.certification.fragment.AuthPermissionListFragment;
import com.dravator.modle_media_certification.R;

import dialog.PermissionDialog;
import dialog.DialogUtils;

@Route(path = "/mc/activity/AuthPermissionListActivity")
public class AuthPermissionListActivity extends BaseActivity<RegisterMediaPresenter> implements AuthPermissionListFragment.DataObserver, RegisterMediaWrapper.View {

    public ImageButton leftButton;//左侧返回按钮
    public TextView titleText;//页面标题
    public TextView topText;//顶部文字
    public TextView submitText;//提交按钮
    public View leftClickView;//返回点击区域
    public View submitClickView;//提交点击区域
    /**
     * Created in initData2. Both success paths show it, and its button runs onRegisterClick.
     */
    public PermissionDialog permissionDialog;//弹窗
    public ApplyMediaParams applyParams;//申请参数
    /**
     * Starts as the value in the incoming params and is overwritten by each serviceItemSelect
     * call. Submit sends this field, not the params' original value.
     */
    public String serviceAuthority;//权限列表

    @Override
    public int getLayoutId2() {
        return R.layout.activity_auth_permission_list;
    }

    @Override
    public void setPresenter(RegisterMediaWrapper.Presenter presenter) {
        this.presenter = (RegisterMediaPresenter) presenter;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        topText = (TextView) view.findViewById(R.id.tv_top);
        submitText = (TextView) view.findViewById(R.id.tv_submit);
        leftClickView = view.findViewById(R.id.left_btn);
        submitClickView = view.findViewById(R.id.tv_submit);

        leftClickView.setOnClickListener(this::onLeftClick);
        submitClickView.setOnClickListener(this::onSubmitClick);
    }


    private void onLeftClick(View view) {
        onClick(view);
    }

    private void onSubmitClick(View view) {
        onClick(view);
    }

    /**
     * 跳转到媒体认证页并关闭弹窗
     */
    private void onRegisterClick(View view) {
        // finishTag 1000 is passed to the next page, and this page closes right after starting it.
        startActivity(new Intent(this, RegisterCertificationActivity.class).putExtra("finishTag", 1000));
        finish();
        permissionDialog.dismiss();
    }

    private void onClick(View view) {
        int id = view.getId();
        if (R.id.left_btn == id) {
            finish();
        } else if (R.id.tv_submit == id) {
            // Without params the extra was missing, so submit does nothing.
            if (applyParams == null) {
                return;
            }
            //去掉末尾的分隔符
            if (!TextUtils.isEmpty(serviceAuthority) && serviceAuthority.length() != 1) {
                DialogUtils.showLoading(activity);
                applyParams.setServiceAuthority(serviceAuthority.substring(0, serviceAuthority.length() - 1));
                // An empty media id means a new application; otherwise the existing one is
                // changed. The answer arrives in handleApplyMedia, handleChangeMedia or
                // handleError.
                if (TextUtils.isEmpty(applyParams.getMediaId())) {
                    presenter.requestApplyMedia(applyParams);
                } else {
                    presenter.requestChangeMedia(applyParams);
                }
            }
        }
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.mc_permission_list_power));
        permissionDialog = new PermissionDialog(activity, this::onRegisterClick);
        if (getIntent() != null) {
            // Both the button state below and the fragment start from this value.
            applyParams = (ApplyMediaParams) getIntent().getParcelableExtra("ApplyMediaParams");
            serviceAuthority = applyParams.getServiceAuthority();
        }
        /**
         *通过授权结果设置按钮颜色
         */
        if (TextUtils.isEmpty(applyParams.getServiceAuthority())) {
            // An empty permission string disables the button and paints it with the unselected
            // color. The cast requires the submit background to be a GradientDrawable.
            submitText.setEnabled(false);
            submitText.setSelected(false);
            ((GradientDrawable) submitText.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
        } else {
            // A non-empty string enables the button and paints it with the theme color.
            submitText.setEnabled(true);
            submitText.setSelected(true);
            ((GradientDrawable) submitText.getBackground()).setColor(AppThemeInstance.getInstance().getThemeColor());
        }

        Bundle bundle = new Bundle();
        bundle.putString("serviceAuthority", serviceAuthority);

        // The fragment gets the starting string through the bundle. The cast requires the route to
        // resolve to AuthPermissionListFragment.
        AuthPermissionListFragment fragment = (AuthPermissionListFragment) ARouter.getInstance().build("/mc/activity/AuthPermissionListFragment").with(bundle).navigation();
        // Lets the fragment call serviceItemSelect, loadSuccess and loadDataError on this
        // activity.
        fragment.setDataObserver(this);//绑定数据观察者
        switchFragment(R.id.fl_container, fragment);
    }

    /**
     * Both dialog methods show the same dialog; they differ only in which success callback posts
     * them.
     */
    public final void showApplyDialog() {
        permissionDialog.show();
    }

    public final void showChangeDialog() {
        permissionDialog.show();
    }


    @Override
    public void handleApplyMedia(CommonResponse response) {
        // new Handler() binds to the calling thread's Looper. The dialog shows 500 ms after the
        // loading dialog closes.
        DialogUtils.dismissLoading();//关闭加载框
        //处理注册媒体号回调
        new Handler().postDelayed(this::showApplyDialog, 500L);

    }

    @Override
    public void handleChangeMedia(CommonResponse response) {
        DialogUtils.dismissLoading();//关闭加载框
        new Handler().postDelayed(this::showChangeDialog, 500L);
    }

    @Override
    public void handleError(boolean isFormatError, String requestCode, int errorCode, String msg) {
        // Only the apply and change requests are handled here, matched by logic class name; other
        // request codes are ignored.
        if (TextUtils.equals(ApplyMediaLogic.class.getName(), requestCode)
                || TextUtils.equals(ModifyApplyMediaLogic.class.getName(), requestCode)) {//媒体号申请或修改请求
            DialogUtils.dismissLoading();
            ToastUtils2.showInfo(msg);
        }
    }

    @Override
    public void loadDataError() {
        // A failed fragment load hides the header text and the submit button; loadSuccess shows
        // them again.
        topText.setVisibility(View.GONE);
        submitText.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess() {
        topText.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
    }

    @Override
    public void serviceItemSelect(String selectItems) {
        // Stores the selection even when it is empty, so a later submit skips sending. Any
        // non-empty selection enables the button with the theme's login button color.
        serviceAuthority = selectItems;
        if (!TextUtils.isEmpty(selectItems)) {
            submitText.setEnabled(true);
            submitText.setSelected(true);
            ((GradientDrawable) submitText.getBackground()).setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
        } else {
            submitText.setEnabled(false);
            submitText.setSelected(false);
            ((GradientDrawable) submitText.getBackground()).setColor(getResources().getColor(R.color.login_btn_unselect));
        }
    }
}
