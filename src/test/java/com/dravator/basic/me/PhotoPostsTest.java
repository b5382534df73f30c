/*
 * Robolectric tests of the photo posts, run with the screen height qualifier at 2000dp so lists
 * lay out more rows at once. setUp signs in u1003 and builds a host activity; openPhotoPosts
 * enters the feature through RouteNavigator.openService. The helpers find the first RecyclerView
 * in a view tree, find the laid-out row whose tv_title matches a text, and build whatever activity
 * a started intent names. The tests chain list, detail, comment dialog, post form and the user's
 * own list. They check each step on screen, and the comment and the picture also by asking the
 * server directly.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.shot.CommentResponse;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.LightHouseActivity;
import com.dravator.basic.me.shot.CreateShotActivity;
import com.dravator.basic.me.shot.MyShotListActivity;
import com.dravator.basic.me.shot.ShotDetailsActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import app.channel.RouteNavigator;
import app.network.UserApiService;
import app.state.UserManager;

/**
 * The photo posts ("lighthouse"), from the services entry: the list, a post's detail and
 * its comments, and posting one. The pages of the photo-post chain are opened by the class the
 * started intent names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoPostsTest {

    /**
     * Context from which the service entry starts the photo-post list.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        // The posts listed as the user's own and the comments sent belong to this id.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // A missing intent, from Host.nextStarted when the expected page was not started, fails
        // here with an assertion rather than a NullPointerException.
        assertNotNull(intent);
        // The activity class is loaded by the name the intent carries, so callers need not know
        // it; an unknown name throws ClassNotFoundException.
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Depth-first search in child order: returns the view itself if it is a list, else the first
     * list under it, else null.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the list under root with a title of that text. */
    private static View row(View root, String title) {
        // Only rows that are laid out are searched, not every adapter item; a tree without a list
        // makes rows null, so the loop never runs and null is returned.
        RecyclerView rows = findRecycler(root);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_title);
            // The title must match exactly; rows without a tv_title are skipped.
            if (text != null && title.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private LightHouseActivity openPhotoPosts() {
        // With these service values openService must start LightHouseActivity; the next lines
        // check that and build it.
        RouteNavigator.openService(host, new Gson().fromJson(
                "{\"type\":3,\"builtinCode\":\"lighthouse\",\"servicename\":\"随手拍\",\"name\":\"随手拍\"}", ServiceBean.class));
        Intent next = Host.nextStarted(LightHouseActivity.class);
        assertNotNull(next);
        return Robolectric.buildActivity(LightHouseActivity.class, next).setup().get();
    }

    /** The list shows the posts; a passed post opens with its text, and a comment on it is refused empty, then kept. */
    @Test
    public void photoPostsListOpensADetailThatTakesComments() throws Exception {
        LightHouseActivity page = openPhotoPosts();
        View content = page.findViewById(R.id.light_house_content);
        // Waiting for one post means the list reply has arrived, so the second post is checked
        // without waiting.
        assertTrue(Host.await(() -> row(content, "湿地观鸟") != null));
        assertNotNull(row(content, "老街雪景"));

        row(content, "湿地观鸟").performClick();
        Activity detail = open(Host.nextStarted(ShotDetailsActivity.class));
        TextView text = detail.findViewById(R.id.tv_content);
        assertTrue(Host.await(() -> "今天在湿地公园拍到了白鹭。".equals(text.getText().toString())));
        assertEquals("已通过", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());

        detail.findViewById(R.id.tv_bottom_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test relies on the dialog's layout: the content's first child is the box, whose
        // child 0 is the text field and child 1 the send button.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        box.getChildAt(1).performClick();
        // An empty comment is refused with the page's prompt.
        assertEquals(detail.getString(R.string.comment_empty_prompt), Host.latestToast());

        detail.findViewById(R.id.tv_bottom_comment).performClick();
        // The comment entry is tapped again and the newest dialog is used.
        dialog = ShadowDialog.getLatestDialog();
        box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("白鹭真漂亮");
        box.getChildAt(1).performClick();
        HashMap<String, String> query = new HashMap<>();
        query.put("shootId", "sh2");
        // The comment is checked on the server, not on screen: the comment list of shot sh2 is
        // fetched synchronously and searched for the sent text.
        assertTrue(Host.await(() -> {
            try {
                CommentResponse comments = RetrofitManager.getInstance().create(UserApiService.class).getShotCommentList(query).execute().body();
                return comments.getList() != null && comments.getList().stream().anyMatch(c -> "白鹭真漂亮".equals(c.getContent()));
            } catch (Exception e) {
                // A failed call or an empty body (the null dereference above) counts as not yet,
                // so await keeps polling.
                return false;
            }
        }));
    }

    /** The 随手拍 channel (a tab, or the Me tab's entry) heads its post form with the channel's name. */
    @Test
    public void channelsPostFormIsHeadedByTheChannel() throws Exception {
        // Builds the list as a channel tab would, from a channel whose source type is lighthouse;
        // the form's title must come from the channel's name.
        androidx.fragment.app.Fragment list = app.channel.ChannelFragmentFactory.createFragment(host, new Gson().fromJson(
                "{\"id\":\"181\",\"name\":\"随手拍\",\"sourceType\":\"lighthouse\"}", com.dravator.basic.dao.model.response.ChannelBean.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // iv_add and then iv_camera, in this order, start the post form.
        list.getView().findViewById(R.id.iv_add).performClick();
        list.getView().findViewById(R.id.iv_camera).performClick();
        Activity form = open(Host.nextStarted(CreateShotActivity.class));
        assertEquals("随手拍", ((TextView) form.findViewById(R.id.title_tv)).getText().toString());
    }

    /**
     * The camera button opens the post form, headed by the entry's name: no title is refused, a
     * titled post is sent with its picture, the list shows it (numbered, with the picture the
     * server keeps) and it is listed, dated, among the user's own.
     */
    @Test
    public void photoPostIsCheckedThenSentAndListedAsTheUsers() throws Exception {
        LightHouseActivity page = openPhotoPosts();
        View content = page.findViewById(R.id.light_house_content);
        assertTrue(Host.await(() -> row(content, "湿地观鸟") != null));
        content.findViewById(R.id.iv_add).performClick();
        content.findViewById(R.id.iv_camera).performClick();
        Intent formIntent = Host.nextStarted(CreateShotActivity.class);
        Activity form = open(formIntent);
        assertEquals("随手拍", ((TextView) form.findViewById(R.id.title_tv)).getText().toString());
        View send = form.findViewById(R.id.tv_submit);
        // Sending with no title is refused with a toast, and the form must stay open.
        send.performClick();
        assertEquals(form.getString(R.string.string_input_title), Host.latestToast());
        assertFalse(form.isFinishing());

        // The add cell opens the picker; it gives a picture, as the camera would.
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // A three-byte file stands in for the picture the picker returns; the same bytes are later
        // expected back from the server.
        File picture = new File(form.getCacheDir(), "run.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ((EditText) form.findViewById(R.id.et_title)).setText("河边晨跑");
        ((EditText) form.findViewById(R.id.et_content)).setText("滨江步道上的晨跑人群。");
        send.performClick();
        // The form finishes only after a successful send, so this waits for the server's answer.
        assertTrue(Host.await(form::isFinishing));
        // The form's result is not passed to the list page by itself here; feeding it back into
        // the list's request is what makes the list show the new post.
        shadowOf(page).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(Host.await(() -> row(content, "河边晨跑") != null));
        row(content, "河边晨跑").performClick();
        ShotDetailsActivity detail = (ShotDetailsActivity) open(Host.nextStarted(ShotDetailsActivity.class));
        TextView number = detail.findViewById(R.id.tv_shot_number);
        // The number is filled in by the detail request, so it is awaited.
        assertTrue(Host.await(() -> number.getText().toString().startsWith("编号SP")));
        // One picture was sent, so the detail holds exactly one.
        assertEquals(1, detail.getDetailsFragment().imageList.size());
        // The picture's address serves what was sent.
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(detail.getDetailsFragment().imageList.get(0).getPath()).build()).execute()) {
            // The picture's address must serve exactly the bytes written above.
            assertArrayEquals(new byte[]{1, 2, 3}, served.body().bytes());
            // The server must also label the picture as image/jpeg.
            assertEquals("image/jpeg", served.header("Content-Type"));
        }

        content.findViewById(R.id.iv_my_light_house).performClick();
        Activity mine = open(Host.nextStarted(MyShotListActivity.class));
        View list = mine.findViewById(android.R.id.content);
        // The user's own list must show the new post but not the other user's post.
        assertTrue(Host.await(() -> row(list, "河边晨跑") != null));
        assertEquals(null, row(list, "湿地观鸟"));
        // Dated the day it was sent.
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) row(list, "河边晨跑").findViewById(R.id.tv_time)).getText().toString());
    }
}
