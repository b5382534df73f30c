package com.dravator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.dravator.basic.core.base.BaseActivityKt;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.client.ui.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.channel.RouteNavigator;

/**
 * The app's scan entry (the "scan" channel entry a news page puts up): with the camera allowed it
 * finds the scan service through ARouter and opens the scan screen; the link the screen reads is
 * then opened as a full-screen web page, and its flash turns on at the first tap. The scan screen shows its own title bar, with no action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanEntryTest {

    /** A page of the app, as the news pages that hold the entry are. */
    public static class Page extends BaseActivityKt {
    }

    @Test
    public void scanEntryOpensTheScanScreenAndTheScannedLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        ChannelBean entry = new ChannelBean();
        entry.setAlias("self_define_scan");

        RouteNavigator.openChannel(page, entry);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scan screen has its own title bar: no action bar lies over its back button.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        assertNull(scan.getActionBar());
        assertTrue(scan.findViewById(R.id.backBtn).isShown());
        // The first tap on the flash turns it on, and its icon says so.
        ImageView flash = scan.findViewById(R.id.openFlashIv);
        flash.performClick();
        assertEquals(R.drawable.client_open_flash_icon, shadowOf(flash.getDrawable()).getCreatedFromResId());
        String link = "https://www.news-site.example/html/service/s02.html";
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", link));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link + "?hideTopView=1&isFullScreen=1", ((WebBean) opened.getParcelableExtra("web_bean")).getUrl());
    }
}
