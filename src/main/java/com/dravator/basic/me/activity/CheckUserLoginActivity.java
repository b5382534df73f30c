/*
 * Asks the signed-in user to re-enter their password, showing their avatar and masked phone
 * number. initData2 binds the views, attaches a secure on-screen keyboard and wires the buttons.
 * initListeners enables the login button only for 6 to 14 characters of input. submitPassword
 * sends the hashed text to checkPassword on an IO thread and handles the reply on the main thread.
 * Success schedules the XuanChengUtils check, stores the XcESSCIsAuthenticated flag and closes;
 * status 20001 logs out of XuanChengService and closes after 300 ms, while backToService decides
 * whether onBackPressed logs out first.
 */
package com.dravator.basic.me.activity;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.service.XuanChengService;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.utils.XuanChengUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.user.CheckPassParam;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;

import app.state.UserManager;
import app.network.ApiService;
import keyboard.SafeKeyboardTouchListener;
import app.channel.RouteNavigator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/me/CHECK_USER_LOGIN")
public class CheckUserLoginActivity extends BaseActivity {
    public ImageButton backButton;
    public ImageView headImage;
    public TextView phoneText, findPwdText;
    public ClearableEditText passwordEdit;
    public Button btnLogin;

    /**
     * Read from UserManager in initData2, which dereferences it and its phone at once, so both
     * must be non-null when the screen opens.
     */
    public UserInfoBean userInfo;

    /**
     * When true, onBackPressed logs out of XuanChengService before leaving; only the status-20001
     * reply clears it, because that reply has already logged out.
     */
    public boolean backToService = true;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_check_user_login;
    }

    @Override
    public void initData2() {
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays
        // while the password field is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Views are looked up in floatView, inherited from BaseActivity, so it must already hold
        // the inflated layout when initData2 runs.
        headImage = floatView.findViewById(R.id.iv_user_head);
        phoneText = floatView.findViewById(R.id.tv_phone);
        findPwdText = floatView.findViewById(R.id.find_pwd);
        passwordEdit = floatView.findViewById(R.id.et_user_pwd);
        btnLogin = floatView.findViewById(R.id.btn_login);
        // initListeners uses passwordEdit and btnLogin, so it must run after both are found above.
        initListeners();
        // The password field gets a secure keyboard with a fixed key order and no vibration; the
        // keyboard type and input mode values are passed as they stand.
        SafeKeyboard safeKeyboard = SafeKeyboard.with(this).setRandomKeys(false).setVibrate(false)
                .bindEditText(passwordEdit).setKeyboardType(6).setInputMode(2).build();
        // The touch listener receives the same keyboard instance and the same type value, 6, as
        // the builder above.
        passwordEdit.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 6));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });

        findPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateTo("/me/FindPwdActivity");
            }
        });

        userInfo = UserManager.getInstance().getUserInfo();
        // The avatar is loaded as a circle only when a URL is present; otherwise the layout's own
        // image stays.
        if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
            ImageLoader.loadWithPlaceholder(ImageLoader.TYPE_CIRCLE, this, headImage,
                    userInfo.getHeadimg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        }
        // hide the middle four digits of the phone number
        String phone = userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // For 13812345678 the pattern yields 138****5678; a string with no run of eleven digits is
        // shown unchanged.
        phoneText.setText(phone);

    }

    public void submitPassword() {
        // The text is taken as typed, without the trim that the length check in initListeners
        // applies.
        String pwdCipher = passwordEdit.getText().toString();
        CheckPassParam param = new CheckPassParam();
        // The field text is sent as its MD5 hash, the form the server checks the password in.
        param.setPassword(AppFeatureConfig.getMd5(pwdCipher));
        // The reply is observed on the main thread, so onNext can touch views and call finish
        // directly; the compose step ties the subscription to this activity through
        // RxLifecycleUtils.
        RetrofitManager.getInstance().createService(ApiService.class).checkPassword(param.getMapNotNull())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindActivityLifecycle(CheckUserLoginActivity.this))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        if (response.isSuccess()) {
                            // The check is scheduled and the flag stored before finish(), so both
                            // are in place when the screen closes.
                            XuanChengUtils.INSTANCE.scheduleCheck(CheckUserLoginActivity.this);
                            SpCache.putBoolean2(getApplicationContext(), "XcESSCIsAuthenticated", true);
                            finish();
                        } else {
                            // Every failure shows the server's message; only status 20001 also
                            // logs out and closes the screen.
                            HToast.show(response.msg);
                            if(response.status == 20001){
                                Object service = ARouter.getInstance().navigation(XuanChengService.class);
                                ((XuanChengService)service).logoutXuancheng();

                                // Cleared so that a back press during the 300 ms before finish()
                                // does not call logoutXuancheng a second time.
                                backToService = false;
                                // The delayed finish is posted through the password field, so it
                                // runs on the main thread 300 ms later.
                                getPasswordEdit(CheckUserLoginActivity.this).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },300);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed: the screen stays open and the button keeps its
                        // state, so the user can submit again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static ClearableEditText getPasswordEdit(CheckUserLoginActivity activity) {
        return activity.passwordEdit;
    }

    private void initListeners() {
        // The back button is routed to onBackPressed so it gets the same logout handling as the
        // system back key.
        backButton = floatView.findViewById(R.id.left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked on the trimmed text: "  abc12 " trims to 5 characters and
                // disables the button, while 6 to 14 characters enable it.
                String content = getPasswordEdit(CheckUserLoginActivity.this).getText().toString().trim();
                if (TextUtils.isEmpty(content) || content.length() < 6
                        || content.length() > 14) {
                    // The button background must be a GradientDrawable or these casts throw;
                    // disabled uses login_btn_unselect_check_pass, enabled the app's theme colour.
                    btnLogin.setEnabled(false);
                    ((GradientDrawable) btnLogin.getBackground()).setColor(getResources()
                            .getColor(R.color.login_btn_unselect_check_pass));
                } else {
                    btnLogin.setEnabled(true);
                    ((GradientDrawable) btnLogin.getBackground()).setColor(AppThemeInstance.getInstance().getThemeColor());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving by back logs out of XuanChengService unless a status-20001 reply already did so.
        if(backToService){
            Object service = ARouter.getInstance().navigation(XuanChengService.class);
            ((XuanChengService)service).logoutXuancheng();
        }
        super.onBackPressed();
    }
}
