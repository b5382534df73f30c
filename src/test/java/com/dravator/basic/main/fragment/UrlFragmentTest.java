package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.base.CachingWebViewClient;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.dao.model.others.WebBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;

import app.channel.WebStylePaths;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The web page fragment (channel link pages, "/main/url") opening a mini program address: the page
 * start reports the mini program and the fragment puts up its navigation bar for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlFragmentTest {

    /** A web address opened in the app (RouteNavigator.openUrl) comes up in the web page "/main/url", loaded in its web view. */
    @Test
    public void addressOpensInTheWebPage() {
        Host.start();
        String address = "https://www.news-site.example/html/content/101001.html";
        app.channel.RouteNavigator.openUrl(org.robolectric.RuntimeEnvironment.getApplication(), address);
        android.content.Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page started", started);
        assertEquals(com.dravator.basic.main.guide.UrlActivity.class.getName(), started.getComponent().getClassName());
        com.dravator.basic.main.guide.UrlActivity page = Robolectric.buildActivity(com.dravator.basic.main.guide.UrlActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UrlFragment fragment = (UrlFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UrlFragment).findFirst().orElse(null);
        assertNotNull("no web page fragment", fragment);
        assertEquals(address, fragment.webView.getUrl());
    }

    @Test
    public void miniProgramPageGetsItsNavigationBar() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlFragment fragment = new UrlFragment();
        Bundle args = new Bundle();
        args.putParcelable("web_bean", new WebBean(4, "", "MediaConvergenceXinhua-Circle#/pages/userHome/userHome?id=7"));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the mini program's bar is built", fragment.miniProgramNavBar);
        assertTrue("and shown on the page", fragment.miniProgramNavBar.isAttachedToWindow());
        assertEquals("Circle", ((AppBean) fragment.getMiniProgramInfo()).getCode());
        // The bar's home button goes back to the mini program's home address.
        assertTrue(((android.view.ViewGroup) fragment.miniProgramNavBar.getRightContainer()).getChildAt(1).performClick());
        assertEquals("MediaConvergenceXinhua-Circle#/pages/userHome/userHome?id=7", fragment.miniProgramNavBar.getShareInfo().shareUrl);
    }

    /** An address sent to the page (LoadUrlEvent's pendingUrl) is loaded on the next resume only once; a later resume keeps the page the user went on to. */
    @Test
    public void sentAddressIsLoadedOnceNotOnEveryResume() {
        Host.start();
        app.state.UserManager.getInstance().updateUserInfo(new com.google.gson.Gson().fromJson("{\"id\":\"u1001\",\"phone\":\"13800000001\"}", com.dravator.basic.dao.model.response.user.UserInfoBean.class));
        try {
            org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            UrlFragment fragment = new UrlFragment();
            Bundle args = new Bundle();
            args.putParcelable("web_bean", new WebBean(4, "", "https://www.news-site.example/html/content/101001.html"));
            fragment.setArguments(args);
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            fragment.pendingUrl = "https://www.news-site.example/html/content/101002.html";
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://www.news-site.example/html/content/101002.html", fragment.webView.getUrl());

            fragment.webView.loadUrl("https://www.news-site.example/html/content/101003.html");
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://www.news-site.example/html/content/101003.html", fragment.webView.getUrl());
        } finally {
            app.state.UserManager.getInstance().updateUserInfo(null);
        }
    }

    /** The web page's style file with a newer version (10 after 9) is fetched again, not served from the older cached copy. */
    @Test
    public void newerStyleVersionIsNotServedFromTheOlderCache() throws Exception {
        File cached = new File(WebStylePaths.getStyleCacheDir() + "/css/a.css@vcache9");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        new CachingWebViewClient().shouldInterceptRequest(null, "https://www.cms-host.example/css/a.css?vcache10");

        assertFalse("the older copy is dropped", cached.exists());
    }

    /** A resource that fails to load does not open the web view to plain-http content inside https pages. */
    @Test
    public void loadErrorKeepsMixedContentBlocked() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        new CachingWebViewClient().onReceivedError(view, request, null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }
}
