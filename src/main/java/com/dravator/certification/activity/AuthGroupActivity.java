/*
 * Shows a list of groups in an expandable list, lets the user tick groups and returns the ticked
 * ones to the caller. A caller opens it through startAction with the groups already chosen.
 * initData2 binds the views, shows the loading state and asks the presenter for groups, and the
 * presenter answers through handleGetGroup or handleError. The adapter is built and seeded with
 * the incoming selection only after a non-empty answer, so saving does nothing before that. The
 * same extra key carries the selection in and the result out.
 */
package com.dravator.certification.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.subscribe.AuthGroupListBean;
import com.dravator.basic.dao.model.response.subscribe.MediaInfoGroupsBean;
import com.dravator.basic.dao.presenter.subscribe.AuthGroupPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthGroupWrapper;
import com.dravator.modle_media_certification.R;

import adapter.GroupAdapter;

import java.util.ArrayList;

@Route(path = "/mc/activity/AuthGroupActivity")
public class AuthGroupActivity extends BaseActivity<AuthGroupPresenter> implements AuthGroupWrapper.View {

    public ImageButton leftButton;//返回按钮
    public TextView titleText;//标题
    public TextView rightText;//右侧文字
    public ExpandableListView groupList;//折叠列表
    public EmptyLayout emptyLayout;//空页面
    public View dividerLine;//标题下分割线
    /**
     * Same view as leftButton, since both are looked up by R.id.left_btn; the click listener is
     * attached through this field.
     */
    public View leftClickView;//返回点击区域
    public View rightClickView;//保存点击区域

    /**
     * Null until handleGetGroup gets a non-empty list; onClick checks this before saving.
     */
    public GroupAdapter groupAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_auth_group;
    }

    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        rightText = (TextView) view.findViewById(R.id.right_tv);
        groupList = (ExpandableListView) view.findViewById(R.id.elv);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
        dividerLine = view.findViewById(R.id.v_line);
        leftClickView = view.findViewById(R.id.left_btn);
        rightClickView = view.findViewById(R.id.right_tv);

        leftClickView.setOnClickListener(this::onLeftClick);
        rightClickView.setOnClickListener(this::onRightClick);
    }


    private void onLeftClick(View view) {
        onClick(view);
    }

    private void onRightClick(View view) {
        onClick(view);
    }


    /**
     * Routes both title bar clicks by view id. Left closes without setting a result, so the caller
     * gets the default canceled result. Right returns the adapter's current selection with
     * RESULT_OK.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (R.id.left_btn == id) {
            finish();
        } else if (rightText.getId() == id) {
            // A null adapter means the list is still loading, came back empty, or failed, and
            // nothing is returned. In the last two cases the save text is also hidden.
            if (groupAdapter == null) {
                return;
            }
            /**
             *保存结果并返回
             */
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("auth_group_result", groupAdapter.getSelectedGroups());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 打开页面
     * @param activity
     * @param requestCode
     * @param groups 已选分组
     */
    public static void startAction(Activity activity, int requestCode, ArrayList<MediaInfoGroupsBean> groups) {
        Intent intent = new Intent(activity, AuthGroupActivity.class);
        // The incoming selection uses the same key as the result, and handleGetGroup reads it back
        // from getIntent() to preselect groups.
        intent.putParcelableArrayListExtra("auth_group_result", groups);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData2() {
        // Views must be bound before anything below touches these fields, or they are still null.
        bindViews(floatView);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//设置加载数据中
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.mc_choose_group));
        rightText.setText(getString(R.string.mc_save));

        /**
         * 开始获取数据
         */
        presenter.getGroup(new CommonParams());
    }

    @Override
    public void setPresenter(AuthGroupWrapper.Presenter presenter) {
        this.presenter = (AuthGroupPresenter) presenter;
    }

    @Override
    public void handleGetGroup(AuthGroupListBean authGroupListBean) {
        // A null bean, a null list or an empty list all count as no data. The empty state is shown
        // and save and the divider are hidden, so no adapter exists and saving stays impossible.
        if (authGroupListBean == null || authGroupListBean.getList() == null || authGroupListBean.getList().isEmpty()) {//获取内容为空
            emptyLayout.setErrorType(9);
            rightText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            return;
        }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        dividerLine.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        groupAdapter = new GroupAdapter(authGroupListBean);
        // Seeds the adapter with the groups passed in by startAction; if the activity was opened
        // without that extra, the value read here is null.
        groupAdapter.setSelectedGroups(getIntent().getParcelableArrayListExtra("auth_group_result"));
        groupList.setAdapter(groupAdapter);
        groupList.expandGroup(0);
    }

    @Override
    public void handleError(boolean isFormatError, String requestCode, int errorCode, String msg) {
        // Any failed request shows the network error state and hides save, so no selection can be
        // returned.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        rightText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }
}
