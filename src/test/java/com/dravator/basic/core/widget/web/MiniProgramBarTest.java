package com.dravator.basic.core.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.core.widget.web.miniprogram.MiniProgramNavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A mini program page in the app's web view: loading its address reports the mini program to the
 * page-start listener (UrlFragment builds its bar from it), and the bar's home button goes back to
 * the mini program's home address.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramBarTest {

    @Test
    public void miniProgramAddressBuildsBarThatGoesHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        X5WebView webView = new X5WebView(activity);
        List<AppBean> started = new ArrayList<>();
        webView.setMiniProgramPageStartListener(bean -> {
            started.add(bean);
            return null;
        });
        String home = "MediaConvergenceXinhua-Circle#/pages/userHome/userHome?id=7";
        webView.loadUrl("https://www.news-site.example/a.html", true);
        webView.loadUrl(home, true);
        assertEquals(1, started.size());
        assertEquals("Circle", started.get(0).getCode());

        MiniProgramNavBar bar = new MiniProgramNavBar(activity);
        bar.setAppBean(started.get(0));
        List<String> opened = new ArrayList<>();
        bar.setHomeClickListener(url -> {
            opened.add(url);
            return null;
        });
        View homeButton = bar.getRightContainer();
        assertTrue(((android.view.ViewGroup) homeButton).getChildAt(1).performClick());
        assertEquals(List.of(home), opened);
        assertEquals(home, bar.getShareInfo().shareUrl);

        bar.setCapsuleStyle(1, false, true, false, false);
        assertEquals(View.GONE, ((android.view.ViewGroup) homeButton).getChildAt(1).getVisibility());
    }
}
