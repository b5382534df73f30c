/*
 * Step for modes 66 and 18 when no input is needed. It asks for the camera as soon as services are
 * set up and starts the safety check if permission is granted. Otherwise it logs the failure and
 * shows a fail page with a permission message.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.Manifest;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.LvdtFailPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;

import zallero.util.Logger;

public class GaAuth66Activity extends GaAuthBaseActivity {

    @Override
    public void onPageAttached(BasePage page) {
        // The fail and success pages both keep the initial pair. Only the result page flips it.
        if (page instanceof LvdtFailPage) {
            titleBar.setTitleStates(10, 11);
        } else if (page instanceof LvdtSuccPage) {
            titleBar.setTitleStates(10, 11);
        } else if (page instanceof AuthResultPage) {
            titleBar.setTitleStates(11, 10);
        }
    }

    @Override
    public void initServices() {
        super.initServices();

        if (requestPermissions2(new String[]{Manifest.permission.CAMERA})) {
            startSafetyCheck();
        } else {
            Logger.error("start lvdt fail");
            showFailPage(getString(R.string.wa_init_sdk_fail_need_permission));
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        titleBar.setTitlesFromResources(R.string.wa_label_capture_portrait, R.string.wa_label_auth_result);
        titleBar.setTitleStates(10, 11);
    }
}
