/*
 * Lists translation messages for the bound phone number page by page and opens a detail page on
 * tap. loadMessages is the single entry for first load, refresh and load-more. With a bound phone
 * it builds UserPhoneListParams from the phone and pageNum and asks TranslationMsgPresenter,
 * creating it on first use; without one it stops the refresh and shows no-data. Results arrive in
 * handleTranslationMsgList and failures in handleError.
 */
package me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.model.params.user.UserPhoneListParams;
import com.dravator.basic.dao.model.response.user.TranslationMsgListBean;
import com.dravator.basic.dao.presenter.user.TranslationMsgPresenter;
import com.dravator.basic.dao.wrapper.user.TranslationMsgWrapper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.channel.RouteNavigator;
import adapters.TranslationMessageAdapter;
import app.state.UserManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
@Route(path = "/me/TranslationMessageFragment")
public class TranslationMessageFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> implements TranslationMsgWrapper.View {

    /**
     * Set by setPresenter or created on first use inside loadMessages; null until one of these
     * runs.
     */
    public TranslationMsgPresenter presenter;

    public final void loadMessages() {
        // The phone is checked on every call, so if the phone is no longer bound, a later refresh
        // or load-more ends with the no-data view instead of a request.
        if (UserManager.getInstance().isPhoneBound()) {
            if (presenter == null) {
                presenter = new TranslationMsgPresenter(context, this);
            }
            UserPhoneListParams phoneListParams = new UserPhoneListParams();
            phoneListParams.setPhone(UserManager.getInstance().getPhone());
            phoneListParams.setPageNum(pageNum);
            presenter.getTranslationMsgList(phoneListParams);
        } else {
            finishRefreshLayout();
            emptyLoad.showNoData();
        }
    }


    @Override
    public void setPresenter(TranslationMsgWrapper.Presenter presenter) {
        // Casts the wrapper presenter to the concrete type, so only a TranslationMsgPresenter can
        // be injected.
        this.presenter = (TranslationMsgPresenter) presenter;
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new ItemDividers.Builder2(context).sizeRes(R.dimen.size_0_5).colorRes(R.color.theme_small_bg_color).showLastDivider().build();

    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new TranslationMessageAdapter();
    }

    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        // Ends the refresh and shows no-data, whatever rows are already listed.
        finishRefreshLayout();
        emptyLoad.showNoData();
    }

    @Override
    public void handleTranslationMsgList(List<TranslationMsgListBean> list) {
        // An empty page shows no-data only on refresh; on load-more the listed rows stay and
        // load-more is stopped.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                emptyLoad.showNoData();
            } else {
                noMoreData(true);
            }
        } else {
            if (isRefresh) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        }
        // Runs after either branch, so the refresh or load-more animation stops in every case.
        finishRefreshLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadMessages();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Bundle bundle = new Bundle();
        // The detail page receives only the message id, under the key "id".
        bundle.putString("id", ((TranslationMsgListBean) adapter.getItem(position)).getId());
        RouteNavigator.navigateWithBundle("/me/MyCKXXMsgDetailActivity", bundle);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMessages();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadMessages();
    }
}
