package app.link;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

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
}
