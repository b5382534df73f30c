package app.route;

import android.content.Context;
import android.net.Uri;

import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;

import app.channel.RouteNavigator;
import app.link.LinkUtils;

/**
 * Routes a link: pages of the app open through their route, any other address opens as a web
 * page. Reached through the one instance {@link #router}.
 */
public class UrlRouter {

    public static final UrlRouter router = new UrlRouter();
    /** The same instance, under the name the web pages use. */
    public static final UrlRouter INSTANCE = router;

    /** Opens url as a page of the app when it names one, else as a web page. */
    public void openUrl(Context context, String url) {
        RouteNavigator.openUrl(context, url);
    }

    /**
     * Opens url when it names a page of the app and returns true; false leaves a web address to
     * the caller, which then shows it with pageInfoBean.
     */
    public boolean handleUrl(Context context, String url, PageInfoBean pageInfoBean) {
        return LinkUtils.handleLink(context, url, null);
    }

    /**
     * Opens a tab's out link, marked to open on a page of its own: a page of the app through its
     * route, any other address as a web page. Returns true, as the link is then handled.
     */
    public boolean handleOutLink(Context context, String url) {
        if (!LinkUtils.handleLink(context, url, null)) {
            RouteNavigator.openUrl(context, url);
        }
        return true;
    }

    /**
     * The query parameters of url, decoded. The query may follow a '#' fragment (H5 pages route
     * inside the fragment), so the text after the last '?' is read.
     */
    public HashMap<String, String> parseParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null || url.lastIndexOf('?') < 0) {
            return params;
        }
        for (String pair : url.substring(url.lastIndexOf('?') + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
        }
        return params;
    }

    public HashMap<String, String> parseQueryParams(String url) {
        return parseParams(url);
    }

    /** Opens url when it names a page of the app and returns true; else false. */
    public boolean route(Context context, String url) {
        return LinkUtils.handleLink(context, url, null);
    }

    /** Opens an "innerModule:" link of a tab through the router. */
    public static void openInnerModule(Context context, String url) {
        RouteNavigator.openUrl(context, url);
    }

    /** Opens an out link that names a page of the app and returns true; false leaves it to the caller. */
    public static boolean openOutLink(Context context, String url, PageInfoBean pageInfoBean) {
        return router.handleUrl(context, url, pageInfoBean);
    }

    /** Shows the main screen at the bottom tab "tab-N" (N counted from 0). */
    public void openTab(Context context, String tab) {
        RouteNavigator.openMainTab(context, Integer.parseInt(tab.substring(tab.indexOf('-') + 1)));
    }
}
