package uniruntime;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.UniService;
import com.dravator.basic.core.miniprogram.XYMPUserProvider;

import net.dravator.miniprogram.CCMPSDK;
import net.dravator.miniprogram.UserSession;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the uni-app mini-program runtime module, which offers the app's
 * {@link UniService}. The runtime (its engine, installed mini programs and their pages) is not
 * here: no mini program is installed, a resource handed over is not installed (the callback gets
 * -1), and opening one shows nothing. What the runtime does with the app's mini-program SDK is
 * kept: it hands the SDK the app's user provider when it is made, and an app it opens asks the SDK
 * for the signed-in user (UserSession.checkUserLogin), as the app's pages would.
 */
@Route(path = "/uni/UniService")
public class UniServiceImpl implements UniService {

    private static final String TAG = "UniService";

    @Override
    public void init(Context context) {
        CCMPSDK.init(context, XYMPUserProvider.INSTANCE);
    }

    @Override
    public void closeAll() {
    }

    @Override
    public boolean isUniSupported(String appId) {
        return false;
    }

    @Override
    public JSONObject getUniConfig(String appId) {
        return null;
    }

    @Override
    public void openUniPage(Context context, String appId, String path, Function2<? super Integer, Object, Unit> callback) {
        if (callback != null) {
            callback.invoke(-1, "mini-program runtime not available");
        }
    }

    @Override
    public void openUniApp(Context context, String appId, String path) {
        UserSession.Companion.checkUserLogin(user -> Unit.INSTANCE, false);
        Log.w(TAG, "mini-program runtime not available: " + appId);
    }
}
