package app.link;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.O2OBaseParams;
import com.dravator.basic.dao.model.response.user.O2oTokenBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.route.UrlRouter;

/**
 * Opens links that name a page of the app itself: a route path ("/group/page"), with its query
 * parameters handed to the page as string extras.
 */
public class LinkUtils {

    /**
     * Opens url when it is the path of a registered route and returns true; any other url (a web
     * address) is left to the caller and false is returned.
     */
    /** {@link #handleLink} without a navigation callback. */
    public static boolean openLink(Context context, String url) {
        return handleLink(context, url, null);
    }

    public static boolean handleLink(Context context, String url, NavCallback navigationCallback) {
        if (TextUtils.isEmpty(url) || !url.startsWith("/")) {
            return false;
        }
        int query = url.indexOf('?');
        Postcard postcard = ARouter.getInstance().build(query < 0 ? url : url.substring(0, query));
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            return false;
        }
        for (Map.Entry<String, String> param : UrlRouter.router.parseParams(url).entrySet()) {
            postcard.withString(param.getKey(), param.getValue());
        }
        postcard.navigation(context, navigationCallback);
        return true;
    }

    /** Receives the token of {@link #requestO2oToken}. */
    public interface O2oTokenCallback {
        void onToken(O2oTokenBean bean);
    }

    /** The request of an O2O application's token for the logged-in user. */
    interface O2oTokenService {
        @FormUrlEncoded
        @POST("userapi/api/o2o/getToken")
        io.reactivex.Observable<O2oTokenBean> getO2oToken(@Field("application") String application);
    }

    /**
     * Asks the server for the user's token of the application the params name; the callback gets
     * it on the main thread. A failed request or an empty token never calls it.
     */
    public static void requestO2oToken(O2OBaseParams params, O2oTokenCallback callback) {
        RetrofitManager.getInstance().create(O2oTokenService.class)
                .getO2oToken(params.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
                        callback.onToken(bean);
                    }
                }, Throwable::printStackTrace);
    }
}
