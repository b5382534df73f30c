package cn.obdavio.sdk.zallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.network.ApiService;

import app.zallero.capture.SafetyChecker;
import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.main.ZalleRoParam;
import com.dravator.basic.dao.model.response.user.ZalleroResponse;
import com.dravator.basic.common.service.ZalleroService;

import net.dravator.zallero.ZalleroServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import zallero.decode.DecodeResult;

/**
 * Identity verification: the app reaches the verification service through ARouter, and starting
 * it binds the SDK's bound service of this app (declared in the manifest for the action it binds);
 * the server issues no verification token (the provider is not here); every launch of that service (id, decode,
 * public-security, liveness) first runs the device safety check, which on this host (the native
 * risk detector cannot run) fails with the service's code 110, so no verification starts; an ID
 * card's text as the card reader returns it becomes the identity the request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Test
    public void serviceIsReachedThroughTheRouterAndBindsTheSdkService() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ZalleroService service = ARouter.getInstance().navigation(ZalleroService.class);
        assertTrue(service instanceof ZalleroServiceImpl);

        service.startAuth(app);

        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void theServiceTheCallerBindsIsTheSdkServiceOfThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("android.intent.action.zallero.service").setPackage(app.getPackageName());

        ResolveInfo found = app.getPackageManager().resolveService(intent, 0);

        assertEquals("cn.obdavio.sdk.zallero.ZalleRoService", found.serviceInfo.name);
    }

    @Test
    public void theServerIssuesNoVerificationToken() {
        Host.start();
        ZalleRoParam params = new ZalleRoParam();
        params.setAuthType("SdkRegular");
        params.setAuthMode(66);
        params.setBizCode(1);
        params.setUserName("张三");
        params.setUserIdNo("110101199001011234");

        ZalleroResponse answer = RetrofitManager.getInstance().create(ApiService.class)
                .applyCertToken(params.getMap()).blockingFirst();

        assertFalse(answer.getIsSuccess());
        assertNull(answer.getData().getCertToken());
    }

    @Test
    public void safetyCheckRefusesWhenTheRiskDetectorCannotRun() {
        boolean[] passed = {false};
        int[] failure = {-1};
        SafetyChecker checker = SafetyChecker.Holder.instance;
        checker.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                passed[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                failure[0] = code;
            }
        };
        checker.check();

        assertFalse(passed[0]);
        assertEquals(110, failure[0]);
    }

    @Test
    public void cardReaderTextBecomesTheIdentityOfTheRequest() {
        ByteArrayOutputStream card = new ByteArrayOutputStream();
        String[] fields = {"张 三", "1", "01", "19900101", "某省某市某路 1 号", "110101199001011234", "某市公安局", "20200101", "20400101"};
        int[] widths = {30, 2, 4, 16, 70, 36, 30, 16, 16};
        for (int i = 0; i < fields.length; i++) {
            byte[] text = fields[i].getBytes(StandardCharsets.UTF_16LE);
            byte[] cell = new byte[widths[i]];
            for (int j = 0; j < cell.length; j += 2) {
                cell[j] = 0x20;
            }
            System.arraycopy(text, 0, cell, 0, text.length);
            card.write(cell, 0, cell.length);
        }

        IdInfoEntity identity = AuthUtils.toIdInfoEntity(new DecodeResult(card.toByteArray()));

        assertEquals("张三", identity.getFullName());
        assertEquals("110101199001011234", identity.getIdNum());
        assertEquals("某省某市某路1号", identity.getAddress());
        assertEquals("20200101", identity.getIdStartDate());
        assertEquals("20400101", identity.getIdEndDate());
        assertEquals("某市公安局", identity.getDepartment());
    }
}
