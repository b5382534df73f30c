/*
 * Drives the certification pages under Robolectric and checks the results against the content
 * server. Before each test, setUp calls Host.start and signs in one user. The first test picks an
 * account picture on the personal form, hands the picker's answer back to the page, and downloads
 * the address the form keeps. The second test routes an application bundle to the permission list,
 * ticks a permission and confirms the notice. It then builds each following page (records list,
 * record detail) from the intent the page before it started, so the steps must run in this order.
 * Finally it reads the audit back over HTTP and fetches its first file.
 */
package com.dravator.basic.subscribe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.certification.activity.AuthInfoDetailActivity;
import com.dravator.certification.activity.AuthPermissionListActivity;
import com.dravator.certification.activity.MCertificationActivity;
import com.dravator.certification.activity.RegisterCertificationActivity;
import com.dravator.certification.fragment.AuthInfoFragment;
import com.dravator.certification.fragment.AuthPermissionListFragment;
import com.dravator.certification.fragment.McPersonalFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.channel.RouteNavigator;
import app.state.UserManager;

/**
 * The last step of a media certification application against the content server stand-in: the
 * service permissions load, ticking one lets the application be sent, the notice's button opens
 * the certification records, where the application is listed and opens as a record, read back
 * from the server with the ID-card picture it was sent with; the form's account picture is uploaded
 * and served back.
 */
@RunWith(RobolectricTestRunner.class)
public class CertPagesTest {

    @Before
    public void setUp() {
        // Runs before the user is set and before any page is built, so every test starts from it.
        Host.start();
        // Replaces the user before every test with the same id u1001 and an empty mediaList, so no
        // test inherits a user that another test set.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}", UserInfoBean.class));
    }

    /**
     * Scans the fragments attached to the page's support fragment manager and returns the first
     * one that is an instance of type. It returns null when none is attached; callers cast the
     * result, so a missing fragment shows up as a NullPointerException at first use.
     */
    private static Fragment hosted(androidx.fragment.app.FragmentActivity page, Class<?> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The row of the list whose text view id reads text, or null. */
    private static View row(ViewGroup list, int id, String text) {
        // Only children the list has currently laid out are scanned. A row that is not yet bound
        // yields null, which is why callers poll this inside Host.await.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // A child that has no view with that id is skipped rather than failing, and the text
            // must match exactly.
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The personal form's account picture: the picture picked is sent as a file, and the form keeps its address, which serves it. */
    @Test
    public void pickedAccountPictureIsUploadedAndServedBack() throws Exception {
        // authenticate_type 2 makes the activity host the personal form, which the cast two lines
        // down relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCertificationActivity.class)
                .putExtra("title", "个人认证").putExtra("authenticate_type", 2);
        MCertificationActivity page = Robolectric.buildActivity(MCertificationActivity.class, intent).setup().get();
        // The form is looked up by the tag "fragment_tag" that the activity adds it under; any
        // other tag returns null.
        McPersonalFragment form = (McPersonalFragment) page.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        // Tapping the picture starts a picker for a result. That intent is taken back on the next
        // line so the answer can be addressed to it.
        form.mediaHeadIv.performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File icon = new File(page.getCacheDir(), "icon.png");
        // These three bytes are what the download on the last line must return unchanged.
        Files.write(icon.toPath(), new byte[]{4, 5, 6});
        // Delivers RESULT_OK with a file Uri to the page, as if the picker had answered, which
        // hands the picture to the form.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(icon)));

        // The upload runs asynchronously, so this polls until headImageUrl holds an address
        // containing "/upload/".
        assertTrue(Host.await(() -> form.headImageUrl != null && form.headImageUrl.contains("/upload/")));
        assertArrayEquals(new byte[]{4, 5, 6}, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(form.headImageUrl).build()).execute().body().bytes());
    }

    @Test
    public void applicationWithATickedPermissionIsSentAndListedAmongTheRecords() throws Exception {
        // The ID-card file sits in the application's cache so the params can carry its path. Its
        // bytes 7, 8, 9 are compared at the end with the audit's first file.
        File idCard = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-front.jpg");
        Files.write(idCard.toPath(), new byte[]{7, 8, 9});
        ApplyMediaParams params = new ApplyMediaParams();
        params.getFiles().add(idCard.getPath());
        params.setMediaName("城市观察");
        params.setMediaType(2);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyMediaParams", params);
        // The route layer starts the activity on the application, so the intent is taken from the
        // application's shadow, not from a page.
        RouteNavigator.navigateWithBundle("/mc/activity/AuthPermissionListActivity", bundle);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthPermissionListActivity page = Robolectric.buildActivity(AuthPermissionListActivity.class, started).setup().get();
        AuthPermissionListFragment list = (AuthPermissionListFragment) hosted(page, AuthPermissionListFragment.class);
        // With nothing ticked yet, submit stays disabled.
        assertFalse(page.submitText.isEnabled());

        // Permissions load from the server, so the row is awaited. The cast on the next line works
        // because findViewById also matches the view itself: the row's root is the cb_permission
        // CheckBox.
        assertTrue(Host.await(() -> row(list.recyclerView, R.id.cb_permission, "发布视频") != null));
        ((CheckBox) row(list.recyclerView, R.id.cb_permission, "发布视频")).performClick();
        assertTrue(page.submitText.isEnabled());
        page.submitText.performClick();
        // The notice shows after work posted to the main looper. Each poll advances the looper
        // clock by 100 ms so that delayed tasks run.
        assertTrue(Host.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.permissionDialog.isShowing();
        }));

