/*
 * Hosts the vertical short-video list routed as /main/VerticalShortVideoFragment under a title bar
 * with a back button, passing on the shortVideoType it was launched with.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseViewBindingActivity;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityAlreadyPraiseVideoBinding;

/**
 * 已点赞列表：竖屏
 * AlreadyPraiseVideoActivity
 */
@Route(path = "/main/AlreadyPraiseVideoActivity")
public class AlreadyPraiseVideoActivity extends BaseViewBindingActivity<ActivityAlreadyPraiseVideoBinding> {


    /**
     * Stays 0 when there is no bundle or key, since Bundle.getInt defaults to 0.
     */
    public int shortVideoType;

    @Override
    public boolean initArguments(Bundle bundle) {
        if (bundle != null) {
            shortVideoType = bundle.getInt("shortVideoType");
        }
        return super.initArguments(bundle);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        TextView mTitleTv = findViewById(R.id.title_tv);
        mTitleTv.setText(R.string.alreadyPraise);
        ImageButton mBackBtn = findViewById(R.id.left_btn);
        mBackBtn.setVisibility(View.VISIBLE);
        // The left button is hidden by default in this layout's title bar, so it is made visible
        // before being wired to finish.
        mBackBtn.setOnClickListener(this::onBackClick);
        super.initWidgets(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is built through ARouter with shortVideoType as an int argument, then
        // swapped into fragmentContainer.
        Fragment navigation = (Fragment) ARouter.getInstance().build("/main/VerticalShortVideoFragment")
                .withInt("shortVideoType", shortVideoType)
                .navigation();
        switchFragment(R.id.fragmentContainer, navigation);

    }

    private void onBackClick(View v) {
        finish();
    }
}
