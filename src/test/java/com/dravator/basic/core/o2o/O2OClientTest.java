package com.dravator.basic.core.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.client.ClientLinkFactory;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's link opened as a client page (what the web bridge's openUrl does when the site
 * turns the O2O client on): the page shows the link in the app's web page under its own title
 * bar, and the bar's back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class O2OClientTest {

    @Test
    public void clientPageShowsTheLinkAndGoesBack() {
        Host.start();
        String url = "https://www.news-site.example/html/service/s01.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), O2OClientActivity.class)
                .putExtra("KEY_O2O_URL", url);
        O2OClientActivity page = Robolectric.buildActivity(O2OClientActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ClientLinkFactory web = (ClientLinkFactory) page.fragment;
        assertTrue(web.isAdded());
        assertEquals(url, web.webView.getUrl());

        page.ivBack.performClick();
        assertTrue(page.isFinishing());
    }
}