        page.permissionDialog.findViewById(R.id.tv_permission_confirm).performClick();
        // Checked right after the click, so confirming finishes the page synchronously while
        // starting the records page.
        assertTrue(page.isFinishing());
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterCertificationActivity.class.getName(), records.getComponent().getClassName());
        RegisterCertificationActivity recordsPage = Robolectric.buildActivity(RegisterCertificationActivity.class, records).setup().get();
        AuthInfoFragment recordList = (AuthInfoFragment) hosted(recordsPage, AuthInfoFragment.class);
        // The new application appears under the media name set on the params, once the records
        // have loaded.
        assertTrue(Host.await(() -> row(recordList.recyclerView, R.id.tv_media_name, "城市观察") != null));

        // Dated when it was sent; it opens as a record under review (nothing to copy yet).
        View record = row(recordList.recyclerView, R.id.tv_media_name, "城市观察");
        assertFalse(((TextView) record.findViewById(R.id.tv_media_time)).getText().toString().isEmpty());
        record.performClick();
        // The detail is started from the records page, so its intent is read from that page's
        // shadow.
        Intent detail = shadowOf(recordsPage).getNextStartedActivity();
        assertEquals(AuthInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        AuthInfoDetailActivity detailPage = Robolectric.buildActivity(AuthInfoDetailActivity.class, detail).setup().get();
        // For a record still under review the copy action is hidden.
        assertEquals(View.GONE, detailPage.findViewById(R.id.tv_copy).getVisibility());

        // The record is read back from the server, with the ID-card picture it keeps.
        assertTrue(Host.await(() -> detailPage.auditResponse != null));
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        // The base address comes from the server.ContentServer.SETTING system property, and the
        // audit is read by the id of the record the detail page shows.
        String audit = http.newCall(new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "mediaapi/api/media/readAudit?id=" + detailPage.authInfo.getId()).build()).execute().body().string();
        // Takes the path of the first entry in the response's files array; the next line downloads
        // it.
        String picture = JsonParser.parseString(audit).getAsJsonObject().getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString();
        assertArrayEquals(new byte[]{7, 8, 9}, http.newCall(new okhttp3.Request.Builder().url(picture).build()).execute().body().bytes());
    }
}
