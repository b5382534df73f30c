/*
 * Loads and shows the detail of one message whose id comes from the saved-state bundle. loadDetail
 * sends the id through Retrofit on an io thread, receives the result on the main thread, and ties
 * the stream to this activity's lifecycle. It acts only on a successful response with a non-null
 * body: it fills the content, time and title, and it shows a check link when the message has a
 * url. Error callbacks and unsuccessful responses leave the views as laid out.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.user.TranslatorMsgDetailBean;
import com.dravator.basic.dao.model.response.user.TranslatorMsgDetailResponse;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.databinding.ActivityMyCkxxMsgDetailBinding;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

import app.network.ApiService;

import app.channel.RouteNavigator;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

@Route(path = "/me/MyCKXXMsgDetailActivity")
public class MyCKXXMsgDetailActivity extends BaseTitleActivity<ActivityMyCkxxMsgDetailBinding> {
    /**
     * Read only in initArguments and sent as the "id" request parameter.
     */
    public String msgId;
    /**
     * Kept in a field so the check link's click listener reads the url at click time.
     */
    public TranslatorMsgDetailBean detailBean;

    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public boolean initArguments(Bundle savedInstanceState) {
        // The id is read only from savedInstanceState. When the bundle is null, msgId stays null
        // and loadDetail puts null under "id".
        if (savedInstanceState != null) {
            msgId = savedInstanceState.getString("id");
        }
        // Returns the base class result unchanged after msgId is set.
        return super.initArguments(savedInstanceState);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // The left button finishes the activity through onBackClick.
        titleBar.setLeftButton(0, com.dravator.basic.me.R.drawable.ic_back_black, this::onBackClick);
        titleBar.setTitle(com.dravator.basic.me.R.string.me_my_msg);
        // Hides the base class divider under the title bar.
        dividerView.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The request starts once per initData call; the view is not filled until the response
        // arrives.
        loadDetail();
    }

    public final void loadDetail() {
        BaseParam baseParam = new BaseParam();
        // Adds "id" to whatever map BaseParam supplies, so the request carries BaseParam's entries
        // plus the message id.
        HashMap<String, String> map = baseParam.getMap();
        map.put("id", msgId);
        // subscribeOn moves the call to an io thread, and observeOn brings onNext back to the main
        // thread, where the views may be touched.
        RetrofitManager.getInstance().create(ApiService.class).getTranslatorMsgDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindActivityLifecycle(this))
                .subscribe(new Observer<TranslatorMsgDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TranslatorMsgDetailResponse response) {
                        // A response that is not a success is ignored, and the views keep their
                        // layout defaults.
                        if (response.isSuccess()) {
                            TranslatorMsgDetailBean obj = response.getObj();
                            if (obj != null) {
                                detailBean = obj;
                                binding.tvContent.setText(detailBean.getContent());
                                binding.tvTime.setText(detailBean.getCreateTime());
                                // The title comes from the source-type code. For example,
                                // sourceType 22 matches case 22, and a code with no case gives an
                                // empty title.
                                binding.tvTitle.setText(getSourceTypeText(detailBean.getSourceType()));
                                // TextUtils here is ARouter's utility. When the url is empty,
                                // tvCheck keeps its layout visibility and has no listener.
                                if (!TextUtils.isEmpty(detailBean.getUrl())) {//存在跳转地址
                                    binding.tvCheck.setVisibility(View.VISIBLE);
                                    // The link text takes the app theme color.
                                    binding.tvCheck.setTextColor(AppThemeInstance.getInstance().getThemeColor());
                                    binding.tvCheck.setOnClickListener((v) -> {
                                        RouteNavigator.openUrl(context, detailBean.getUrl());
                                    });
                                }
                            }
                        }
                    }

                    // Errors are not handled here, so a failed request leaves the screen as laid
                    // out.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取消息标题
     */
    public final String getSourceTypeText(int sourceType) {
        // Matches exact codes, so case order does not matter. Only 11, 12 and 21 to 25 have
        // titles; every other value returns an empty string.
        switch (sourceType) {
            case 21:
                return "任务分发";
            case 23:
                return "任务已通过";
            case 22:
                return "任务未通过";
            case 11:
                return "注册译员成功";
            case 12:
                return "注册译员失败";
            case 24:
                return "任务即将到期提醒";
            case 25:
                return "任务回收";
            default:
                return "";
        }
    }
}
