/*
 * Screen that lists the cottages of a RankModilarData passed in under KEY_DATA and lets the user
 * filter them by search text and pick one. Picking opens a confirmation dialog whose
 * CottageConfirmListener calls requestBindCottage with the data's id and the picked node's id. On
 * a successful response the chosen id goes back to the caller as the activity result and the
 * screen closes. The adapter reads the shared nodes list and nodeMap, so both are filled before it
 * is notified.
 */
package com.dravator.basic.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.model.params.user.BindRankModilarParam;
import com.dravator.basic.dao.model.response.user.RankModilarData;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityBindingStreetBinding;
import com.dravator.basic.me.widget.tree.TreeNode;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiService;
import app.channel.StatusBarUtils;
import app.dialog.CommonDialog;
import adapter.TreeAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/me/activity/BindingCottageActivity")
public class BindingCottageActivity extends BaseTitleActivity<ActivityBindingStreetBinding> {

    /**
     * Built in initWidgets over nodes and nodeMap. initData fills those collections later, and
     * refreshNodes notifies the adapter.
     */
    public TreeAdapter treeAdapter;
    public final List<TreeNode> nodes = new ArrayList<>();
    /**
     * Nodes keyed by id, filled by refreshNodes from nodes; if an id repeats, the last node wins.
     */
    public final HashMap<Long, TreeNode> nodeMap = new HashMap<>();
    /**
     * Set only from the KEY_DATA parcelable. Without arguments it stays null and no list is built.
     */
    public RankModilarData rankData;
    /**
     * Node chosen in onItemClick, read later by the confirm listener and by bindSuc.
     */
    public TreeNode selectedNode;

    @Override
    public boolean initArguments(Bundle bundle) {
        if (bundle != null) {
            rankData = bundle.getParcelable("KEY_DATA");
        }
        return super.initArguments(bundle);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, android.graphics.Color.WHITE);
        StatusBarUtils.setTransparentStatusBar(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.select_cottage));
        titleBar.setLeftBtn(getString(R.string.cancel), 0, this::onCancelClick);
        titleBar.setLeftBtnTextColor(ContextCompat.getColor(this, R.color.tab_text_normal));
        treeAdapter = new TreeAdapter(this, nodes, nodeMap);
        treeAdapter.expandToLevel(0);
        binding.listView.setAdapter(treeAdapter);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                treeAdapter.filter(s.toString());
            }
        });
        binding.listView.setOnItemClickListener(this::onItemClick);
    }

    private void onCancelClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When rankData is null, neither showContent nor showEmpty runs.
        if (rankData != null) {
            List<RankModilarData.CottagesBean> modilarrankCottageVos = rankData.getModilarrankCottageVos();
            if (modilarrankCottageVos != null && modilarrankCottageVos.size() > 0) {
                nodes.clear();
                for (int i = 0; i < modilarrankCottageVos.size(); i++) {
                    RankModilarData.CottagesBean cottagesBean = modilarrankCottageVos.get(i);
                    // Each cottage becomes one node built from its id and title, with its list
                    // index i as the last argument.
                    TreeNode cityNode = new TreeNode(cottagesBean.getId(), false, cottagesBean.getTitle(), 0, false, true, i);
                    nodes.add(cityNode);
                }

                if (nodes.size()>0){
                    emptyLoad.showContent();
                }else {
                    emptyLoad.showEmpty();
                }
                refreshNodes();
            } else {
                emptyLoad.showEmpty();
            }
        }
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // The position goes to the adapter, so it resolves against the rows the adapter currently
        // shows after filtering.
        selectedNode = (TreeNode) treeAdapter.getItem(position);
        new CommonDialog.CommonDialogBuilder(this)
                .setTextSize(14)
                .setPadding(40, 100, 40, 80)
                .setMessage(getString(R.string.bind_cottage_confirm, rankData.getDisplayName(), selectedNode.getName()))
                .setTextColor(R.color.tab_text_normal)
                .setListener(new CottageConfirmListener(this))
                .create().show();
    }

    /**
     * 绑定村
     *
     * @param moid      RankModilarData 的 ID
     * @param cottageId 村ID
     */
    public final void requestBindCottage(int moid, int cottageId) {

        // The request runs on the io scheduler, is delivered on the main thread and is tied to the
        // activity lifecycle through RxLifecycleUtils.
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        api.bindRankModilar(new BindRankModilarParam(moid,  cottageId).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(activity))
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(BaseResponse entity) {
                        // Only a non-null, successful response continues. Errors and unsuccessful
                        // responses leave the screen as it is, with no message.
                        if (entity != null && entity.isSuccess()) {
                            bindSuc();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Returns the picked node's id as a string under KEY_ID with the fixed KEY_TEMPLATE value and
     * RESULT_OK, then closes.
     */
    public void bindSuc() {
        Intent intent = new Intent();
        intent.putExtra("KEY_ID", String.valueOf(selectedNode.getId()));
        intent.putExtra("KEY_TEMPLATE", "TCOM018");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Indexes every node by id before notifying, so the adapter sees the map and the list in step.
     */
    public final void refreshNodes() {
        for (TreeNode node : nodes) {
            nodeMap.put(node.getId(), node);
        }
        treeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Hides the keyboard for the search field before the screen pauses.
        DeviceUtils.hideSoftInput(this, binding.etSearch);
        super.onPause();
    }
}
