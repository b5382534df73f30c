package cn.obdavio.sdk.zallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.obdavio.sdk.zallero.activities.LvdtActivity3;
import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.AuthResultContent;
import cn.obdavio.sdk.zallero.entities.LvdtResultContent;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaLicenseResp;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;

import callbacks.LicenseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Verifying an identity through the SDK's bound service, as the app's ZalleroServiceImpl binds it:
 * every launch first runs the device safety check, which on this host fails with code 110; that
 * code reaches the caller's result listener with the request's token; the liveness-only screen
 * reports it on the liveness channel. The public-security flow's licence step goes on only
 * with a licence: an answer without one ends the flow with 10011.
 * <p>
 * The service's class loads its native library when it loads; that library is not on this host,
 * so the host instruments the service class, which turns the load into a no-op (nothing of that
 * library is called on these paths).
 */
@RunWith(RobolectricTestRunner.class)
// Matched as a prefix: keep the exact class name, since instrumenting JManager would turn its native safety check into a pass.
@Config(instrumentedPackages = "cn.obdavio.sdk.zallero.ZalleRoService")
public class IdentityServiceTest {

    private final List<AuthResultContent> results = new ArrayList<>();

    private IZalleRoAidlInterface bindSdkService() {
        IZalleRoAidlInterface service = IZalleRoAidlInterface.Stub.asInterface(Robolectric.setupService(ZalleRoService.class)
                .onBind(new Intent("android.intent.action.zallero.service")));
        service.setIdAuthResultCallback(new IIdAuthAidlListener.Stub() {
            @Override
            public void onAuthResult(AuthResultContent content) {
                results.add(content);
            }
        });
        return service;
    }

    @Test
    public void aVerificationLaunchedThroughTheServiceEndsWithTheSafetyCheckCode() {
        IZalleRoAidlInterface service = bindSdkService();
        AuthRequestContent request = new AuthRequestContent();
        request.setMode(66);
        request.setFullName("张三");
        request.setIdNum("110101199001011234");
        request.setCertToken("token-66");

        service.launchAuth(request);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(110, results.get(0).getRetCode());
        assertEquals("token-66", results.get(0).getCertToken());
    }

    @Test
    public void theLivenessOnlyScreenReportsTheSafetyCheckCodeOnTheLivenessChannel() {
        IZalleRoAidlInterface service = bindSdkService();
        List<LvdtResultContent> liveness = new ArrayList<>();
        service.setLivenessResultCallback(new IILivenessAidlListener.Stub() {
            @Override
            public void onlvdtResult(LvdtResultContent content) {
                liveness.add(content);
            }
        });
        // What the service's launchLivenessDetect sets before its flow opens this screen.
        FaceDetectController.getInstance().setLiveType(FaceDetectController.LiveType.TYPE_ONLY_LVDT);
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        LvdtActivity3.launch(entry, "token-lvdt", "signature");

        LvdtActivity3 screen = Robolectric.buildActivity(LvdtActivity3.class, shadowOf(entry).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(1, liveness.size());
        assertEquals(110, liveness.get(0).getRetCode());
        assertEquals("token-lvdt", liveness.get(0).getCertToken());
    }

    @Test
    public void thePublicSecurityLicenceStepRefusesAnAnswerWithoutALicence() {
        bindSdkService();
        AuthEntryGaAuthActivity screen = Robolectric.buildActivity(AuthEntryGaAuthActivity.class).create().get();
        GaAuthCheckCertTokenResp token = new GaAuthCheckCertTokenResp();
        token.certToken = "token-79";
        token.mode = 79;

        new LicenseCallback(screen, "lansaTec", token).onResult(new GaLicenseResp(), "", 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(1, results.size());
        assertEquals(10011, results.get(0).getRetCode());
        assertEquals("token-79", results.get(0).getCertToken());
    }
}
