/*
 * Shows one tip. initWidget finds the views, and initData creates a BurstPresenter if none was set
 * and asks it for the detail of the BURST_ID argument. The presenter answers through
 * showBurstDetail or handleError. showBurstDetail fills the views found in initWidget, so it must
 * come after it, and it rebuilds the picture list each time it runs.
 */
package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.presenter.burst.BurstPresenter;
import com.dravator.basic.dao.wrapper.burst.BurstWrapper;
import com.dravator.basic.me.R;

/**
 * One news tip of the user's (its id comes as the "BURST_ID" argument): its title, time, state,
 * text, pictures, and the editors' answer once there is one.
 */
@Route(path = "/me/activity/BurstDetailFragment")
public class BurstDetailFragment extends BaseFragment implements BurstWrapper.View {

    /**
     * Set by setPresenter or, if still null, in initData.
     */
    public BurstPresenter presenter;
    public TextView titleView;
    public TextView timeView;
    public TextView stateView;
    public TextView contentView;
    public TextView replyView;
    public LinearLayout picsView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_burst_detail;
    }

    @Override
    public void setPresenter(BurstWrapper.Presenter presenter) {
        this.presenter = (BurstPresenter) presenter;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        stateView = findViewById(R.id.tv_state);
        contentView = findViewById(R.id.tv_content);
        replyView = findViewById(R.id.tv_reply);
        picsView = findViewById(R.id.ll_pics);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new BurstPresenter(attachedContext, this);
        }
        // With no arguments bundle, null is passed as the id.
        presenter.getBurstDetail(getArguments() == null ? null : getArguments().getString("BURST_ID"));
    }

    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        // Only shows the default message; the views keep whatever they showed before.
        ToastUtils2.showInfo(defaultMsg);
    }

    @Override
    public void showBurstDetail(BurstDetailResult burst) {
        titleView.setText(burst.getTitle());
        timeView.setText(burst.getCreateTime());
        // getState is used directly as an index into burst_states, so it must lie between 0 and
        // the array length minus one; state 2 shows the third entry.
        stateView.setText(getResources().getStringArray(R.array.burst_states)[burst.getState()]);
        contentView.setText(burst.getContent());
        // Clears earlier pictures so a second call does not stack them under the first set.
        picsView.removeAllViews();
        // A null picture list adds nothing. Each picture gets a full-width ImageView 160dp high
        // with an 8dp top margin, which is 320px and 16px at density 2.
        for (int i = 0; burst.getPics() != null && i < burst.getPics().size(); i++) {
            ImageView image = new ImageView(attachedContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160));
            params.topMargin = SizeUtils.dp2px(8);
            picsView.addView(image, params);
            ImageLoader.loadImage(0, attachedContext, image, burst.getPics().get(i));
        }
        // Hidden when the reply is null or empty; the text is set either way, so only the
        // visibility depends on the reply.
        replyView.setVisibility(TextUtils.isEmpty(burst.getReply()) ? View.GONE : View.VISIBLE);
        replyView.setText(getString(R.string.burst_reply, burst.getReply()));
    }
}
