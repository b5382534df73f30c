/*
 * Collects the user's ID details before liveness and sends the flow to the activity that fits the
 * auth mode. The cert-token response, passed as "authRequestContent", decides which input groups
 * GaInputDataPage shows and which count as already valid; conceal info prefills the name and ID
 * number. On submit, the entered values and the mode go into authData. Both are put into the
 * extras that GaAuthBaseActivity.parseArguments reads, the mode's activity is started, and this
 * screen finishes. Exiting reports 10005, and an unknown mode reports 4102.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.base.BasePageActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthDataBean;
import cn.obdavio.sdk.zallero.page.GaInputDataPage;
import zallero.util.WaKeyboardController;

import java.util.Iterator;
import java.util.List;

public class GaAuthInputDataActivity extends BasePageActivity implements GaInputDataPage.OnSubmitListener {

    /**
     * Created once, filled in onSubmit and passed on as the "GaAuthIdInfoExtra" extra.
     */
    public final GaAuthDataBean authData = new GaAuthDataBean();
    public GaAuthCheckCertTokenResp certTokenResp;
    public View.OnClickListener exitListener;

    @Override
    public void onBackPressed() {
        // When the custom keyboard is open, back first closes it; only the next back press asks
        // whether to exit.
        if (keyboardController != null && keyboardController.keyboardShown) {
            keyboardController.hideKeyboard();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the cert-token response is restored; authData is filled again at the next submit.
        certTokenResp = savedInstanceState.getParcelable("saveGaAuthInputEntity");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("saveGaAuthInputEntity", certTokenResp);
        super.onSaveInstanceState(outState);
    }

    public final void showExitDialog() {
        showDialog(getString(R.string.wa_exit_auth_flow), null, null, exitListener, null, true, true);
    }

    @Override
    public void onPageAttached(BasePage page) {

    }

    @Override
    public void initServices() {
        // When certTokenResp is null, the page keeps the visibility its groups start with.
        GaInputDataPage inputDataPage = new GaInputDataPage(this);
        if (null != certTokenResp) {
            List<String> needInfoList = certTokenResp.getNeedInfo();
            final GaAuthCheckCertTokenResp.ConcealInfo concealInfo = certTokenResp.getConcealInfo();
            // With conceal info, the ID number and name fields are always shown and prefilled. The
            // date field appears if the list is null or either date is requested; otherwise it is
            // marked valid.
            if (concealInfo != null) {
                inputDataPage.contentGroup.setVisibility(View.VISIBLE);
                inputDataPage.nameGroup.setVisibility(View.VISIBLE);
                if (needInfoList == null || needInfoList.contains("idStartDate") || needInfoList.contains("idEndDate")) {
                    inputDataPage.validityGroup.setVisibility(View.VISIBLE);
                } else {
                    inputDataPage.periodValid = true;
                }
                String fullName = concealInfo.getFullName();
                if (fullName != null) {
                    inputDataPage.nameEdit.setText(fullName);
                }
                String idNum = concealInfo.getIdNum();
                if (idNum != null) {
                    inputDataPage.idEdit.setText(idNum);
                }
            } else {
                // Each known needInfo key reveals one group, both date keys reveal the validity
                // group, and unknown keys are ignored. For example, ["idNum","idEndDate"] shows
                // the ID and validity groups and hides the name group.
                if (needInfoList != null && needInfoList.size() != 0) {
                    for (Iterator<String> it = needInfoList.iterator(); it.hasNext(); ) {
                        String s = it.next();
                        if ("idNum".equals(s)) {
                            inputDataPage.contentGroup.setVisibility(View.VISIBLE);
                        } else if ("fullName".equals(s)) {
                            inputDataPage.nameGroup.setVisibility(View.VISIBLE);
                        } else if ("idStartDate".equals(s)) {
                            inputDataPage.validityGroup.setVisibility(View.VISIBLE);
                        } else if ("idEndDate".equals(s)) {
                            inputDataPage.validityGroup.setVisibility(View.VISIBLE);
                        }
                    }
                    // Hidden fields need no input, so they count as valid
                    if (inputDataPage.contentGroup.getVisibility() == View.GONE) {
                        // Example: when the name group stays hidden, nameValid is set to true, so
                        // the name field cannot block submission.
                        inputDataPage.idValid = true;
                    }
                    if (inputDataPage.nameGroup.getVisibility() == View.GONE) {
                        inputDataPage.nameValid = true;
                    }
                    if (inputDataPage.validityGroup.getVisibility() == View.GONE) {
                        inputDataPage.periodValid = true;
                    }
                } else {
                    // A null or empty list shows all three groups and sets no valid flag, so each
                    // field is checked.
                    inputDataPage.contentGroup.setVisibility(View.VISIBLE);
                    inputDataPage.nameGroup.setVisibility(View.VISIBLE);
                    inputDataPage.validityGroup.setVisibility(View.VISIBLE);
                }
            }

        }
        inputDataPage.setmListner(this);
        inputDataPage.keyboardController = keyboardController;

        // Binds the custom keyboard to the ID number field only.
        WaKeyboardController.KeyTarget idNumTarget = new WaKeyboardController.KeyTarget(
                inputDataPage.idEdit, 10);
        inputDataPage.keyboardController.bindTargets(new WaKeyboardController.KeyTarget[]{idNumTarget});
        showPage(inputDataPage, false);
    }

    @Override
    public boolean parseArguments(Bundle args) {
        // Having the key is enough; the stored value may still be null.
        if (args != null && args.containsKey("authRequestContent")) {
            certTokenResp = args.getParcelable("authRequestContent");
            return true;
        }

        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setVisibility(View.GONE);

        exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports 10005 for the cert token, then closes the screen.
                AuthUtils.sendAuthResult(certTokenResp.getCertToken(), 10005);
                finish();
            }
        };

        View.OnClickListener btnBackListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        // The title back button goes through onBackPressed, so the keyboard rule applies to it
        // too.
        backButton.setOnClickListener(btnBackListener);
    }

    @Override
    public void onSubmit(String idNumber, String idName, String issueDate, String expireDate) {
        final IdInfoEntity info = new IdInfoEntity();
        info.setIdNum(idNumber);
        info.setFullName(idName);
        info.setIdStartDate(issueDate);
        info.setIdEndDate(expireDate);
        // The mode travels with authData so that later steps can read it.
        authData.setAuthMode(certTokenResp.getMode());
        authData.setIdInfo(info);
        Bundle bundle = new Bundle();
        bundle.putParcelable("GaAuthCertTokenExtra", certTokenResp);
        bundle.putParcelable("GaAuthIdInfoExtra", authData);
        Intent gaAuthIntent = new Intent();
        gaAuthIntent.putExtras(bundle);
        // Modes 16 and 64 start GaAuth18Activity, 18 and 66 start GaAuth66Activity, 22 starts
        // GaAuth22Activity, and 79 and 31 start GaAuth79BleActivity. This activity finishes in
        // every branch, so back from the next screen does not return here.
        switch (certTokenResp.getMode()) {
            case 16:
            case 64:
                gaAuthIntent.setClass(this, GaAuth18Activity.class);
                startActivity(gaAuthIntent);
                finish();
                break;
            case 18:
            case 66:
                gaAuthIntent.setClass(this, GaAuth66Activity.class);
                startActivity(gaAuthIntent);
                finish();
                break;
            case 22:
                gaAuthIntent.setClass(this, GaAuth22Activity.class);
                startActivity(gaAuthIntent);
                finish();
                break;
            case 79:
            case 31:
                gaAuthIntent.setClass(this, GaAuth79BleActivity.class);
                startActivity(gaAuthIntent);
                finish();
                break;
            default:
                // Any other mode starts no activity; it reports 4102 for the cert token and
                // closes.
                AuthUtils.sendAuthResult(certTokenResp.getCertToken(), 4102);
                finish();
                break;
        }
    }
}
