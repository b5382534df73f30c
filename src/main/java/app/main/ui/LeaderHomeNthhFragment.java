/*
 * Shows a routed fragment for the leader home screen. It hides the base title bar and divider and
 * reads a "channel" parcelable from its arguments. It builds a LeaderHomePresenter in initData and
 * asks it for the first leader channel on every lazy-load resume. The result and error callbacks
 * have empty bodies, so nothing on screen changes when they arrive.
 */
package app.main.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseTitleFragment;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderChannelListResult;
import com.dravator.basic.dao.presenter.main.LeaderHomePresenter;
import com.dravator.basic.dao.wrapper.main.LeaderHomeWrapper;
import com.dravator.basic.main.databinding.FragmentLeaderHomeNthhBinding;

@Route(path = "/main/LeaderHomeNthhFragment")
public class LeaderHomeNthhFragment extends BaseTitleFragment<FragmentLeaderHomeNthhBinding> implements LeaderHomeWrapper.View {

    public LeaderHomePresenter presenter;
    public ChannelBean channel;

    @Override
    public void setPresenter(LeaderHomeWrapper.Presenter presenter) {
        this.presenter = (LeaderHomePresenter) presenter;
    }

    /**
     * Calls through the presenter field, which is set in initData or setPresenter; if neither has
     * run yet, this throws NullPointerException.
     */
    public void getData() {
        presenter.requestFirstLeaderChannel();
    }

    @Override
    public void handleFirstLeaderChannel(LeaderChannelListResult leaderChannelListResult) {

    }

    @Override
    public void handleError(boolean refresh, String ret, int errorCode, String message) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment never claims the back press.
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle must be non-null here; if the "channel" key is absent, channel stays null.
        channel = bundle.getParcelable("channel");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new LeaderHomePresenter(context, this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }


    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        getData();
    }

}
