/*
 * A screen that collects a name and an ID number, rejects either one when it is empty, and posts
 * both to a real-name authentication endpoint. When the response succeeds and carries an auth URL,
 * that URL is opened. initWidgets sets up the title bar and wires the submit view to
 * onSubmitClick. onSubmitClick validates the input and hands off to submitRealNameAuthentication,
 * which runs the request on an IO thread and handles the result on the main thread, tied to the
 * activity lifecycle.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.user.RealNameAuthenticationBean;
import com.dravator.basic.dao.model.response.user.RealNameAuthenticationResponse;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityRealNameAuthenticationBinding;

import java.util.HashMap;

import app.channel.RouteNavigator;
import app.network.ApiService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/me/RealNameAuthenticationActivity")
public class RealNameAuthenticationActivity extends BaseTitleActivity<ActivityRealNameAuthenticationBinding> {


    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle("实名认证");
        titleBar.setLeftButton("", R.drawable.ic_left_back_black, this::onBackClick);
        binding.tvToIdentify.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        String name = binding.etName.getText().toString();
        String identify = binding.etIdentify.getText().toString();
        // The checks run in order, so with both fields blank only the name toast appears and no
        // request is made. TextUtils.isEmpty treats "  " as non-empty, so whitespace-only input
        // passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(identify)) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        submitRealNameAuthentication(name, identify);
    }

    public final void submitRealNameAuthentication(String name, String identify) {
        // Starts from the entries BaseParam supplies, then adds name and idNo. HashMap.put
        // replaces any earlier value under the same key.
        HashMap<String, String> map = new BaseParam().getMap();
        map.put("name", name);
        map.put("idNo", identify);
        RetrofitManager.getInstance().create(ApiService.class)
                .realNameAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<RealNameAuthenticationResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is the only case that gives the user feedback.
                        ToastUtils.showShort("认证请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RealNameAuthenticationResponse realNameAuthenticationResponse) {
                        // A null response, a non-success flag, a missing obj or an empty authUrl
                        // all end silently, with no toast and no navigation.
                        if (realNameAuthenticationResponse != null && realNameAuthenticationResponse.isSuccess()) {
                            RealNameAuthenticationBean obj = realNameAuthenticationResponse.getObj();
                            if (obj != null && !TextUtils.isEmpty(obj.getAuthUrl())) {
                                RouteNavigator.openUrl(context, obj.getAuthUrl());
                            }
                        }
                    }
                });
    }
}
