package com.dravator.basic.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity;
import com.dravator.basic.subscribe.activity.MyPaiListActivity;
import com.dravator.basic.subscribe.activity.PaiPublishActivity;
import com.dravator.basic.subscribe.activity.ShortVideoActivity;
import com.dravator.basic.subscribe.activity.PaiSearchSearchActivity;
import com.dravator.basic.subscribe.fragment.PaiFragment;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.channel.ChannelFragmentFactory;
import app.channel.RouteNavigator;
import app.state.AppConfigManager;
import app.state.UserManager;

/**
 * Short clips ("pai") against the content server stand-in: the user's own clips on "my pai"
 * (opened by its route, as the player's publish button does), searching them, and deleting one in
 * manage mode, which refuses an empty selection with the code's own message; everyone's clips on a
 * "paipai" channel, whose publish entrance first asks the user to sign in, and takes a signed-in
 * user's clip from the gallery to its title, upload (not yet listed for everyone) and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiTest {

    private com.google.gson.JsonElement canDeleteComment;
    private boolean paiOpen;

    @Before
    public void setUp() {
        Host.start();
        canDeleteComment = AppConfigManager.getInstance().getConfig().get("canDeleteComment");
        paiOpen = AppThemeInstance.getInstance().isOpenPaiPai();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}", UserInfoBean.class));
    }

    /** The site's settings are static: the next test finds them as they were. */
    @After
    public void tearDown() {
        AppConfigManager.getInstance().getConfig().remove("canDeleteComment");
        if (canDeleteComment != null) {
            AppConfigManager.getInstance().getConfig().add("canDeleteComment", canDeleteComment);
        }
        AppThemeInstance.getInstance().setIsOpenPaiPai(paiOpen ? 1 : 0);
    }

    /** Opens "my pai" through its route and returns the page. */
    private static MyPaiListActivity openMyPai() {
        RouteNavigator.navigateWithBundle("/subscribe/MyPaiListActivity", new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPaiListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyPaiListActivity.class, intent).setup().get();
    }

    private static List<String> ids(List<NewsItemBean> items) {
        List<String> ids = new ArrayList<>();
        for (NewsItemBean item : items) {
            // My clips come wrapped around their MediaBean; everyone's come as plain news items.
            ids.add(item.getMediaBean() != null ? item.getMediaBean().getId() : item.getId());
        }
        return ids;
    }

    /** The text view in the tree whose text reads text, or null. */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myPaiListsOnlyMyClips() {
        MyPaiListActivity page = openMyPai();
        PaiFragment list = (PaiFragment) page.currentFragment;
        assertTrue(Host.await(() -> list.adapter.getData().size() > 0));
        List<String> ids = ids(list.adapter.getData());
        assertTrue(ids.contains("pp1"));
        assertFalse(ids.contains("pp2"));
        assertFalse(ids.contains("pp3"));

        // A clip opens the full-screen short-video pager at its place in this list.
        int position = ids.indexOf("pp1");
        list.itemClick(position, list.adapter.getData().get(position), list.recyclerView);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(position, next.getIntExtra("mPosition", -1));
    }

    @Test
    public void searchFindsMyClipByKeyword() {
        MyPaiListActivity page = openMyPai();
        page.rightButton.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiSearchSearchActivity.class.getName(), intent.getComponent().getClassName());
        PaiSearchSearchActivity search = Robolectric.buildActivity(PaiSearchSearchActivity.class, intent).setup().get();

        search.searchEditText.setText("护城河");
        search.onKeyEnter(search.searchEditText, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(Host.await(() -> search.searchFragment.adapter.getItems().size() == 1));
        assertEquals("pp1", ((NewsItemBean) search.searchFragment.adapter.getItems().get(0)).getMediaBean().getId());
        assertEquals("护城河", search.historyList.get(0));
    }

    @Test
    public void manageModeDeletesSelectedClipAndRefusesEmptySelection() {
        // The site's settings offer managing (deleting) clips.
        AppConfigManager.getInstance().getConfig().addProperty("canDeleteComment", true);
        MyPaiListActivity page = openMyPai();
        PaiFragment list = (PaiFragment) page.currentFragment;
        assertTrue(Host.await(() -> ids(list.adapter.getData()).contains("pp4")));

        page.rightTextView.performClick();
        assertTrue(list.adapter.isEditable());
        page.rightTextView.performClick();
        assertEquals("请选择要删除的拍拍", ShadowToast.getTextOfLatestToast());

        list.adapter.getTags().add("pp4");
        page.rightTextView.performClick();
        // The confirm popup asks first; its confirm button deletes.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        textView(confirm.getContentView(), "确定").performClick();
        assertTrue(Host.await(() -> !ids(list.adapter.getData()).contains("pp4")));
        assertTrue(ids(list.adapter.getData()).contains("pp1"));
        assertEquals("管理", page.rightTextView.getText().toString());
    }

    /** "My pai" as the player's publish button opens it, without search: leaving manage mode keeps search hidden. */
    @Test
    public void myPaiFromThePlayerKeepsSearchHiddenAfterManaging() {
        AppConfigManager.getInstance().getConfig().addProperty("canDeleteComment", true);
        Bundle extras = new Bundle();
        extras.putBoolean("hideSearch", true);
        RouteNavigator.navigateWithBundle("/subscribe/MyPaiListActivity", extras);
        MyPaiListActivity page = Robolectric.buildActivity(MyPaiListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.rightButton.getVisibility());

        page.rightTextView.performClick();
        page.cancelView.performClick();
        assertEquals("管理", page.rightTextView.getText().toString());
        assertEquals(View.GONE, page.rightButton.getVisibility());
    }

    /** The "paipai" channel (the site's theme opens short clips) with its publish entrance, in a host page. */
    private static PaiFragment openPaiChannel(FragmentActivity host) {
        AppThemeInstance.getInstance().setIsOpenPaiPai(1);
        ChannelBean channel = new Gson().fromJson("{\"id\":\"c-pai\",\"name\":\"拍拍\",\"sourceType\":\"paipai\"}", ChannelBean.class);
        PaiFragment list = (PaiFragment) ChannelFragmentFactory.createFragment(host, channel);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    /** A clip picked from the gallery is refused without a title, then uploaded (kept as a clip), published and listed as mine. */
    @Test
    public void pickedClipIsTitledUploadedPublishedAndListedAsMine() throws Exception {
        // Publishing asks the server, which knows the user by the session of a real sign-in.
        String signIn = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "userapi/api/user/login?phone=13800000001&password=123456").build()).execute().body().string();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(com.google.gson.JsonParser.parseString(signIn).getAsJsonObject().get("data"), UserInfoBean.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiFragment list = openPaiChannel(host);
        list.iv_entrance.performClick();
        // Allowed to publish: where the clip comes from is asked; the gallery gives one.
        assertTrue(Host.await(() -> list.getChildFragmentManager().findFragmentByTag("PickTypeSelectDialog") != null));
        ((ViewGroup) list.getChildFragmentManager().findFragmentByTag("PickTypeSelectDialog").getView()).getChildAt(0).performClick();
        File clip = new File(host.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        ShortVideoActivity page = Robolectric.buildActivity(ShortVideoActivity.class, Host.nextStarted(ShortVideoActivity.class)).setup().get();

        page.nextView.performClick();
        assertEquals(page.getString(R.string.string_input_title), Host.latestToast());
        page.titleInput.setText("江边的落日");
        page.descriptionInput.setText("傍晚六点的江边");
        page.nextView.performClick();
        assertTrue(Host.await(page::isFinishing));
        PaiPublishActivity publish = Robolectric.buildActivity(PaiPublishActivity.class, Host.nextStarted(PaiPublishActivity.class)).setup().get();
        assertEquals("傍晚六点的江边", publish.contentView.getText().toString());
        // Uploaded, not yet published: everyone's clips leave it out.
        PaiFragment everyone = openPaiChannel(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertTrue(Host.await(() -> ids(everyone.adapter.getData()).contains("pp1")));
        assertFalse(everyone.adapter.getData().stream().anyMatch(item -> "江边的落日".equals(item.getTitle())));
        publish.saveView.performClick();
        assertTrue(Host.await(publish::isFinishing));

        PaiFragment mine = (PaiFragment) openMyPai().currentFragment;
        assertTrue(Host.await(() -> mine.adapter.getData().stream().anyMatch(item ->
                "江边的落日".equals(item.getMediaBean().getTitle()) && item.getMediaBean().getState() == 3
                        && item.getMediaBean().getPlayUrl().endsWith(".mp4"))));
    }

    @Test
    public void paiChannelListsEveryonesClipsAndEntranceAsksToLogIn() {
        // The site's theme opens short clips; a channel of source type "paipai" shows them all.
        PaiFragment list = openPaiChannel(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertTrue(Host.await(() -> ids(list.adapter.getData()).containsAll(Arrays.asList("pp1", "pp2", "pp3"))));
        // Each card is drawn from the row's media bean.
        assertEquals(list.adapter.getData().get(0).getTitle(), list.adapter.getData().get(0).getMediaBean().getTitle());
        assertEquals(View.VISIBLE, list.iv_entrance.getVisibility());

        // Publishing starts with signing in.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{}", UserInfoBean.class));
        // A tap within a second of the last accepted one is ignored.
        FastClickUtils.resetLastClickTime();
        list.iv_entrance.performClick();
        assertTrue(Host.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && "com.dravator.basic.me.activity.LoginByPhoneActivity".equals(next.getComponent().getClassName());
        }));
    }
}
