/*
 * initData2 sets up the back button, the header and the list. It routes a row tap to the detail
 * page, creates the presenter if none exists and requests one page of the reader's posts.
 * handleShotList replaces the rows with the result, and errors show their message. Only page 1 is
 * ever requested; there is no load-more. onDestroy releases the presenter.
 */
package com.dravator.basic.me.shot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.shot.ListParams;
import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.model.response.shot.ShotListResoponse;
import com.dravator.basic.dao.presenter.shot.ShotListPresenter;
import com.dravator.basic.dao.wrapper.shot.ShotListWrapper;
import com.dravator.basic.me.R;

import java.util.ArrayList;

import app.me.adapter.ShotSearchAdapter;
import app.state.UserManager;

/**
 * The signed-in reader's own photo posts, newest first, each with its state; a row opens the
 * post's detail page. Opened from the photo-post list's "my posts" button.
 */
public class MyShotListActivity extends BaseActivity<ShotListPresenter> implements ShotListWrapper.View {

    public RecyclerView recyclerView;
    public ShotSearchAdapter adapter;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyShotListActivity.class));
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_my_shot_list;
    }

    @Override
    public void initData2() {
        ImageButton leftButton = findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.light_house);
        recyclerView = findViewById(R.id.recyclerview_my_shot);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShotSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        // The item is cast to ShotBean. The route path and the "SHOT_ID" key must match what the
        // detail page reads.
        adapter.setItemClickListener((position, item, view) -> ARouter.getInstance()
                .build("/me/ShotDetailActivity")
                .withString("SHOT_ID", ((ShotBean) item).getId())
                .navigation());
        if (presenter == null) {
            presenter = new ShotListPresenter(this, this);
        }
        ListParams params = new ListParams();
        // Always page 1. pageSize is inherited from BaseActivity, so the list holds at most that
        // many posts.
        params.setPageNum(1);
        params.setPageSize(pageSize);
        params.setUserId(UserManager.getInstance().getUserId());
        presenter.requestShotList(params);
    }

    @Override
    public void handleShotList(ShotListResoponse resp) {
        // A null list becomes an empty one, so setItems clears the rows instead of receiving null.
        adapter.setItems(true, resp.getList() == null ? new ArrayList<>() : resp.getList());
    }

    @Override
    public void setPresenter(ShotListWrapper.Presenter presenter) {
        // Any presenter that is not a ShotListPresenter throws ClassCastException here.
        this.presenter = (ShotListPresenter) presenter;
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter after destroy keeps it from being used again.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
