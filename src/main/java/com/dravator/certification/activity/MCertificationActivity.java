/*
 * Host screen whose form fragment is chosen by the int extra "authenticate_type": 1 gives the
 * company form, 2 the personal form and 3 the government form. The whole extras bundle goes to the
 * fragment, and the title comes from the "title" extra. The fragment is added to fl_container
 * under the tag "fragment_tag", and onActivityResult finds it again by that tag to pass on every
 * activity result.
 */
package com.dravator.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.modle_media_certification.R;

@Route(path = "/mc/activity/MCertificationActivity")
public class MCertificationActivity extends BaseActivity {

    public static final int ID_CARD_LENGTH = 18;
    public static final long DURATION = 1000 * 60;
    public static final long INTERVAL = 1000;

    public ImageView backImage;
    public TextView titleText;
    public View backButtonView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_media_certification;
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        backImage.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            titleText.setText(extras.getString("title"));
            // getInt returns 0 when the key is absent, so no fragment is added for a missing type
            // or any value outside 1 to 3, and the screen shows only its title bar.
            int authenticateType = extras.getInt("authenticate_type");
            Fragment fragment = null;
            switch (authenticateType) {
                case 1:
                    // ARouter's navigation on a fragment route returns a new fragment instance
                    // that receives the extras as arguments.
                    fragment = (Fragment) ARouter.getInstance().build("/mc/activity/McCompanyFragment").with(extras).navigation();
                    break;
                case 2:
                    fragment = (Fragment) ARouter.getInstance().build("/mc/activity/McPersonalFragment").with(extras).navigation();
                    break;
                case 3:
                    fragment = (Fragment) ARouter.getInstance().build("/mc/activity/McGovernmentFragment").with(extras).navigation();
                    break;
            }
            if (fragment != null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.fl_container, fragment, "fragment_tag");
                transaction.commitAllowingStateLoss();
                transaction.show(fragment);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on the tag used in initData2, so results reach the form fragment even though this
        // activity started no request itself.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag("fragment_tag");
        fragmentByTag.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * left_btn is bound twice, as backImage for visibility and as backButtonView for the click
     * that finishes the screen.
     */
    private void bindViews(View view) {
        backImage = view.findViewById(R.id.left_btn);
        titleText = view.findViewById(R.id.title_tv);
        backButtonView = view.findViewById(R.id.left_btn);
        backButtonView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    private void onClick(View view) {
        int vid = view.getId();
        if (R.id.left_btn == vid) {
            finish();
        }
    }
}
