package com.dravator.basic.core.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravator.basic.core.Host;
import com.dravator.basic.main.fragment.UrlFragment;
import com.dravator.basic.main.guide.UrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.channel.RouteNavigator;
import microapp.MicroAppPaths;
import preference.PreferenceStore;

/**
 * Micro-app addresses ("MediaConvergenceXinhua-<code>#<route>") load the app's local files: an
 * installed app's entry file, else the one bundled in the assets, with the route kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroAppWebViewTest {

    /** The web page opened on an installed micro app's address loads its installed entry file. */
    @Test
    public void webPageLoadsTheInstalledMicroApp() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        File index = new File(MicroAppPaths.INSTANCE.localFile(app, "qmtUserCenter", "index.html"));
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html></html>".getBytes());
        new PreferenceStore().putInt(MicroAppPaths.INSTANCE.versionKey("qmtUserCenter"), 3);

        RouteNavigator.openUrl(app, "MediaConvergenceXinhua-qmtUserCenter#/pages/about/about-us");
        UrlFragment fragment = startedWebPage(app);
        assertEquals("file://" + index.getPath() + "#/pages/about/about-us", fragment.webView.getUrl());
    }

    /** The interest-selection page of an app neither installed nor bundled opens once, without an update check. */
    @Test
    public void interestSelectionOfAnAppNotInstalledOpens() {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.openUrl(app, "MediaConvergenceXinhua-qmtUserCenter#/pages/about/interest-selection");
        UrlFragment fragment = startedWebPage(app);
        assertEquals("file:///android_asset/mapps/qmtUserCenter/index.html#/pages/about/interest-selection", fragment.webView.getUrl());
    }

    /** The web page that the last openUrl started, set up as Android would. */
    private static UrlFragment startedWebPage(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page started", started);
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UrlFragment fragment = Host.fragment(page.getSupportFragmentManager().getFragments(), UrlFragment.class);
        assertNotNull("no web page fragment", fragment);
        return fragment;
    }
}
