/*
 * Step for modes 64 and 16 when no input is needed. It hides the title bar, starts the safety
 * check as soon as services are set up, and startLiveness submits the auth data with the cert
 * token straight away.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.view.View;

import cn.obdavio.sdk.zallero.base.BasePage;

public class GaAuth18Activity extends GaAuthBaseActivity {

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void initServices() {

        super.initServices();

        startSafetyCheck();
    }

    @Override
    public void startLiveness() {
        submitAuthRequest(authData, null, certTokenResp.getCertToken(), null);
    }

    /**
     * There is nothing to update here because the title bar is hidden.
     */
    @Override
    public void onPageAttached(BasePage page) {
    }

    // 忽略传入的标志，始终以 false 显示页面
    @Override
    public void showPage(BasePage page, boolean animate) {
        super.showPage(page, false);
    }
}
