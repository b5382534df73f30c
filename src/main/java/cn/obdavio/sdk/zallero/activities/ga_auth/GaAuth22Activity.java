/*
 * Step for mode 22: the user first types a code on an InputRzmPage, then the portrait is captured.
 * The entered code is stored in authData. Once camera permission is granted, the safety check
 * starts. The two-step title bar swaps its states as the pages change.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.Manifest;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.InputRzmPage;
import cn.obdavio.sdk.zallero.page.LvdtFailPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;

import consumers.ValueConsumer;

public class GaAuth22Activity extends GaAuthBaseActivity {

    public InputRzmPage inputRzmPage;

    @Override
    public void onBackPressed() {
        // Back first closes an open keyboard, and only asks to exit when no keyboard is showing.
        if (keyboardController != null && keyboardController.keyboardShown) {
            keyboardController.hideKeyboard();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onPageAttached(BasePage page) {
        if (page instanceof InputRzmPage) {
            // The input page gets the initial state pair. Any of the three later pages swap the
            // pair, and other pages leave the bar as it is.
            titleBar.setTitleStates(10, 11);
        } else if (page instanceof LvdtFailPage ||
                page instanceof LvdtSuccPage ||
                page instanceof AuthResultPage) {
            titleBar.setTitleStates(11, 10);
        }
    }

    public final void setupInputPage() {
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(null);

        // The page is built once and reused, but its flags and listener are set again on every
        // call.
        if (inputRzmPage == null) {
            inputRzmPage = new InputRzmPage(this);
            inputRzmPage.setTips(getString(R.string.wa_input_eight_rzm));
        }
        inputRzmPage.verified = true;
        // The next button stays disabled and hidden, so the code only arrives through the
        // listener, fed by the input helper bound to the keyboard controller.
        inputRzmPage.btnNext.setEnabled(false);
        inputRzmPage.btnNext.setVisibility(View.GONE);
        inputRzmPage.setNextListener(new ValueConsumer() {
            @Override
            public void accept(Object value) {
                String authCode = (String) value;
                authData.setAuthCode(authCode);
                // If requestPermissions2 returns false, the stored code is kept but the safety
                // check does not start here.
                if (requestPermissions2(new String[] { Manifest.permission.CAMERA })) {
                    startSafetyCheck();
                }
            }
        });
        inputRzmPage.bindInputHelper(keyboardController);
        showPage(inputRzmPage, false);
    }

    @Override
    public void initServices() {
        super.initServices();
        // The base setup runs first, so authData, titleBar and keyboardController exist before the
        // page uses them.
        setupInputPage();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        titleBar.setTitles(
                getString(R.string.wa_label_check_rzm),
                getString(R.string.wa_label_capture_portrait),
                null
        );
        titleBar.setTitleStates(10, 11);
    }
}
