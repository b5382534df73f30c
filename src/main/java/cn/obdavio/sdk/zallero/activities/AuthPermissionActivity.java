/*
 * Runs the consent and permission step in front of an auth flow, then hands off to the matching
 * entry activity. The static start methods pack the request content, the type, the mode (gaAuth
 * only) and the privacy info into extras. onCreate first runs the shared SafetyChecker. Only on
 * success are the views bound, the extras parsed and the consent text built; a failure finishes
 * with the checker's code. Requesting location and camera leads to proceedAuth, which routes by
 * pageType and finishes. Every early exit goes through sendResultAndFinish, which reports a code
 * on both AuthUtils result channels.
 */
package cn.obdavio.sdk.zallero.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.base.BasePageActivity;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;
import zallero.util.PreferenceStore;
import loading.LoadingDialog;
import protocol.ProtocolFragment;
import app.zallero.capture.SafetyChecker;
import authflow.support.AuthUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthPermissionActivity extends BasePageActivity implements View.OnClickListener {

    /**
     * These are requested together. CAMERA is dropped whenever AuthUtils.isNotExcludedMode rejects
     * authMode.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * The type values and extra keys are shared by the start methods and extractIntentArguments.
     * An unknown non-empty type is treated as auth.
     */
    private static final String INIT_TYPE_AUTH = "auth";

    private static final String INIT_TYPE_LVDT = "lvdt";

    private static final String INIT_TYPE_GA_AUTH = "gaAuth";

    /**
     * This key carries a Parcelable AuthRequestContent for auth, but a plain String for gaAuth.
     */
    private static final String INIT_KEY_AUTH_REQUEST_CONTENT = "authRequestContent";

    private static final String INIT_KEY_TYPE = "type";

    private static final String INIT_KEY_LVDT_REQUEST_CONTENT = "lvdtRequestContent";

    private static final String INIT_KEY_PRIVACY = "privacy";

    private static final String INIT_KEY_AUTH_MODE = "authMode";


    /**
     * onRequestPermissionsResult ignores results carrying any other request code.
     */
    private static final int AUTH_REQUEST_CODE = 233;


    public ImageView closeButton;

    public Button startButton;

    public ImageView selectButton;

    public TextView tipText;

    public ImageView authIcon;

    public LinearLayout tipLayout;

    public TextView lvdtTip;

    /**
     * SafetyChecker callbacks are posted through this, so dialog and view work runs on the main
     * looper.
     */
    public Handler mainHandler;

    /**
     * Holds the agreement tick state. While the statement is shown, the start button's enabled
     * state follows it.
     */
    public boolean selected = false;

    /**
     * Recomputed in extractIntentArguments. When true, the tip layout waits for the user; when
     * false, permissions are requested without a tap.
     */
    public boolean showPermissionStatement = true;

    /**
     * While the protocol fragment is overlaid, back closes it instead of leaving the screen.
     */
    public boolean protocolShown = false;

    public SdkPrivacyInfoResp privacyInfo;

    public String pageType;

    /**
     * Set for auth and gaAuth only, so it stays 0 for the lvdt type.
     */
    public int authMode;

    public LvdtRequestContent lvdtContent;

    public AuthRequestContent authContent;

    /**
     * The raw string is also the fallback token in sendResultAndFinish.
     */
    public String gaAuthRequestContent;

    public ProtocolFragment protocolFragment;

    public FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // Back first dismisses the protocol overlay; only with no overlay does it report 10005 and
        // finish.
        if (protocolShown) {
            if (protocolShown) {
                if (protocolFragment != null && protocolFragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(protocolFragment).commitNowAllowingStateLoss();
                }
                protocolShown = false;
            }
            return;
        }
        sendResultAndFinish(10005, null);
    }

    @Override
    public boolean parseArguments(Bundle intentExtras) {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The start button requests permissions, the close icon reports 10005 like back does, and
        // the tick icon flips the agreement.
        int id = view.getId();
        if (id == R.id.btn_start_lvdt) {
            if (showPermissionStatement) {
                requestRequiredPermissions();
            } else {
                requestRequiredPermissions();
            }
        }
        else if (id == R.id.iv_permission_close) {
            sendResultAndFinish(10005, null);
        }
        else if (id == R.id.iv_per_select) {
            toggleAgreement();
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.wa_activity_permission);
        // The handler must exist before initSafetyCheck, because the checker's callbacks post
        // through it.
        mainHandler = new Handler(Looper.getMainLooper());
        // Views are not bound here; initViews and setupContent run only after the safety check
        // succeeds.
        initSafetyCheck();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AUTH_REQUEST_CODE) {
            // A denied camera permission ends the flow with 10008 only in modes that need the
            // camera. A denied location permission never stops the flow here.
            if(AuthUtils.isNotExcludedMode(authMode)) {
                // Empty or mismatched result arrays skip the camera check and fall straight
                // through to proceedAuth.
                if (0 != grantResults.length && permissions.length == grantResults.length) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            sendResultAndFinish(10008, null);
                            return;
                        }
                    }
                }
            }
            proceedAuth();
        }
    }

    @Override
    public void onPageAttached(BasePage page) {

    }

    public final void showProtocol() {
        if (!protocolShown) {
            // The fragment is created once with the protocol URL from privacyInfo, then reused on
            // later taps.
            if (protocolFragment == null) {
                protocolFragment = new ProtocolFragment();
                protocolFragment.url = privacyInfo.getProtocols().getUrl();
            }
            if (!protocolFragment.isAdded()) {
                // commitNowAllowingStateLoss runs the add synchronously, so isAdded is already
                // true on the next call.
                fragmentManager.beginTransaction()
                        .add(R.id.fl_per_sta, protocolFragment, ProtocolFragment.TAG)
                        .commitNowAllowingStateLoss();
            }
            protocolShown = true;
        }
    }

    /**
     * Swaps the tick icon, flips selected, and enables the start button only while ticked.
     */
    public final void toggleAgreement() {
        if (selected) {
            selectButton.setImageResource(R.drawable.wa_permission_no_select);
        } else {
            selectButton.setImageResource(R.drawable.wa_permission_selecred);
        }
        selected = !selected;
        startButton.setEnabled(selected);
    }

    public final void initSafetyCheck() {
        LoadingDialog.create(this)
                .setMessage(getString(R.string.wa_safety_checking_init))
                .show();
        // The checker is a shared instance, so assigning callback replaces any callback set
        // earlier.
        SafetyChecker checker = SafetyChecker.Holder.instance;
        checker.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> {
                    LoadingDialog.dismiss();
                    // initViews parses the extras that setupContent reads, so it must run first.
                    initViews();
                    setupContent();
                });
            }

            @Override
            public void onFailure(int code, String message) {
                mainHandler.post(() -> {
                    LoadingDialog.dismiss();
                    // Finishes with the checker's own code and message.
                    finishWithError(AuthPermissionActivity.this, code, message);
                });
            }
        };
        checker.check();
    }

    public final void setupContent() {
        startButton.setEnabled(selected);
        startButton.setOnClickListener(this);
        //返回
        closeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        //隐私协议
        String lastContent = privacyInfo.getProtocols().getName();

        String fullContent = privacyInfo.getContent() + lastContent;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fullContent);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showProtocolFromLink(AuthPermissionActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AuthPermissionActivity.this, R.color.wa_span_blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping the gray text toggles the agreement, just as the tick icon does.
                onToggleAgreement(AuthPermissionActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AuthPermissionActivity.this, R.color.wa_gray));
                ds.setUnderlineText(false);
            }
        };
        stringBuilder.setSpan(clickableSpan1, fullContent.length() - lastContent.length(), fullContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(clickableSpan2, 0, fullContent.length() - lastContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tapped span from flashing a background colour.
        tipText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));//设置高亮为透明色
        tipText.setText(stringBuilder);
        // ClickableSpan receives taps only with LinkMovementMethod set.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());

        // Only these modes switch the button text and icon; all other modes keep the layout
        // defaults.
        if (authMode == 64 || authMode ==16 || authMode ==192 || authMode ==160 || authMode ==144 || authMode ==29) {
            startButton.setText(R.string.wa_start_auth);
            authIcon.setImageResource(R.drawable.wa_ic_auth_64);
        }

        if (showPermissionStatement) {
            tipLayout.setVisibility(View.VISIBLE);
            if(AuthUtils.isNotExcludedMode(authMode)) {
                lvdtTip.setVisibility(View.VISIBLE);
            } else {
                lvdtTip.setVisibility(View.GONE);
            }
        } else {
            // With no statement to show, the tips are hidden but still take up space (INVISIBLE),
            // and the flow continues without waiting for a tick.
            tipLayout.setVisibility(View.INVISIBLE);
            startButton.setEnabled(true);
            if(!AuthUtils.isNotExcludedMode(authMode)) {
                requestRequiredPermissions();
            } else {
                // In camera modes, an already denied camera ends the flow with 10008 before any
                // request is made.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    LoadingDialog.dismiss();
                    sendResultAndFinish(10008, null);
                    return;
                }
                if (!showPermissionStatement) {
                    requestRequiredPermissions();
                }
            }

        }
    }

    public final void proceedAuth() {
        // A missing content object for the chosen type, or an unmatched type, reports 10003.
        switch (pageType) {
            case INIT_TYPE_LVDT: {
                if (lvdtContent != null) {
                    AuthEntryActivity.startLvdt(this, lvdtContent);
                } else {
                    sendResultAndFinish(10003, null);
                }
                break;
            }
            case INIT_TYPE_AUTH: {
                if (authContent != null) {
                    AuthEntryActivity.startAuth(this, authContent);
                } else {
                    sendResultAndFinish(10003, null);
                }
                break;
            }
            case INIT_TYPE_GA_AUTH: {
                if (gaAuthRequestContent != null) {
                    AuthEntryGaAuthActivity.launch(this, gaAuthRequestContent);
                } else {
                    sendResultAndFinish(10003, null);
                }
                break;
            }
            default:
                sendResultAndFinish(10003, null);
                break;
        }
        // This runs after every branch, so the activity always closes once routing is done.
        finish();
    }

    @Override
    public void initViews() {
        closeButton = findViewById(R.id.iv_permission_close);
        startButton = findViewById(R.id.btn_start_lvdt);
        selectButton = findViewById(R.id.iv_per_select);
        tipText = findViewById(R.id.tv_per_tip);
        tipLayout = findViewById(R.id.ll_per_tip);
        lvdtTip = findViewById(R.id.tv_lvdt_tip);
        authIcon = findViewById(R.id.iv_permission_port);
        fragmentManager = getSupportFragmentManager();
        // Extras are parsed here rather than in parseArguments, which accepts any bundle.
        extractIntentArguments(getIntent().getExtras());
    }

    private void extractIntentArguments(Bundle arguments) {
        if (arguments != null) {
            String argType = arguments.getString(INIT_KEY_TYPE);
            privacyInfo = arguments.getParcelable(INIT_KEY_PRIVACY);
            // A null or empty type leaves pageType and all three contents null.
            if (argType != null && !TextUtils.isEmpty(argType)) {
                if (argType.equals(INIT_TYPE_LVDT)) {
                    lvdtContent = arguments.getParcelable(INIT_KEY_LVDT_REQUEST_CONTENT);
                    pageType = INIT_TYPE_LVDT;
                } else if (argType.equals(INIT_TYPE_GA_AUTH)) {
                    gaAuthRequestContent = arguments.getString(INIT_KEY_AUTH_REQUEST_CONTENT);
                    pageType = INIT_TYPE_GA_AUTH;
                    authMode = arguments.getInt(INIT_KEY_AUTH_MODE);
                } else {
                    authContent = arguments.getParcelable(INIT_KEY_AUTH_REQUEST_CONTENT);
                    pageType = INIT_TYPE_AUTH;
                    // For auth, the mode comes from the parcelled content rather than from an
                    // extra.
                    authMode = authContent.getMode();
                }
            }
        }

        // The statement shows when the accepted flag is set or when the stored version is older.
        // For example, stored version 2 with privacy version 3 shows it again.
        showPermissionStatement = AuthUtils.isPermissionStatementAccepted()
                || AuthUtils.getPermissionVersion() < privacyInfo.getVersion();
    }

    public final void requestRequiredPermissions() {
        List<String> pendingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            int state = ContextCompat.checkSelfPermission(this, permission);
            if (state != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }
        // In modes outside isNotExcludedMode, the camera is never requested.
        if (!AuthUtils.isNotExcludedMode(authMode)) {
            pendingPermissions.remove(Manifest.permission.CAMERA);
        }
        // When nothing is pending, no system dialog appears and routing happens at once.
        if (!pendingPermissions.isEmpty()) {
            String[] permArray = pendingPermissions.toArray(new String[0]);
            requestPermissions(permArray, AUTH_REQUEST_CODE);
        } else {
            proceedAuth();
        }

        // Both values are written after requesting or routing, whatever the outcome, so the
        // statement returns only with a newer privacy version.
        PreferenceStore.getInstance().preferences.edit()
                .putBoolean("permissionStatement", false)
                .apply();
        PreferenceStore.getInstance().preferences.edit()
                .putInt("permissionVersion", privacyInfo.getVersion())
                .apply();
    }

    public final void sendResultAndFinish(int errCode, String errMsg) {
        // The token comes from the auth content first, then the lvdt content, then the raw gaAuth
        // string, which may be null.
        String token;
        if (authContent != null) {
            token = authContent.getCertToken();
        } else if (lvdtContent != null) {
            token = lvdtContent.getCertToken();
        } else {
            token = gaAuthRequestContent;
            if (token == null) {
                token = null;
            }
        }
        // Both result channels are always notified. The message-carrying variants are used only
        // when errMsg is non-null.
        if (errMsg == null) {
            AuthUtils.sendAuthResult(token, errCode);
            AuthUtils.sendNiaAuthResult(token, errCode);
        } else {
            AuthUtils.sendAuthResultWithMessage(token, errCode, errMsg);
            AuthUtils.sendNiaAuthResultWithMessage(token, errCode, errMsg);
        }
        finish();
    }

    /**
     * These static wrappers let the inner callbacks and spans reach the instance methods.
     */
    public static void finishWithError(AuthPermissionActivity activity, int errorCode, String message) {
        activity.sendResultAndFinish(errorCode, message);
    }

    public static void showProtocolFromLink(AuthPermissionActivity activity) {
        activity.showProtocol();
    }

    public static void onToggleAgreement(AuthPermissionActivity activity) {
        activity.toggleAgreement();
    }

    public static void start(Context context, AuthRequestContent arc, SdkPrivacyInfoResp privacyInfo) {
        Bundle args = new Bundle();
        args.putParcelable(INIT_KEY_AUTH_REQUEST_CONTENT, arc);
        args.putString(INIT_KEY_TYPE, INIT_TYPE_AUTH);
        args.putParcelable(INIT_KEY_PRIVACY, privacyInfo);
        Intent intent = new Intent(context, AuthPermissionActivity.class);
        // NEW_TASK allows starting from a non-activity context, and NO_ANIMATION suppresses the
        // transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void startLvdt(Context context, LvdtRequestContent lrc, SdkPrivacyInfoResp privacyInfo) {
        Bundle args = new Bundle();
        args.putParcelable(INIT_KEY_LVDT_REQUEST_CONTENT, lrc);
        args.putString(INIT_KEY_TYPE, INIT_TYPE_LVDT);
        args.putParcelable(INIT_KEY_PRIVACY, privacyInfo);
        Intent intent = new Intent(context, AuthPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void startGaAuth(Context context, String content, int authMode, SdkPrivacyInfoResp privacyInfo) {
        Bundle args = new Bundle();
        args.putString(INIT_KEY_AUTH_REQUEST_CONTENT, content);
        args.putString(INIT_KEY_TYPE, INIT_TYPE_GA_AUTH);
        // Only the gaAuth entry passes authMode as an extra; the auth type reads it from its
        // content.
        args.putInt(INIT_KEY_AUTH_MODE, authMode);
        args.putParcelable(INIT_KEY_PRIVACY, privacyInfo);
        Intent intent = new Intent(context, AuthPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(args);
        context.startActivity(intent);
    }


}
