/*
 * Lets the user pick one entry from a server list filtered by a template, and then either bind to
 * it or drill into its child entries. initArguments reads the title and template, initWidgets
 * builds the title bar, the adapter and the search filter, and initData requests the list that
 * handleModialrList turns into nodes. Clicking an entry with cottages opens BindingCottageActivity
 * for a result, and an OK result from it is passed back to this screen's caller. Clicking any
 * other entry shows a confirm dialog whose listener calls requestBindStreet, and a successful
 * reply ends in bindSuc.
 */
package com.dravator.basic.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.model.params.user.BindRankModilarParam;
import com.dravator.basic.dao.model.params.user.TownParam;
import com.dravator.basic.dao.model.response.user.RankModilarData;
import com.dravator.basic.dao.model.response.user.TownListResponse;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityBindingStreetBinding;
import com.dravator.basic.me.widget.tree.TreeNode;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.network.ApiService;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import app.dialog.CommonDialog;
import adapter.TreeAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/me/activity/BindingStreetActivity")
public class BindingStreetActivity extends BaseTitleActivity<ActivityBindingStreetBinding> {
    /**
     * Read from the KEY_TITLE and KEY_TEMPLATE extras. The template filters the response, is sent
     * with the list request and is returned in the bind result.
     */
    public String title,template;
    /**
     * The adapter is given this same list instance, so refilling it and calling
     * notifyDataSetChanged updates the view.
     */
    public final List<TreeNode> nodes = new ArrayList<>();
    /**
     * Keyed by node id and filled only by refreshNodeMap, which puts entries but never removes
     * them, so ids from an earlier load stay in the map.
     */
    public final HashMap<Long, TreeNode> nodeMap = new HashMap<>();
    public TreeAdapter adapter;
    /**
     * Set on each item click and read later by bindSuc and the dialog listener. It is null until
     * the first click.
     */
    public TreeNode selectedNode;
    /**
     * Holds the full data of every kept entry so that a clicked node can be matched back to it by
     * id.
     */
    public List<RankModilarData> dataList = new ArrayList<>();
    @Override
    public boolean initArguments(Bundle bundle) {

        // A null bundle leaves both fields null. A null template then matches only entries whose
        // template is also null.
        if (bundle != null) {
            title = bundle.getString("KEY_TITLE");
            template = bundle.getString("KEY_TEMPLATE");
        }
        return super.initArguments(bundle);
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the adapter rather than from nodes, because a search filter can make the
        // visible positions differ from the list indices.
        selectedNode = (TreeNode) adapter.getItem(position);
        RankModilarData parcelable = null;
        // The loop has no break, so if two entries share an id, the last one wins.
        for (RankModilarData bean : dataList) {
            if (bean.getId() == selectedNode.getId()) {
                parcelable = bean;
            }
        }
        // A node with no matching data entry is ignored.
        if (parcelable == null) {
            return;
        }
        List<RankModilarData.CottagesBean> villages = parcelable.getModilarrankCottageVos();
        // An entry with a non-empty cottage list opens the child screen with request code 0, and
        // the result is handled in onActivityResult. An entry with a null or empty list asks to
        // bind the entry itself.
        if (villages != null && villages.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_DATA", parcelable);
            RouteNavigator.startActivityForResult(BindingStreetActivity.this, "/me/activity/BindingCottageActivity", bundle, 0);
        } else {
            String content = getString(R.string.bind_town_street_confirm, selectedNode.getName());
            new CommonDialog.CommonDialogBuilder(this)
                    .setContentTextSize(14)
                    .setContentPadding(40, 100, 40, 80)
                    .setContent(content)
                    .setButtonTextColor(R.color.tab_text_normal)
                    .setListener(new BindingStreetDialogListener(this))
                    .build().show();
        }
    }

    /**
     * Must run after nodes is refilled, so that the map and the adapter see the new entries.
     */
    private void refreshNodeMap() {
        for (TreeNode node : nodes) {
            nodeMap.put(node.getId(), node);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
        titleBar.setLeftBtn(getString(R.string.cancel), 0, this::onCancelClick);
        titleBar.setLeftBtnTextColor(ContextCompat.getColor(this, R.color.tab_text_normal));
        // Level 0 with the shared nodes list and map. The list is still empty here and is filled
        // when the request in initData returns.
        adapter = new TreeAdapter(this, nodes, nodeMap);
        adapter.setLevel(0);
        binding.listView.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is refiltered on every edit, including when the field is
                // cleared.
                adapter.filter(s.toString());
            }
        });
        binding.listView.setOnItemClickListener((parent, view, position, id) ->
                onItemClicked(parent, view, position, id));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Built from the template read in initArguments. Its map becomes the request parameters.
        TownParam param = new TownParam(template);
        // The request runs on the io scheduler, its result is delivered on the main thread, and it
        // is composed with a lifecycle binding for this activity.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getTownList(param.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(new Observer<TownListResponse>() {
                    @Override
                    public void onNext(TownListResponse response) {
                        // A null response leaves the current list and view state unchanged. Errors
                        // are dropped because onError is empty.
                        if (response != null) {
                            List<RankModilarData> list = response.getList();
                            handleModialrList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is forwarded unchanged and this screen
        // closes. Any other result keeps the user here.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // Keeps only the entries of the current template; the list position is the index in the full response.
    public void handleModialrList(List<RankModilarData> result) {
        // A null or empty result shows the empty view without clearing the existing nodes.
        if (result != null && result.size() > 0) {
            nodes.clear();
            for (int i = 0; i < result.size(); i++) {
                RankModilarData node = result.get(i);
                // TextUtils.equals is null-safe. For example, in a response of three entries where
                // only index 2 matches, one node is built and it carries position 2.
                if (!TextUtils.equals(template, node.getTemplate())) {
                    continue;
                }
                dataList.add(node);
                TreeNode treeNode = new TreeNode(node.getId(), false, node.getDisplayName(), 0L, false, true, i);
                nodes.add(treeNode);
            }
            // A non-empty response in which no entry matches the template still shows the empty
            // view.
            if (nodes.size() > 0) {
                emptyLoad.showContent();
            } else {
                emptyLoad.showEmpty();
            }
            refreshNodeMap();
        } else {
            emptyLoad.showEmpty();
        }
    }

    public void bindSuc() {
        Intent intent = new Intent();
        // The id is sent as a string, alongside the template, so the caller can tell which list it
        // came from.
        intent.putExtra("KEY_ID", String.valueOf(selectedNode.getId()));
        intent.putExtra("KEY_TEMPLATE", template);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes an int id. The dialog listener narrows the node's long id to get it.
     */
    public final void requestBindStreet(int id) {
        BindRankModilarParam param = new BindRankModilarParam(id);
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .bindRankModilar(param.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a successful reply closes the screen. A failure, a null reply or an
                        // error leaves it open with no message.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            bindSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onPause() {
        // Hides the keyboard of the search field before the base pause logic runs.
        DeviceUtils.hideSoftKeyboard(this, binding.etSearch);
        super.onPause();
    }
}
