/*
 * The tests resolve ZalleroService through ARouter, either to start verification or to request a
 * token. They also resolve the bind action against this app's manifest, and turn a hand-built
 * card-reader record into an IdInfoEntity through AuthUtils. The router tests call ARouter.init on
 * the current application before navigating.
 */
package cn.obdavio.sdk.zallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.ZalleroService;
import com.dravator.basic.core.Host;

import net.dravator.zallero.ZalleroServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import zallero.decode.DecodeResult;

/**
 * Identity verification: the app reaches the verification service through ARouter, and starting
 * it binds the SDK's bound service of this app (declared in the manifest for the action it binds);
 * an ID card's text as the card reader returns it becomes the identity the request carries.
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

        // Starting verification must leave exactly one service connection recorded on the
        // application.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aTokenRequestThatIsNotGrantedReportsTheVerificationFailed() {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ZalleroService service = ARouter.getInstance().navigation(ZalleroService.class);
        // The reference starts null, so the await below can tell "no answer yet" apart from a
        // false answer.
        AtomicReference<Boolean> result = new AtomicReference<>();

        // The server keeps the application but issues no token.
        service.verifyIdentity(app, "张三", "110101199001011234", passed -> {
            result.set(passed);
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });

        assertTrue(Host.await(() -> result.get() != null));
        assertEquals(Boolean.FALSE, result.get());
    }

    @Test
    public void theServiceTheCallerBindsIsTheSdkServiceOfThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app, so only its own service for the action can
        // match.
        Intent intent = new Intent("android.intent.action.zallero.service").setPackage(app.getPackageName());

        ResolveInfo found = app.getPackageManager().resolveService(intent, 0);

        assertEquals("cn.obdavio.sdk.zallero.ZalleRoService", found.serviceInfo.name);
    }

    @Test
    public void cardReaderTextBecomesTheIdentityOfTheRequest() {
        ByteArrayOutputStream card = new ByteArrayOutputStream();
        String[] fields = {"张 三", "1", "01", "19900101", "某省某市某路 1 号", "110101199001011234", "某市公安局", "20200101", "20400101"};
        // Cell widths are in bytes of UTF-16LE, two per character; e.g. "张 三" takes 6 of its 30
        // bytes, and the 18-digit ID number fills its 36 bytes exactly.
        int[] widths = {30, 2, 4, 16, 70, 36, 30, 16, 16};
        for (int i = 0; i < fields.length; i++) {
            byte[] text = fields[i].getBytes(StandardCharsets.UTF_16LE);
            byte[] cell = new byte[widths[i]];
            for (int j = 0; j < cell.length; j += 2) {
                // Only the even bytes get 0x20 and the odd ones stay 0, so each padding pair
                // decodes as a UTF-16LE space.
                cell[j] = 0x20;
            }
            // The text overwrites the start of the padded cell; each field fits its width, so
            // arraycopy stays in bounds.
            System.arraycopy(text, 0, cell, 0, text.length);
            card.write(cell, 0, cell.length);
        }

        IdInfoEntity identity = AuthUtils.toIdInfoEntity(new DecodeResult(card.toByteArray()));

        // The space inside the name and the padding after it must both be gone from the parsed
        // value.
        assertEquals("张三", identity.getFullName());
        assertEquals("110101199001011234", identity.getIdNum());
        assertEquals("某省某市某路1号", identity.getAddress());
        assertEquals("20200101", identity.getIdStartDate());
        assertEquals("20400101", identity.getIdEndDate());
        assertEquals("某市公安局", identity.getDepartment());
    }
}
