/*
 * Shows and edits the signed-in user's profile: head image, nickname, sex, bound phone, password,
 * bound street or department, and logout. The cached user record from UserManager is reloaded into
 * userInfo on every resume. Handlers edit that record in place and write it back through
 * UserManager after the presenter reports a successful change. With content check on, a head image
 * is uploaded and its URL scanned before the presenter sends it, and a nickname passes a server
 * check and then a scan. Presenter results arrive through the ModifyUserInfoWrapper.View
 * callbacks, and results from started screens arrive through onActivityResult.
 */
package com.dravator.basic.me.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.bean.JsMediaFile;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.widget.CommonDialogFragment;
import com.dravator.basic.common.widget.CustomDialog;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.user.LoginOutLogic;
import com.dravator.basic.dao.logic.user.SendCodeLogic;
import com.dravator.basic.dao.model.events.BindStreetEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.ModifyPhoneEvent;
import com.dravator.basic.dao.model.events.ModifyPwdEvent;
import com.dravator.basic.dao.model.events.ModifyUserInfoEvent;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.params.user.UploadHeadImgParams;
import com.dravator.basic.dao.model.response.user.BindRankModilarConfig;
import com.dravator.basic.dao.model.response.user.BindRankModularData;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.presenter.user.ModifyUserInfoPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ImageCheckCallback;
import com.dravator.basic.dao.utils.AliContentScanUtils;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.wrapper.user.ModifyUserInfoWrapper;
import com.dravator.basic.me.R;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.state.UserManager;

import dialog.DialogUtils;

import app.route.ImageSelectorDialog;
import app.network.ApiService;
import app.channel.RouteNavigator;
import app.channel.MiniProgramLauncher;
import app.channel.AppLogoutHelper;

import location.LocationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import reporter.ReporterLocationHelper;

import street.BindingStreetDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 设置 修改用户信息
 */
@Route(path = "/me/ModifyInfoActivity")
public class ModifyInfoActivity extends BaseActivity<ModifyUserInfoPresenter> implements ModifyUserInfoWrapper.View, View.OnClickListener {


    /**
     * Bound in initViews from the layout root. The sex buttons below are instead bound each time
     * the sex dialog's view is created.
     */
    public ImageButton backButton;
    public TextView titleView;
    public ImageView headImageView;
    public TextView nickView;
    public TextView sexView;
    public TextView bindPhoneView;
    public TextView modifyPwdTitleView;
    public Button sexOneButton, sexTwoButton, sexThreeButton;
    public Button logoutButton;
    public TextView warningView;

    /**
     * sexDialog is built once and reused. nickDialog is replaced on every open. commonDialog is
     * replaced after any prompt still attached is dismissed.
     */
    public CommonDialogFragment sexDialog;
    public CommonDialogFragment nickDialog;
    public CommonDialogFragment commonDialog;

    /**
     * Replaced from UserManager on each refreshUserInfo. The handlers below change fields on it in
     * place and store it back through updateUserInfo.
     */
    public UserInfoBean userInfo;

    public LinearLayout bindingStreetLayout;
    public TextView bindingStreetView;

    /**
     * Compared against the chosen template to pick the street or the department title for the
     * selection page.
     */
    public static final String T_COLOMN_BINDING_STREET = "TCOM018";
    public static final String T_COLOMN_BINDING_DEPT = "TCOM019";

