/*
 * Shows one push message: its title, time and body text. initData2 reads the message passed in the
 * intent under "PUSH_DETAIL"; if that message has no content, requestPushDetail fetches it by id
 * through Retrofit and RxJava and fills the views when the reply arrives. The time shown is the
 * scheduled time when isTiming is 1 and the creation time otherwise, in both paths.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.user.PushMessageDetail;
import com.dravator.basic.dao.model.response.user.PushMessageDetailResponse;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.R;

import java.util.HashMap;

import app.network.ApiService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/me/PushDetailActivity")
public class PushDetailActivity extends BaseActivity {
    public View backView;
    public TextView titleView;
    public TextView timeView;
    public TextView detailView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_push_detail;
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        detailView = view.findViewById(R.id.tv_detail);
        backView = view.findViewById(R.id.ib_back);
        backView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    private void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void initData2() {
        initViews(floatView);
        // This key matches the one PushListActivity uses with withParcelable; with no extra, the
        // screen stays empty.
        PushMsgChildEntity pushMsgChildEntity = getIntent().getParcelableExtra("PUSH_DETAIL");
        if (pushMsgChildEntity != null) {
            if (pushMsgChildEntity.getTitle() != null) {
                titleView.setText(pushMsgChildEntity.getTitle());
            }

            if (pushMsgChildEntity.getContent() == null) {
                // In this branch the time and body stay blank until the reply arrives, while the
                // title from the extra is already shown.
                requestPushDetail(pushMsgChildEntity.getId());
            } else {
                // A scheduled message (isTiming 1) shows its timing; any other value shows the
                // creation time; a null value leaves the time view blank.
                if (pushMsgChildEntity.getIsTiming() == 1) {
                    if (pushMsgChildEntity.getTiming() != null) {
                        timeView.setText(pushMsgChildEntity.getTiming());
                    }
                } else {
                    if (pushMsgChildEntity.getCreatetime() != null) {
                        timeView.setText(pushMsgChildEntity.getCreatetime());
                    }
                }


                detailView.setText(pushMsgChildEntity.getContent());
            }
        }
    }

    public void requestPushDetail(String id) {
        BaseParam params = new BaseParam();
        // The id is added to the base parameter map, so the request carries the base parameters
        // plus this id.
        HashMap<String, String> map = params.getMap();
        map.put("id", id);
        RetrofitManager.getInstance().create(ApiService.class)
                .getPushMessageDetail(map)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindActivityLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushMessageDetailResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the views keep whatever the intent extra
                        // supplied.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PushMessageDetailResponse result) {
                        // Unsuccessful replies and null data change nothing; each field replaces
                        // the shown value only when it is non-null.
                        if (result.isSuccess()) {
                            PushMessageDetail detail = result.getData();
                            if (detail != null) {
                                if (detailView != null && detail.getContent() != null) {
                                    detailView.setText(detail.getContent());
                                }

                                if (titleView != null && detail.getTitle() != null) {
                                    titleView.setText(detail.getTitle());
                                }

                                if (timeView != null) {
                                    if (detail.getIsTiming() == 1) {
                                        if (detail.getTiming() != null) {
                                            timeView.setText(detail.getTiming());
                                        }
                                    } else {
                                        if (detail.getCreatetime() != null) {
                                            timeView.setText(detail.getCreatetime());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