    /**
     * Request code for the binding page; an OK result triggers loadBindingStreet so the row
     * refreshes. It must stay distinct from 10002, 188, REQUEST_PICK_IMAGES and
     * REQUEST_CROP_IMAGE, which share onActivityResult.
     */
    public static final int REQUEST_CODE_BINDING_STREET = 1;
    /**
     * Last binding from the server, set only when the response has a non-empty name. While it is
     * null, tapping the binding row opens the selection without any state check.
     */
    public BindRankModularData bindRankData;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ModifyInfoActivity.class));
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_modify_info;
    }

    @Override
    public void initData2() {
        // EventBus throws if the same object registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);
        // Views must be bound before initToolbar and loadBindingStreet, because both of them touch
        // views.
        initViews(floatView);
        initToolbar();
        loadBindingStreet();
        // Either site flag is enough to hide the logout button.
        if (SiteConfig.isLogoutHidden() || SiteConfig.isLogoutDisabled()) {
            logoutButton.setVisibility(View.GONE);
        }
    }

    private void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.left_btn);
        titleView = rootView.findViewById(R.id.title_tv);
        headImageView = rootView.findViewById(R.id.my_head);
        nickView = rootView.findViewById(R.id.tv_nick);
        sexView = rootView.findViewById(R.id.tv_sex);
        bindPhoneView = rootView.findViewById(R.id.tv_bind);
        modifyPwdTitleView = rootView.findViewById(R.id.tv_modify_pwd_title);
        logoutButton = rootView.findViewById(R.id.btn_logout);
        warningView = rootView.findViewById(R.id.tv_warning);
        bindingStreetLayout = rootView.findViewById(R.id.llBindingStreet);
        bindingStreetView = rootView.findViewById(R.id.tvBindingStreet);
        headLayout = rootView.findViewById(R.id.rl_head);
        nickLayout = rootView.findViewById(R.id.rl_nick);
        sexLayout = rootView.findViewById(R.id.rl_sex);
        bindLayout = rootView.findViewById(R.id.rl_bind);
        modifyPwdLayout = rootView.findViewById(R.id.rl_modify_pwd);

        // Every row routes to onViewClick, which dispatches by view id.
        backButton.setOnClickListener(v -> onViewClick(v));
        headLayout.setOnClickListener(v -> onViewClick(v));
        nickLayout.setOnClickListener(v -> onViewClick(v));
        sexLayout.setOnClickListener(v -> onViewClick(v));
        bindLayout.setOnClickListener(v -> onViewClick(v));
        modifyPwdLayout.setOnClickListener(v -> onViewClick(v));
        logoutButton.setOnClickListener(v -> onViewClick(v));
        bindingStreetView.setOnClickListener(v -> onViewClick(v));
    }

    private void initToolbar() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.me_modify_info);
        backButton.setVisibility(View.VISIBLE);
        applyThemeColor();
    }


    /**
     * Assumes the logout button's background is a GradientDrawable; it is recolored with the theme
     * color rather than replaced.
     */
    public final void applyThemeColor() {
        ((GradientDrawable) logoutButton.getBackground()).setColor(AppThemeInstance.getInstance().getThemeColor());
    }


    /**
     * 绑定手机
     */
    public final void showBindPrompt() {
        // The dialog is created before its content is set. The click handlers capture it so that
        // confirm and cancel can both dismiss it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        final CustomDialog dialog = builder.create();
        builder.setContentView(R.layout.dialog_change_pass_prompt);
        builder.setText(R.id.title, getString(R.string.string_please_bind_first));
        builder.setOnClickListener(R.id.tv_confirm, view -> bindPhoneClick(dialog, view));
        builder.setOnClickListener(R.id.tv_cancel, view -> dismissCustomDialog(dialog, view));
        dialog.show(getSupportFragmentManager());
    }

    public final void showNicknameChangedPrompt(String title) {
        // Keeps a single prompt: one still attached is dismissed before a new one is built into
        // commonDialog, which dismissPopup later closes.
        if (commonDialog != null && commonDialog.isAdded()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialogFragment.Builder().setLayoutId(R.layout.pop_common).setCancelable(true).setCanceledOnTouchOutside(true).
                create(view -> bindPopupView(title, view));
        commonDialog.show(getSupportFragmentManager());
    }

    public final void bindPopupView(String title, View view) {
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView mTvOk = view.findViewById(R.id.tv_ok);

        mTvOk.setOnClickListener(this::dismissPopup);
        mTvTitle.setText(title);
    }

    public final void dismissPopup(View v) {
        commonDialog.dismiss();
    }

    public static void dismissDialog(CustomDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 修改密码提示框
     */
    public final void showChangePasswordDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        final CustomDialog dialog = builder.create();
        builder.setContentView(R.layout.dialog_change_pass_prompt);
        builder.setText(R.id.title, getString(R.string.string_change_pass_prompt_title));
        builder.setText(R.id.tv_cancel, getString(R.string.cancel));
        builder.setText(R.id.tv_confirm, getString(R.string.sure));
        // Masks the middle four digits of a run of 11 digits, so 13812345678 becomes 138****5678.
        // Text without such a run is shown unchanged.
        builder.setText(R.id.content, String.format("%s%s%s", getString(R.string.string_to_phone), userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), getString(R.string.me_send_validate_code)));
        builder.setVisibility(R.id.content, View.VISIBLE);
        builder.setOnClickListener(R.id.tv_confirm, view -> sendVerifyCode(dialog, view));
        builder.setOnClickListener(R.id.tv_cancel, view -> dismissDialog(dialog, view));
        dialog.show(getSupportFragmentManager());
    }

    public static void dismissCustomDialog(CustomDialog dialog, View v) {
        dialog.dismiss();
    }

    public final void bindPhoneClick(CustomDialog dialog, View v) {
        Bundle bundle = new Bundle();
        // BIND_PHONE carries whether a phone is already on file; the same bundle is built for the
        // bind row in onViewClick.
        bundle.putBoolean("BIND_PHONE", !TextUtils.isEmpty(userInfo.getPhone()));
        RouteNavigator.navigateWithBundle("/me/bindPhone", bundle);
        dialog.dismiss();
    }

    // 确认发送验证码
    public final void sendVerifyCode(CustomDialog dialog, View v) {
        // With slide verification the code is not sent here. The verify screen returns a challenge
        // id under request 10002, and onActivityResult sends the code with it. Otherwise the code
        // is sent at once to the stored phone. The dialog closes in both cases.
        if (AppFeatureConfig.isSlideVerifyCode()) {
            KeyboardUtils.hideSoftInput(this);
            RouteNavigator.startActivityForResult(this, "/me/activity/SlidingVerifyActivity", null, 10002);
        } else {
            SendCodeParams sendCodeBeanForm = new SendCodeParams();
            sendCodeBeanForm.setPhone(userInfo.getPhone());
            presenter.sendCode(sendCodeBeanForm);
        }

        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on screens started from here, such as a
        // new phone.
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo();
        // An empty head image URL leaves whatever the image view already shows.
        if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
            ImageLoader.loadImageWithPlaceholder(ImageLoader.TYPE_CIRCLE, this, headImageView, userInfo.getHeadimg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        }
        nickView.setText(userInfo.getUsername());
        sexView.setText(userInfo.getSexStr());
        // Only an 11-character phone is masked and shown; otherwise the row keeps its previous or
        // layout text.
        if (!TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().length() == 11) {
            bindPhoneView.setText(userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        // A password flag equal to "1" titles the row as changing the password; any other value
        // titles it as setting one.
        modifyPwdTitleView.setText(getString(TextUtils.equals(userInfo.getPassword(), "1") ? R.string.me_modify_password : R.string.me_setting_password));
        // Status 3 on both fields is tested first, so the combined warning wins. For example, head
        // 3 with name 1 shows only the head warning, and no status 3 at all hides the warning.
        if (userInfo.getHeadimgStatus() == 3 && userInfo.getUsernameStatus() == 3) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(getString(R.string.string_head_name_warning));
        } else if (userInfo.getHeadimgStatus() == 3) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(getString(R.string.string_head_warning));
        } else if (userInfo.getUsernameStatus() == 3) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(getString(R.string.string_name_warning));
        } else {
            warningView.setVisibility(View.GONE);
        }

    }


    /**
     * Sends the whole record converted from userInfo, so any field already changed on it, such as
     * sex from onClick, goes with it.
     */
    public final void saveUserInfo() {
        ModifyUserInfoParams modifyUserInfoBeanForm = userInfo.convert2ModifyUserInfo();
        presenter.modifyUserInfo(modifyUserInfoBeanForm);

    }

    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            onBackPressed();
        } else if (id == R.id.rl_head) {
            // A feature flag picks between two pickers. The system content picker goes on through
            // ImageSelectorDialog and UCrop. The in-app PictureSelector crops by itself and
            // returns under 188.
            if (AppFeatureConfig.useSystemImagePicker()) {
                pickImageFromGallery();
            } else {
                openPictureSelector();
            }
        } else if (id == R.id.rl_nick) {
            showNicknameDialog();
        } else if (id == R.id.rl_sex) {
            showSexDialog();
        } else if (id == R.id.rl_bind) {
            // When phone binding is disabled the tap is ignored, with no message.
            if (SiteConfig.isBindPhoneDisabled()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("BIND_PHONE", !TextUtils.isEmpty(userInfo.getPhone()));
            RouteNavigator.navigateWithBundle("/me/bindPhone", bundle);
        } else if (id == R.id.rl_modify_pwd) {
            // isDefaultPassword true goes straight to ModifyPwdActivity. Otherwise a bound phone
            // gets the verify-code dialog, and an unbound one is asked to bind first.
            if (isDefaultPassword()) {
                RouteNavigator.navigateTo("/me/ModifyPwdActivity");
            } else {
                if (UserManager.getInstance().isPhoneBound()) {
                    showChangePasswordDialog();
                } else {
                    showBindPrompt();
                }
            }
        } else if (id == R.id.btn_logout) {
            // The loading dialog is closed by handleLoginOutResult or by the logout branch of
            // handleError. Both clear the login and open the login page, so logout also finishes
            // locally when the request fails.
            DialogUtils.showLoading(this, "正在退出", true, dialogInterface -> ignoreDialog(dialogInterface));

            presenter.requestLoginOut();
            MiniProgramLauncher.INSTANCE.disposeService();
        } else if (id == R.id.tvBindingStreet) {
            if (bindRankData != null) {
                int state = bindRankData.getState();
                // State 1 allows a change once 30 days have passed, state 2 allows one at once,
                // and state 3 shows a pending-approval toast. Any other state does nothing.
                if (state == 1) {
                    // 30 days in milliseconds is 2,592,000,000, more than Integer.MAX_VALUE
                    // (2,147,483,647). The L suffix makes the product a long, so it cannot wrap
                    // negative.
                    if (System.currentTimeMillis() - bindRankData.getLastModifyTimestamp() >= 30 * 24 * 60 * 60 * 1000L) {
                        showBindingStreetDialog();
                    } else {
                        ToastUtils2.showToast(getString(R.string.bind_cannot_modify_tip));
                    }
                } else if (state == 2) {
                    showBindingStreetDialog();
                } else if (state == 3) {
                    ToastUtils2.showToast(getString(R.string.modified_to_be_approved_tip));
                }
            } else {
                // With no binding loaded yet, the selection opens directly.
                showBindingStreetDialog();
            }
        }
    }

    /**
     * Cancel listener for the logout loading dialog; it does nothing.
     */
    public static void ignoreDialog(DialogInterface dialogInterface) {
    }

    public final void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream. The result
        // comes back under REQUEST_PICK_IMAGES.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    public final void openPictureSelector() {
        // Picks a single image, with camera allowed, cropped 1:1 under a circular dim at 200 by
        // 200 and compressed. The result arrives under request 188, where the cut path is
        // uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)

                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(1f, 1f)
                .cropWH(200, 200)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .freeStyleCropEnabled(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .recordVideoSecond(10)
                .forResult(188);
    }

    @Override
    public void handleError(boolean isPageError, String logic, int code, String message) {
        // Errors are told apart by the class name of the failed logic. A send-code failure only
        // shows the message. A logout failure still runs the full local sign-out. All other
        // failures also close the loading dialog.
        if (TextUtils.equals(logic, SendCodeLogic.class.getName())) {
            ToastUtils2.showInfo(message);
        } else if (TextUtils.equals(LoginOutLogic.class.getName(), logic)) {
            DialogUtils.dismissLoading();
            AppLogoutHelper.INSTANCE.clearLoginData();
            UserManager.getInstance().updateUserInfo(null);
            EventBus.getDefault().post(new LoginSuccessEvent(null));
            RouteNavigator.openLoginPage(activity);
            finish();
        } else {
            DialogUtils.dismissLoading();
            ToastUtils2.showInfo(message);
        }
    }

    @Override
    public void setPresenter(ModifyUserInfoWrapper.Presenter presenter) {
        this.presenter = (ModifyUserInfoPresenter) presenter;
    }

    /**
     * Static accessor that lets HeadImageUploadCallback reach the presenter for the second upload
     * step.
     */
    public static BasePresenter getPresenter(ModifyInfoActivity activity) {
        return activity.presenter;
    }

    @Override
    public void handleSendCodeResult(CommonResponse response) {
        // A sent code moves on to the set-password page.
        RouteNavigator.navigateTo("/me/SetPassActivity");
    }

    @Override
    public void handleUploadHeadImgResult(UploadHeadImgResult result) {
        // Second step of a head change. Only the uploaded URL is set, so
        // handleModifyUserInfoResult sees the update as an image change and nothing else.
        ModifyUserInfoParams modifyUserInfoBeanForm = new ModifyUserInfoParams();
        modifyUserInfoBeanForm.setHeadimg(result.getUrl());
        presenter.modifyUserInfo(modifyUserInfoBeanForm);
    }

    @Override
    public void handleLoginOutResult(CommonResponse response) {
        // Location from LocationHelper is reported before login data is cleared. The remaining
        // steps match the logout branch of handleError.
        presenter.cancelReporterLocation(String.valueOf(LocationHelper.INSTANCE.getLatitude()),
                String.valueOf(LocationHelper.INSTANCE.getLongitude()), LocationHelper.INSTANCE.getAddress());
        DialogUtils.dismissLoading();
        AppLogoutHelper.INSTANCE.clearLoginData();
        UserManager.getInstance().updateUserInfo(null);
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        RouteNavigator.openLoginPage(activity);
        finish();
    }

    @Override
    public void handleModifyUserInfoResult(CommonResponse response, ModifyUserInfoParams params) {
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo("修改成功");

        // The request params show which field changed. A changed name or head image is stored in
        // its unaudited slot with status 1, so refreshUserInfo stops showing a status 3 warning
        // for that field.
        if (!TextUtils.isEmpty(params.getUserName())) {
            userInfo.setUsernameStatus(1);
            userInfo.setUsernameUnaudit(params.getUserName());
        }
        if (!TextUtils.isEmpty(params.getHeadimg())) {
            // The submitted URL is loaded into the view directly, because refreshUserInfo loads
            // getHeadimg and not the unaudited value.
            ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, context, headImageView, params.getHeadimg());
            userInfo.setHeadimgUnaudit(params.getHeadimg());
            userInfo.setHeadimgStatus(1);
        }
        // Stored before refreshUserInfo runs, because that method reloads userInfo from
        // UserManager and would otherwise drop these edits.
        UserManager.getInstance().updateUserInfo(userInfo);
        refreshUserInfo();
        EventBus.getDefault().post(new ModifyUserInfoEvent());
        ReporterLocationHelper.INSTANCE.refresh();
    }

    /**
     * Request codes for the system picker and the UCrop screen. They must not collide with 1, 188
     * or 10002 in onActivityResult.
     */
    public final int REQUEST_PICK_IMAGES = 51426;
    public final int REQUEST_CROP_IMAGE = 51427;

    public final void startImageCrop(Uri uri, String extension) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)

                .selectionMode(1)
                // 是否可预览图片
                .previewImage(true)
                // 是否可预览视频
                .previewVideo(true)
                // 是否可播放音频
                .enablePreviewAudio(true)
                // 是否显示拍照按钮
                .isCamera(false)
                // 图片列表点击 缩放效果
                .isZoomAnim(true)
                // 是否开启裁剪功能
                .enableCrop(true)
                // 是否压缩
                .compress(false)
                // 同步true或异步false 压缩
                .synOrAsy(true)
                // glide 加载图片大小
                .glideOverride(160, 160)
                .hideBottomControls(true)
                // 是否显示gif
                .isGif(false)
                // 裁剪框是否可以拖拽
                .freeStyleCropEnabled(true)
                .previewEggs(true)
                // 最小自动压缩值
                .minimumCompressSize(1000)
                // 设置最长录制时长
                .recordVideoSecond(60)
                // 涂鸦功能
                .enablePictureEditDoodle(true)
                // 马赛克功能
                .enablePictureMosaic(true)
                // 水印功能
                .enablePictureEditWaterMark(false)
                // 文字贴纸
                .enablePictureEditAddText(true)
                // 编辑裁剪
                .enablePictureEditCrop(true)
                .enablePictureEditDoodle(true)
                // 编辑功能总开关
                .enableImageEdit(false)
                // 显示原图按钮
                .showOriginalBtn(true)
                //裁剪比例
                .withAspectRatio(1F, 1F)
                .useRation(1.0F);

        UCrop.Options options = new UCrop.Options();
        // The toolbar and the status bar share one dark color, with white toolbar widgets.
        int toolbarColor = Color.parseColor("#393a3e");

        int statusBar = Color.parseColor("#393a3e");

        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBar);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);

        // Output is JPEG at quality 90, capped at 200 by 200 by withMaxResultSize below, with a
        // fixed 1:1 frame and a circular dim layer.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG.name());
        options.isDragFrame(false);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);

        options.setFreeStyleCropEnabled(false);

        options.setConfig(PictureSelectionConfig.getInstance());
        options.setCircleDimmedLayer(true);

        String thumbnailPath = PictureFileUtils.getDiskCacheDir(activity);

        // The crop is written to the disk cache directory, named by the current time in
        // milliseconds followed by extension, so each crop gets a new file.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(thumbnailPath, System.currentTimeMillis() + extension)))
                .withAspectRatio(1, 1);
        uCrop.withOptions(options);
        uCrop.withMaxResultSize(200, 200);
        Intent cropIntent = uCrop.getIntent(this.context);
        // The cropped file returns under REQUEST_CROP_IMAGE and is uploaded from onActivityResult.
        startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);
    }

    /**
     * True when the password flag equals "1", the same test refreshUserInfo uses for the row
     * title.
     */
    public final boolean isDefaultPassword() {
        return TextUtils.equals(userInfo.getPassword(), "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled pick or crop, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGES) {
                if (data != null) {
                    ArrayList<Uri> photos = new ArrayList<>();
                    ClipData clipData = data.getClipData();
                    // A ClipData with items supplies every picked URI; otherwise the single URI
                    // from getData is used.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            photos.add(clipData.getItemAt(i).getUri());
                        }
                    } else {
                        photos.add(data.getData());
                    }
                    if (!photos.isEmpty()) {
                        // ImageSelectorDialog reports the chosen files, and onImagesPicked then
                        // crops the first picked URI.
                        new ImageSelectorDialog(selectedPhotos -> onImagesPicked(photos, selectedPhotos)).start(photos.toArray(new Uri[0]));
                    }
                }
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // UCrop.getOutput reads the cropped file's URI from the result; a null URI skips
                // the upload.
                Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    String path = uri.getPath();
                    // A content-style path is turned into a file path, so that uploadHeadImage can
                    // build a File from it.
                    if (PictureMimeType.isContent(path)) {
                        path = UriUtils.uri2File(Uri.parse(path)).getPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        uploadHeadImage(path);
                    }
                }
            } else if (requestCode == REQUEST_CODE_BINDING_STREET) {
                loadBindingStreet();
            } else if (requestCode == 10002) {
                if (data != null) {
                    // The challenge id from the slide verify screen is attached to the code
                    // request for the stored phone.
                    String challenge = data.getStringExtra("slidingVerifyId");
                    SendCodeParams sendCodeParams = new SendCodeParams();
                    sendCodeParams.setPhone(userInfo.getPhone());
                    sendCodeParams.setCaptchaId(challenge);
                    presenter.sendCode(sendCodeParams);
                }
            } else if (requestCode == 188) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, and only when its MIME type matches the image type;
                // its cut path is the cropped file.
                if (!images.isEmpty() && images.get(0).getMimeType() == PictureMimeType.ofImage()) {
                    uploadHeadImage(images.get(0).getCutPath());
                }
            }
        }
    }

    public final void uploadHeadImage(String path) {
        UploadHeadImgParams uploadHeadImgBeanForm = new UploadHeadImgParams();
        uploadHeadImgBeanForm.setFile(new File(path));
        // The file type is the text after the last dot, so /cache/a.jpg gives jpg. With no dot,
        // lastIndexOf returns -1, the substring starts at 0, and the whole path is used.
        uploadHeadImgBeanForm.setFileType(path.substring(path.lastIndexOf(".") + 1));
        // With content check on, the raw file is uploaded first and HeadImageUploadObserver scans
        // the returned URL. Only a pass calls presenter.uploadHeadImg, with these same params.
        if (AppFeatureConfig.needContentCheck()) {
            // 先上传图片做内容检测，通过后再交给presenter上传
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("file", uploadHeadImgBeanForm.getFile());
            RequestBody body = RequestBuilder2.buildMultipartBody(uploadHeadImgBeanForm.getMapNotNull(), objectHashMap);

            RetrofitManager.getInstance().create(ApiService.class).uploadImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(this.context))
                    .subscribe(new HeadImageUploadObserver(this, uploadHeadImgBeanForm));
        } else {
            presenter.uploadHeadImg(uploadHeadImgBeanForm);
        }
        // The loading dialog is shown after the request starts. It is closed by the error paths,
        // by the scan callback's hit or error, or by handleModifyUserInfoResult.
        DialogUtils.showLoading(this, "正在上传头像...", true, null);
    }

    public final void showSexDialog() {
        // Built once and reused; the visibility check keeps a second tap from showing it again.
        if (sexDialog == null) {
            sexDialog = new CommonDialogFragment.Builder().setLayoutId(R.layout.bottom_choose_image_dialog_layout).setCanceledOnTouchOutside(true).setGravity(Gravity.BOTTOM).setAnimationStyle(R.style.ActionSheetDialogAnimation).setCancelable(true)
                    .create(view -> initSexDialogView(view));
        }
        if (!sexDialog.isVisible()) {
            sexDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * The buttons take their labels from SEX_NAMES in order, and every click, cancel included,
     * goes to onClick.
     */
    public final void initSexDialogView(View view) {
        sexOneButton = (Button) view.findViewById(R.id.line_one);
        sexTwoButton = (Button) view.findViewById(R.id.line_two);
        sexThreeButton = (Button) view.findViewById(R.id.line_three);
        sexOneButton.setText(SEX_NAMES[0]);
        sexTwoButton.setText(SEX_NAMES[1]);
        sexThreeButton.setText(SEX_NAMES[2]);
        sexOneButton.setOnClickListener(this);
        sexTwoButton.setOnClickListener(this);
        sexThreeButton.setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    public final void showNicknameDialog() {
        // A new dialog replaces nickDialog on each open, so cancelRename and saveNickname close
        // the latest one.
        nickDialog = new CommonDialogFragment.Builder().setLayoutId(R.layout.pop_rename).setCancelable(true).setCanceledOnTouchOutside(true).
                create(view -> bindRenameView(view));
        nickDialog.show(getSupportFragmentManager());
    }

    public final void bindRenameView(View view) {
        bindRenameDialog(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void bindRenameDialog(View view) {
        EditText renameText = (EditText) view.findViewById(R.id.name);
        ImageView clearView = (ImageView) view.findViewById(R.id.clear);
        renameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text.
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearView.setOnClickListener(v -> clearEditText(renameText, v));
        view.findViewById(R.id.cancel).setOnClickListener(v -> cancelRename(v));
        view.findViewById(R.id.confirm).setOnClickListener(v -> confirmRename(renameText, v));
    }

    public static void clearEditText(EditText renameText, View v) {
        renameText.setText("");
    }

    public final void cancelRename(View v) {
        nickDialog.getDialog().dismiss();
    }

    public final void confirmRename(EditText renameText, View v) {
        String name = NumberFormatUtils.getInputText(renameText);
        // Empty input shows a hint. A name equal to the trimmed current name shows a prompt
        // instead of saving.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showMessageRes(R.string.me_change_nick_name);
            return;
        }
        if (TextUtils.equals(name, userInfo.getUsername().trim())) {
            // 与当前昵称相同
            showNicknameChangedPrompt(getString(R.string.string_nick_name_chang_prompt));
            return;
        }

        // With content check on, the name must pass the server check and then the scan before
        // saveNickname runs.
        if (AppFeatureConfig.needContentCheck()) {
            checkNicknameRemote(name);
        } else {
            saveNickname(name);
        }
    }

    public final void checkNicknameRemote(String name) {
        BaseParam param = new BaseParam();
        HashMap<String, String> hashMap = param.getMapNotNull();
        hashMap.put("txt", name);
        // A success response leads on to the scan. A failed response shows the violation toast and
        // leaves the rename dialog open. A request error is only printed.
        RetrofitManager.getInstance().create(ApiService.class).checkText(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        if (response.isSuccess()) {
                            checkNicknameSafety(name);
                        } else {
                            ToastUtils2.showText("昵称违规，请更换后再试！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void checkNicknameSafety(String name) {
        // Scan callbacks are moved to the UI thread before they touch the dialog. A hit or an
        // error closes the rename dialog and shows a message; a pass saves the name.
        AliContentScanUtils.scanText(new LocalDataManager(AppContextUtils.getAppContext()).getAliToken(), name, new ImageCheckCallback() {
            @Override
            public void onHit(String result, String msg) {
                runOnUiThread(this::showViolationError);
            }

            @Override
            public void onError(String fault, String msg) {
                runOnUiThread(() -> showError(fault));
            }

            @Override
            public void onPass(String result) {
                runOnUiThread(() -> acceptNickname(name));
            }

            public final void acceptNickname(String name) {
                saveNickname(name);
            }

            public final void showViolationError() {
                nickDialog.dismiss();
                ToastUtils2.showText("昵称违规，请更换后再试！");
            }

            public final void showError(String fault) {
                nickDialog.dismiss();
                ToastUtils2.showText(fault);
            }
        });
    }

    public final void saveNickname(String name) {
        // The view and userInfo change before the server answers. handleModifyUserInfoResult then
        // records the name as unaudited with status 1.
        nickView.setText(name);
        userInfo.setUsername(name);
        ModifyUserInfoParams ModifyUserInfoBeanForm = new ModifyUserInfoParams();
        ModifyUserInfoBeanForm.setUserName(name);
        presenter.modifyUserInfo(ModifyUserInfoBeanForm);
        nickDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Button order matches SEX_NAMES and the stored sex values 0, 1 and 2. Each choice closes
        // the dialog, updates the row and sends the whole record through saveUserInfo.
        if (v.getId() == R.id.line_one) {
            sexDialog.dismiss();
            sexView.setText(SEX_NAMES[0]);
            userInfo.setSex(0);
            saveUserInfo();

        } else if (v.getId() == R.id.line_two) {
            sexDialog.dismiss();
            sexView.setText(SEX_NAMES[1]);
            userInfo.setSex(1);
            saveUserInfo();

        } else if (v.getId() == R.id.line_three) {
            sexDialog.dismiss();
            sexView.setText(SEX_NAMES[2]);
            userInfo.setSex(2);
            saveUserInfo();

        } else if (v.getId() == R.id.btnCancel) {
            sexDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the guarded registration in initData2.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onModifyPhoneNum(ModifyPhoneEvent event) {
        // A null event or an empty number is ignored. Otherwise the number is stored and the
        // screen refreshed, which masks it when it has 11 characters.
        if (event != null) {
            if (!TextUtils.isEmpty(event.getPhoneNum())) {
                userInfo.setPhone(event.getPhoneNum());
                UserManager.getInstance().updateUserInfo(userInfo);
                refreshUserInfo();
            }
        }
    }

    public final void loadBindingStreet() {
        // When binding is disabled, the row is hidden and nothing is fetched.
        if (!SiteConfig.isBindingStreetEnabled()) {
            bindingStreetLayout.setVisibility(View.GONE);
        } else {
            bindingStreetLayout.setVisibility(View.VISIBLE);
            BaseParam param = new BaseParam();
            HashMap<String, String> hashMap = param.getMapNotNull();
            RetrofitManager.getInstance().create(ApiService.class)
                    .getBindRankModularData(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(activity))
                    .subscribe(new Observer<BindRankModularData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BindRankModularData bindingStreetBean) {
                            // A response without a name is ignored, and bindRankData keeps its
                            // previous value.
                            if (bindingStreetBean != null && !TextUtils.isEmpty(bindingStreetBean.getRankModilarName())) {
                                bindRankData = bindingStreetBean;
                                if (bindRankData.getCottage() != null && !TextUtils.isEmpty(bindRankData.getCottage().getTitle())) {
                                    // With a cottage title, the row shows the name and the title
                                    // through the street_cottage format; otherwise it shows the
                                    // name alone.
                                    bindingStreetView.setText(getString(R.string.street_cottage, bindRankData.getRankModilarName(), bindRankData.getCottage().getTitle()));
                                } else {
                                    bindingStreetView.setText(bindRankData.getRankModilarName());
                                }

                                LocalDataManager localDataManager = new LocalDataManager(context);
                                BindRankModularData bindRankModularData = localDataManager.getBoundStreet();
                                // The local copy is replaced, and BindStreetEvent posted, only
                                // when none is stored or when the id or state differs. Repeated
                                // loads of the same binding therefore post nothing.
                                if (bindRankModularData == null || !TextUtils.equals(bindingStreetBean.getRankModilarId(), bindRankModularData.getRankModilarId())
                                        || bindingStreetBean.getState() != bindRankModularData.getState()) {
                                    localDataManager.saveBoundStreet(bindingStreetBean);
                                    EventBus.getDefault().post(new BindStreetEvent());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures show the exception message as a toast.
                            ToastUtils2.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public final void showBindingStreetDialog() {
        // The fetched config decides the flow: exactly one template opens BindingStreetActivity
        // directly, and anything else opens BindingStreetDialog. A null config or a failed fetch
        // does nothing.
        RetrofitManager.getInstance().create(ApiService.class).getBindRankModilarConfig("https://www.config.example/json/template.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(new Observer<BindRankModilarConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindRankModilarConfig bindRankModilarConfig) {
                        if (bindRankModilarConfig != null) {
                            List<String> template = bindRankModilarConfig.getTemplate();
                            // 只有一个模板时直接跳转选择页，否则弹窗选择
                            if (template != null && template.size() == 1) {
                                Bundle bundle = new Bundle();
                                String templateString = template.get(0);
                                // Without a loaded binding the id is empty. The title is the
                                // street title when the template equals T_COLOMN_BINDING_STREET,
                                // else the department title. The result returns under
                                // REQUEST_CODE_BINDING_STREET and reloads the row.
                                bundle.putString("KEY_ID", bindRankData != null ? bindRankData.getRankModilarConfigId() : "");
                                bundle.putString("KEY_TITLE", getString(TextUtils.equals(templateString, T_COLOMN_BINDING_STREET) ? R.string.select_street : R.string.select_dept));
                                bundle.putString("KEY_TEMPLATE", templateString);
                                RouteNavigator.startActivityForResult(ModifyInfoActivity.this, "/me/activity/BindingStreetActivity", bundle, REQUEST_CODE_BINDING_STREET);
                            } else {
                                // The dialog gets the current template and config id, or empty
                                // strings when no binding is loaded.
                                BindingStreetDialog bindingStreetDialog = new BindingStreetDialog(
                                        ModifyInfoActivity.this,
                                        bindRankData != null ? bindRankData.getTemplate() : "",
                                        bindRankData != null ? bindRankData.getRankModilarConfigId() : ""
                                );
                                bindingStreetDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe
    public void onModifyPwd(ModifyPwdEvent event) {

        // A password change ends the session. Login data and the cached user are cleared,
        // listeners get a null login event, and the login page opens.
        AppLogoutHelper.INSTANCE.clearLoginData();
        UserManager.getInstance().updateUserInfo(null);
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        RouteNavigator.navigateToLoginThenFinish(this, null, this);
    }


    /**
     * The index equals the sex value stored on the record.
     */
    public static final String[] SEX_NAMES = {"保密", "男", "女"};


    /**
     * Clickable rows bound in initViews.
     */
    public View headLayout;
    public View nickLayout;
    public View sexLayout;
    public View bindLayout;
    public View modifyPwdLayout;

    public final void onImagesPicked(ArrayList<Uri> images, List<JsMediaFile> selectedPhotos) {
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            // The extension comes from the first selected file, while the crop uses the first URI
            // picked in the system picker. A null or empty selection does nothing.
            String extension = PictureMimeType.getLastImgType(selectedPhotos.get(0).getPath());
            startImageCrop(images.get(0), extension);
        }
    }
}
