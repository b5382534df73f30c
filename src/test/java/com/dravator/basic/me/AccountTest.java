/*
 * Exercises account flows end to end against the content server the app is pointed at. Before each
 * test Host starts, the user is signed out and a MeActivity is built whose fragment serves as the
 * Me page. Pages are started by ARouter paths, navigators or clicks from that host, or built
 * directly from an intent, and Robolectric builds them from the next started intent; Host.await
 * polls for results that arrive later, such as the login state or the latest toast. SMS codes are
 * read from System.err, captured into a buffer and restored in finally, and tests that change
 * lasting server data or preferences clear or restore it.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.me.activity.BindOrModifyPhoneActivity;
import com.dravator.basic.me.activity.FeedBackActivity;
import com.dravator.basic.me.activity.FindPwdActivity;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.dravator.basic.me.activity.PushDetailActivity;
import com.dravator.basic.me.activity.PushListActivity;
import com.dravator.basic.me.activity.MeActivity;
import com.dravator.basic.me.activity.ModifyInfoActivity;
import com.dravator.basic.me.activity.ModifyPwdActivity;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.activity.SetPassActivity;
import com.dravator.basic.me.activity.SettingActivity;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.MyToggleButton;
import java.io.File;
import java.io.FileOutputStream;
import com.dravator.basic.me.fragment.CollectionFragment;
import com.dravator.basic.common.http.RetrofitManager;
import app.network.NewsApiService;
import java.util.HashMap;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;
import com.dravator.basic.common.http.bean.JsMediaFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.channel.RouteNavigator;
import app.route.ImageSelectorDialog;
import app.state.AppConfigManager;
import app.state.UserManager;

/**
 * The account against the content server stand-in: the Me tab page (reached by its
 * route), logging in (password, SMS code, one tap, third party), passwords, phone, profile,
 * favourites, settings, feedback and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * host is the MeActivity built in setUp; mePage is its fragment, whose views the tests read
     * and click.
     */
    private FragmentActivity host;
    private Fragment mePage;

    @Before
    public void setUp() {
        Host.start();
        // Signed out before the page is built, so the Me page starts with the login prompt several
        // tests check.
        UserManager.getInstance().updateUserInfo(null);
        // The Me page in its own screen (MeActivity), a host of the app's kind: its sign-in card binds
        // its requests to the host's lifecycle.
        host = Robolectric.buildActivity(MeActivity.class).setup().get();
        // Idling the main looper runs work posted during setup before the fragment is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is read from MeActivity's field; it holds the name row and the menu
        // entries.
        mePage = ((MeActivity) host).fragment;
    }

    /**
     * Signed out, this text equals the me_login_register string; signed in, the user's name.
     */
    private String meName() {
        return ((TextView) mePage.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    /** Send-code buttons ignore a tap within half a second of the last one (any screen's). */
    private static void pauseBeforeTap() {
        // 600 ms is past the half-second window, so the next send-code tap counts; an interrupt is
        // flagged again on the thread rather than lost.
        try {
            Thread.sleep(600L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Puts u1001's info, parsed from JSON with a us value, into UserManager; the tests then act as
     * that user.
     */
    private static void signInAsU1001() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
    }

    /**
     * Opens the login page in password mode by setting loginByCode false and fills phone and
     * password.
     */
    private LoginByPhoneActivity openPasswordLogin(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class);
        intent.putExtra("loginByCode", false);
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
        login.phoneInput.setText(phone);
        login.passwordInput.setText(password);
        // The terms box is clicked only when not yet ticked, as a second click would untick it.
        if (!login.termsCheckedText.isSelected()) {
            login.termsCheckView.performClick();
        }
        // The login button drops a tap within a second of the last accepted one (any screen's).
        FastClickUtils.resetLastClickTime();
        return login;
    }

    @Test
    public void loginWithRightPasswordShowsUserOnMePage() {
        // setUp signed the user out, so the name row starts as the login prompt.
        assertEquals(host.getString(R.string.me_login_register), meName());
        LoginByPhoneActivity login = openPasswordLogin("13800000001", "123456");
        // The filled form must enable the login button.
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        // Login completes after the server answers, so the state is polled; this phone and
        // password belong to u1001.
        assertTrue(Host.await(() -> UserManager.getInstance().isLoggedIn()));
        assertEquals("u1001", UserManager.getInstance().getUserId());
        // The name the server keeps for u1001 (profileChangesTheNicknameShownOnMePage may have changed it).
        String name = UserManager.getInstance().getUserInfo().getUsername();
        assertTrue(name != null && !name.isEmpty());
        // onResume is called by hand so the Me page reloads from UserManager; the name is then
        // polled because it may come from the server.
        mePage.onResume();
        assertTrue(Host.await(() -> name.equals(meName())));
        // A successful login closes the login page.
        assertTrue(login.isFinishing());
    }

    /** Code login: the server "sends" a code (its log shows it); typed in, the code signs the user in. */
    @Test
    public void codeLoginSignsInWithTheCodeFromTheServersLog() {
        // System.err is swapped for an autoflushing stream into an in-memory buffer so the
        // server's code line can be read; finally puts the original back even when an assertion
        // fails.
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(log, true));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class);
            intent.putExtra("loginByCode", true);
            LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
            login.phoneInput.setText("13800000002");
            if (!login.termsCheckedText.isSelected()) {
                login.termsCheckView.performClick();
            }
            // Waits out the send-code window that an earlier tap from any test may have left.
            pauseBeforeTap();
            login.sendCodeText.performClick();
            // The log line is this prefix followed by the code.
            String sent = "SMS code for 13800000002 is ";
            assertTrue(Host.await(() -> log.toString().contains(sent)));
            // at is the index just after the newest prefix; lastIndexOf picks the latest code when
            // several were sent. Example: a log ending 'SMS code for <phone> is 482913' gives the
            // six characters 482913.
            int at = log.toString().lastIndexOf(sent) + sent.length();
            login.passwordInput.setText(log.toString().substring(at, at + 6));
            // Clears the one-second login-button window so this tap is accepted.
            FastClickUtils.resetLastClickTime();
            login.loginButton.performClick();
            assertTrue(Host.await(() -> UserManager.getInstance().isLoggedIn()));
            // A code login for this phone signs in as u1002.
            assertEquals("u1002", UserManager.getInstance().getUserId());
        } finally {
            System.setErr(err);
        }
    }

    /** Third-party login: without WeChat the code says so; with it, the share SDK stand-in cancels and nobody is signed in. */
    @Test
    public void weChatLoginGoesThroughTheShareSdkWhichCancels() {
        // Empty fields; only the third-party icon is used here.
        LoginByPhoneActivity login = openPasswordLogin("", "");
        login.wechatIcon.performClick();
        // No WeChat package is installed yet, so the icon only toasts check_we_chat, read at once.
        assertEquals(login.getString(R.string.check_we_chat), Host.latestToast());

        // A PackageInfo named com.tencent.mm installed in the shadow package manager makes WeChat
        // look present.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With WeChat present the login goes on through the share SDK, which cancels: the
        // string_cancel toast appears and nobody is signed in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.wechatIcon.performClick();
        assertTrue(Host.await(() -> login.getString(R.string.string_cancel).equals(Host.latestToast())));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginWithWrongPasswordShowsServerMessage() {
        // Wrong password: the server's own message is toasted, nobody is signed in, the login page
        // stays open and the Me page still shows the prompt.
        LoginByPhoneActivity login = openPasswordLogin("13800000001", "wrong99");
        login.loginButton.performClick();
        assertTrue(Host.await(() -> "账号或密码错误".equals(Host.latestToast())));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        assertEquals(host.getString(R.string.me_login_register), meName());
    }

    @Test
    public void emptyPhoneIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class);
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
        // No phone entered: the send-code tap toasts input_right_phone at once, and the login
        // button stays disabled on an empty form.
        login.sendCodeText.performClick();
        assertEquals(login.getString(R.string.input_right_phone), Host.latestToast());
        assertFalse(login.loginButton.isEnabled());
    }

    @Test
    public void findPasswordFromLoginSendsCodeAndChecksNewPassword() {
        LoginByPhoneActivity login = openPasswordLogin("", "");
        // In password mode the send-code text starts FindPwdActivity rather than sending a code.
        login.sendCodeText.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());

        // The phone is put into the intent by hand as USER_PHONE before the page is built from it.
        next.putExtra("USER_PHONE", "13800000002");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();
        pauseBeforeTap();
        find.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Host.await(() -> find.getString(R.string.string_code_send_success).equals(Host.latestToast())));

        ((TextView) find.findViewById(R.id.et_user_code)).setText("123456");
        ((TextView) find.findViewById(R.id.et_user_pwd)).setText("onlyletters");
        // A code and a password are filled, so the button enables even though the password has no
        // digits.
        assertTrue(find.findViewById(R.id.btn_regist).isEnabled());
        // The letters-only password is refused at submit with me_pass_contain_num_ch and the page
        // stays.
        find.findViewById(R.id.btn_regist).performClick();
        assertEquals(find.getString(R.string.me_pass_contain_num_ch), Host.latestToast());
        assertFalse(find.isFinishing());
    }

    /** Setting a password: the code the server sent (its log) and a new password set it; the user then logs in with it. */
    @Test
    public void setPasswordWithTheSentCodeThenLogInWithIt() {
        // u1003 is put into UserManager without a us value.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}", UserInfoBean.class));
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        // Captures System.err as in the code login, restored in finally.
        System.setErr(new java.io.PrintStream(log, true));
        try {
            // The set-password page is reached by its route and built from the intent the
            // application records.
            ARouter.getInstance().build("/me/SetPassActivity").navigation(host);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SetPassActivity.class.getName(), next.getComponent().getClassName());
            SetPassActivity set = Robolectric.buildActivity(SetPassActivity.class, next).setup().get();
            pauseBeforeTap();
            set.findViewById(R.id.tv_send_code).performClick();
            String sent = "SMS code for 13800000003 is ";
            assertTrue(Host.await(() -> log.toString().contains(sent)));
            // The page has its answer too (else its toast may come after the one checked below).
            assertTrue(Host.await(() -> set.getString(R.string.string_code_send_success).equals(Host.latestToast())));
            // The code is cut from the log the same way; on this page the code goes into the
            // et_user_pwd field, and the new password into both new fields.
            int at = log.toString().lastIndexOf(sent) + sent.length();
            ((TextView) set.findViewById(R.id.et_user_pwd)).setText(log.toString().substring(at, at + 6));
            ((TextView) set.findViewById(R.id.new_pwd)).setText("newpass9");
            ((TextView) set.findViewById(R.id.confirm_new_pwd)).setText("newpass9");
            set.findViewById(R.id.btn_regist).performClick();
            // The failure message names the latest toast if the success toast never comes.
            assertTrue("last toast: " + Host.latestToast(), Host.await(() -> set.getString(R.string.string_setting_success).equals(Host.latestToast())));
        } finally {
            System.setErr(err);
        }

        // Signed out again, so the following login must succeed on the server with the new
        // password.
        UserManager.getInstance().updateUserInfo(null);
        LoginByPhoneActivity login = openPasswordLogin("13800000003", "newpass9");
        login.loginButton.performClick();
        assertTrue(Host.await(() -> UserManager.getInstance().isLoggedIn()));
        // Logging in with newpass9 signs in u1003, so the password set above took effect.
        assertEquals("u1003", UserManager.getInstance().getUserId());
    }

    /** Binding a phone: a wrong number is refused; the code sent to the new number binds it to the signed-in user. */
    @Test
    public void bindPhoneWithTheSentCodeGivesTheUserTheNewNumber() throws Exception {
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(log, true));
        try {
            // A user of their own (signed in with a code, which registers the number), so no other test's number changes.
            okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
            // The server's base URL is read from the content.server system property; API paths are
            // appended to it.
            String server = System.getProperty("content.server");
            // Asks the server to send a code to a fresh number; the response is closed unread.
            http.newCall(new okhttp3.Request.Builder().url(server + "userapi/api/user/sendCode?phone=13900000041").build()).execute().close();
            // Logging in by code with the number's code returns the user, and the data object of
            // that answer becomes the signed-in user info.
            String answer = http.newCall(new okhttp3.Request.Builder().url(server + "userapi/api/user/loginByCode?phone=13900000041&code="
                    + smsCode(log, "13900000041")).build()).execute().body().string();
            UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                    com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data"), UserInfoBean.class));

            // The bind page is opened through RouteNavigator and built from the intent the
            // application records.
            RouteNavigator.openBindPhone();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BindOrModifyPhoneActivity.class.getName(), next.getComponent().getClassName());
            BindOrModifyPhoneActivity bind = Robolectric.buildActivity(BindOrModifyPhoneActivity.class, next).setup().get();

            ((TextView) bind.findViewById(R.id.et_user_phone)).setText("12345");
            // 12345 fails the phone check, and the refusal is read at once without waiting.
            bind.findViewById(R.id.tv_send_code).performClick();
            assertEquals(bind.getString(R.string.me_input_right_phone), Host.latestToast());

            ((TextView) bind.findViewById(R.id.et_user_phone)).setText("13900000042");
            // Waits out the send-code window since the earlier tap in this test.
            pauseBeforeTap();
            bind.findViewById(R.id.tv_send_code).performClick();
            assertTrue(Host.await(() -> bind.getString(R.string.string_code_send_success).equals(Host.latestToast())));
            ((TextView) bind.findViewById(R.id.et_user_code)).setText(smsCode(log, "13900000042"));
            // Submitting the right code binds the new number: UserManager's phone must become it
            // and the page closes.
            bind.findViewById(R.id.btn_register).performClick();
            assertTrue(Host.await(() -> "13900000042".equals(UserManager.getInstance().getPhone())));
            assertTrue(bind.isFinishing());
        } finally {
            System.setErr(err);
        }
    }

    /** The last SMS code the server "sent" to the phone (its log shows it). */
    private static String smsCode(java.io.ByteArrayOutputStream log, String phone) {
        // Waits until a code for this phone appears in the log; if it never does the assertion
        // fails before any cut.
        String sent = "SMS code for " + phone + " is ";
        assertTrue(Host.await(() -> log.toString().contains(sent)));
        int at = log.toString().lastIndexOf(sent) + sent.length();
        // Takes the six characters after the newest matching prefix, so the code is assumed to be
        // six characters long.
        return log.toString().substring(at, at + 6);
    }

    @Test
    public void logoutFromProfileShowsLoginPromptOnMePage() {
        signInAsU1001();
        // onResume makes the Me page read the signed-in user, whose name the next line checks.
        mePage.onResume();
        assertEquals("张晓明", meName());

        // Signed in, the user row starts the profile page.
        mePage.getView().findViewById(R.id.ll_user).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), next.getComponent().getClassName());
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, next).setup().get();
        // Logout signs out and closes the profile, both polled; the Me page then shows the prompt
        // without another onResume call.
        profile.findViewById(R.id.btn_logout).performClick();

        assertTrue(Host.await(() -> !UserManager.getInstance().isLoggedIn()));
        assertTrue(Host.await(profile::isFinishing));
        assertEquals(host.getString(R.string.me_login_register), meName());
    }

    @Test
    public void favouritesListTheUsersCollectedArticlesAndRemoveThem() throws Exception {
        signInAsU1001();
        // A Retrofit service from the app's RetrofitManager talks to the server directly to
        // arrange the data.
        NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
        // The server keeps favourites for its life: first remove those other tests left for u1001.
        HashMap<String, String> mine = new HashMap<>();
        mine.put("userId", "u1001");
        mine.put("pageNum", "1");
        mine.put("pageSize", "100");
        // execute() runs each call synchronously on the test thread.
        for (com.dravator.basic.dao.model.response.news.NewsItemBean left : api.getCollectList(mine).execute().body().getList()) {
            HashMap<String, String> drop = new HashMap<>();
            drop.put("userId", "u1001");
            drop.put("contentId", left.getId());
            api.deleteCollect(drop).execute();
        }
        HashMap<String, String> collect = new HashMap<>();
        collect.put("userId", "u1001");
        collect.put("contentId", "101001");
        api.collectContent(collect).execute();

        // The Me page's favourites entry starts MyCollectActivity.
        mePage.getView().findViewById(R.id.tv_collect).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), next.getComponent().getClassName());
        MyCollectActivity favourites = Robolectric.buildActivity(MyCollectActivity.class, next).setup().get();
        CollectionFragment news = (CollectionFragment) favourites.getCurrentFragment();
        // hasData is polled because the list loads from the server after setup.
        assertTrue(Host.await(news::hasData));
        androidx.recyclerview.widget.RecyclerView list = news.getView().findViewById(R.id.recycler_view);
        // Rows exist only after a layout pass, hence the manual measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("推荐新闻 第1条", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());

        // The edit control switches rows into edit mode; the looper is idled and the list laid out
        // again so the rebound row shows its delete view.
        favourites.findViewById(R.id.edit_ll).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        // Deleting the only favourite leaves the fragment with no data, which arrives after the
        // server answers.
        assertTrue(Host.await(() -> !news.hasData()));
    }

    @Test
    public void settingsClearTheCacheAndSwitchPushOff() throws Exception {
        // shadowOf(host) reads the intents started from the host activity itself.
        mePage.getView().findViewById(R.id.tv_setting).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // A 4096-byte file is written in the cache dir before the settings page is built, so the
        // size text read just after includes it.
        File cached = new File(host.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TextView cacheSize = settings.findViewById(R.id.tv_clean_cache);
        String before = cacheSize.getText().toString();

        // Clearing must toast 清理完成 at once, delete the file and change the shown size.
        settings.findViewById(R.id.rl_clean_cache).performClick();
        assertEquals("清理完成", Host.latestToast());
        assertFalse(cached.exists());
        assertFalse(before.equals(cacheSize.getText().toString()));

        MyToggleButton push = settings.findViewById(R.id.btn_push_switch);
        boolean wasOn = push.isChecked();
        push.performClick();
        assertEquals(wasOn, SpCache.getBoolean(settings, "PUSH_SWITCH"));
    }

    /** 小窗播放 turns the player's small window on and off; 仅Wi-Fi下加载图片 keeps pictures to the cache off Wi-Fi. */
    @Test
    public void settingsSwitchesDoWhatTheyAreLabelled() {
        mePage.getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MyToggleButton smallWindow = settings.findViewById(R.id.btn_small_video_switch);
        assertEquals("小窗播放", label(smallWindow));
        // The flag is read before and after a click, so the test holds whether it started on or
        // off.
        boolean wasOn = com.dravator.basic.dao.utils.AppFeatureConfig.isSmallVideoEnabled();
        smallWindow.performClick();
        assertEquals(!wasOn, com.dravator.basic.dao.utils.AppFeatureConfig.isSmallVideoEnabled());
        // Back as it was: the preferences outlive this test, and the small-window tests need it on.
        smallWindow.performClick();

        MyToggleButton wifiOnly = settings.findViewById(R.id.btn_wifi_switch);
        assertEquals("仅Wi-Fi下加载图片", label(wifiOnly));
        // Off before the click: ImageLoader loads pictures normally; after the click it must keep
        // to its cache.
        assertFalse(com.dravator.basic.common.utils.ImageLoader.isCacheOnly(settings));
        wifiOnly.performClick();
        assertTrue("pictures not kept to the cache off Wi-Fi", com.dravator.basic.common.utils.ImageLoader.isCacheOnly(settings));
    }

    /** The text beside a switch in its settings row. */
    private static String label(View toggle) {
        // Host.views lists the TextViews under the switch's parent; the first one is taken as the
        // label.
        return Host.views((View) toggle.getParent(), TextView.class).get(0).getText().toString();
    }

    /**
     * 设置 → 夜间模式: a page opened then shows its night colours, text in the theme's colour readable
     * on them; its day colours once it is off.
     */
    @Test
    public void nightModeColoursThePages() {
        mePage.getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MyToggleButton night = settings.findViewById(R.id.btn_night_switch);
        // Night mode is switched on, then a fresh LiveAppointmentActivity is built so it takes the
        // theme when it is created.
        night.performClick();
        com.dravator.basic.me.activity.LiveAppointmentActivity page = Robolectric.buildActivity(com.dravator.basic.me.activity.LiveAppointmentActivity.class).setup().get();
        // The title bar's background must be a ColorDrawable, or the cast fails, with the night
        // colour 0xFF1D1D1E.
        assertEquals(0xFF1D1D1E, ((android.graphics.drawable.ColorDrawable) page.titleBar.getBackground()).getColor());
        // The contrast (WCAG) of text in the theme's default colour with the night background: 4.5 or more reads well.
        double text = Color.luminance(new TextView(page).getCurrentTextColor()) + 0.05;
        // Ratio is (L_text + 0.05) / (L_bg + 0.05); the background's luminance is about 0.012, so
        // white text, luminance 1.0, gives 1.05 / 0.062, about 16.9.
        assertTrue("default text hard to read at night", text / (Color.luminance(0xFF1D1D1E) + 0.05) >= 4.5);
        // Switched off again and a new page built: the day colour 0xFFF5F5F5 shows, and the
        // setting is left off for other tests.
        night.performClick();
        page = Robolectric.buildActivity(com.dravator.basic.me.activity.LiveAppointmentActivity.class).setup().get();
        assertEquals(0xFFF5F5F5, ((android.graphics.drawable.ColorDrawable) page.titleBar.getBackground()).getColor());
    }

    @Test
    public void feedbackWithoutTextIsRefused() {
        ARouter.getInstance().build("/me/FeedBackActivity").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // Empty text: submit toasts the feedback string at once and the page stays open.
        feedback.findViewById(R.id.tv_confirm).performClick();
        assertEquals(feedback.getString(R.string.feedback), Host.latestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void oneTapLoginFallsBackToPhoneLogin() {
        // Signed out, the user row goes through one-tap login first, which ends in
        // LoginByPhoneActivity being started.
        mePage.getView().findViewById(R.id.ll_user).performClick();
        assertTrue(Host.await(() -> {
            // peek leaves the intent queued; the poll ends once the next started activity is the
            // phone login.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginByPhoneActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // Falling back to phone login signs nobody in.
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void profileRefusesAnEmptyNickname() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class);
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
        // The nickname row opens a dialog; idling shows it before getDialog is read.
        profile.findViewById(R.id.rl_nick).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = profile.nickDialog.getDialog();
        ((TextView) dialog.findViewById(R.id.name)).setText("  ");
        // A name of spaces alone is refused with me_change_nick_name, and the stored username
        // stays as before.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(profile.getString(R.string.me_change_nick_name), Host.latestToast());
        assertEquals("张晓明", UserManager.getInstance().getUserInfo().getUsername());
    }

    /** The system picker's usual answer, a content uri, is handed on as a file that exists (as ModifyInfoActivity uses it). */
    @Test
    public void pickedContentPictureBecomesAFile() {
        // A content uri backed by three bytes registered with the shadow content resolver.
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/face.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        java.util.List<JsMediaFile> files = new java.util.ArrayList<>();
        // start takes the picked uri, and the callback adds the files it produces to the list.
        new ImageSelectorDialog(files::addAll).start(picked);
        // The file must exist with the three bytes and keep a .jpg name.
        assertEquals(3, new File(files.get(0).getPath()).length());
        assertTrue(files.get(0).getPath().endsWith(".jpg"));
    }

    /** The sex chosen on the profile shows on its row, and again on the profile reopened. */
    @Test
    public void profileKeepsTheChosenSex() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class);
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
        // u1001's local info has no sex value, and the row starts at 保密.
        assertEquals("保密", ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString());
        profile.findViewById(R.id.rl_sex).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // line_two in the sex dialog is the choice that shows 男; success is polled from the toast.
        profile.sexDialog.getDialog().findViewById(R.id.line_two).performClick();
        assertTrue(Host.await(() -> "修改成功".equals(Host.latestToast())));
        assertEquals("男", ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString());
        // Rebuilding from the same intent checks that the choice outlives the page, not only its
        // row text.
        ModifyInfoActivity reopened = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
        assertEquals("男", ((TextView) reopened.findViewById(R.id.tv_sex)).getText().toString());
    }

    /** A head picture whose upload fails closes the uploading dialog and says so. */
    @Test
    public void profileHeadPictureUploadFailureClosesTheDialog() {
        signInAsU1001();
        // needContentCheck is set on the app config, which outlives tests, and removed in finally.
        AppConfigManager.getInstance().getConfig().addProperty("needContentCheck", true);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class);
            ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
            // The cropped picture is gone before it is sent: the upload fails.
            profile.uploadHeadImage(new File(profile.getCacheDir(), "gone.jpg").getPath());
            // The latest dialog right after the call is the uploading dialog; it must show at
            // first.
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Once the upload fails the dialog closes and the failure toast is shown.
            assertTrue(Host.await(() -> !loading.isShowing()));
            assertEquals("上传头像失败，请稍后再试", Host.latestToast());
        } finally {
            AppConfigManager.getInstance().getConfig().remove("needContentCheck");
        }
    }

    @Test
    public void changePasswordRefusesDifferentConfirmation() {
        signInAsU1001();
        ARouter.getInstance().build("/me/ModifyPwdActivity").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        ModifyPwdActivity change = Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
        ((TextView) change.findViewById(R.id.et_user_pwd)).setText("123456");
        ((TextView) change.findViewById(R.id.new_pwd)).setText("abc123");
        ((TextView) change.findViewById(R.id.confirm_new_pwd)).setText("abc124");
        // All three fields are filled, so the button enables although the new passwords differ.
        assertTrue(change.findViewById(R.id.btn_regist).isEnabled());
        change.findViewById(R.id.btn_regist).performClick();
        // The mismatch is caught on submit with string_pwd_no_equals, read at once.
        assertEquals(change.getString(R.string.string_pwd_no_equals), Host.latestToast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void shiftOnThePasswordKeyboardTypesCapitals() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class);
        ModifyPwdActivity change = Robolectric.buildActivity(ModifyPwdActivity.class, intent).setup().get();
        // A tap, down then up, on the old-password field shows the password keyboard popup that
        // key() searches.
        TextView oldPwd = change.findViewById(R.id.et_user_pwd);
        oldPwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        oldPwd.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Shift then q types a capital Q.
        key("⇧").performClick();
        key("q").performClick();
        assertEquals("Q", oldPwd.getText().toString());
    }

    /** The key of the shown password keyboard with this label, in either case. */
    private static View key(String label) {
        // Breadth-first search of the latest popup window's views for a TextView whose text equals
        // the label ignoring case.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(label)) {
                return view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        // No key with that label: the test fails here.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void profileChangesTheNicknameShownOnMePage() {
        signInAsU1001();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class);
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
        // The nickname dialog opens from its row; the looper is idled so it shows.
        profile.findViewById(R.id.rl_nick).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = profile.nickDialog.getDialog();
        ((TextView) dialog.findViewById(R.id.name)).setText("晓明新名");
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(Host.await(() -> "修改成功".equals(Host.latestToast())));
        assertEquals("晓明新名", UserManager.getInstance().getUserInfo().getUsername());
        // onResume makes the Me page pick up the new name from UserManager.
        mePage.onResume();
        assertEquals("晓明新名", meName());
        // Only the name was sent: signed in again, the server still gives u1001's sex (男).
        LoginByPhoneActivity login = openPasswordLogin("13800000001", "123456");
        login.loginButton.performClick();
        // The login page finishing marks the end of the login; the user info is then the one the
        // server sent.
        assertTrue(Host.await(() -> login.isFinishing()));
        // Checked against the server's reply, so the sex set earlier must survive a change of name
        // alone.
        assertEquals("男", UserManager.getInstance().getUserInfo().getSexStr());
    }

    @Test
    public void feedbackIsSent() {
        ARouter.getInstance().build("/me/FeedBackActivity").navigation(host);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("首页加载有点慢");
        // A text is given, so submit sends it; the page closes and then toasts opinion_successful.
        feedback.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.await(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.opinion_successful), Host.latestToast());
    }

    /** The Me page's messages list the user's push messages; a notice opens its detail; the translator's messages list the user's. */
    @Test
    public void messagesOpenFromTheMePageWithTheirDetail() {
        signInAsU1001();
        // The Me page's messages entry starts PushListActivity.
        mePage.getView().findViewById(R.id.tv_msg).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushListActivity.class.getName(), next.getComponent().getClassName());
        PushListActivity messages = Robolectric.buildActivity(PushListActivity.class, next).setup().get();
        // The list is found by searching the page's content, since it is reached through no field
        // here.
        androidx.recyclerview.widget.RecyclerView list = findRecycler(messages.findViewById(android.R.id.content));
        // In the page's own window the messages run down to its bottom, not over half the page.
        assertTrue(Host.await(() -> list.getChildCount() > 0));
        android.graphics.Rect shown = new android.graphics.Rect();
        // The last row's visible rect must end at the decor view's bottom, so the list fills its
        // window down to the bottom.
        list.getChildAt(list.getChildCount() - 1).getGlobalVisibleRect(shown);
        assertEquals(messages.getWindow().getDecorView().getHeight(), shown.bottom);
        View[] notice = new View[1];
        // Laid out at 1080x1920 on every poll so rows for newly loaded data exist; the row titled
        // 寒潮预警 is kept.
        assertTrue(Host.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && "寒潮预警".equals(title.getText().toString())) {
                    notice[0] = list.getChildAt(i);
                }
            }
            return notice[0] != null;
        }));
        notice[0].performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushDetailActivity.class.getName(), next.getComponent().getClassName());
        PushDetailActivity detail = Robolectric.buildActivity(PushDetailActivity.class, next).setup().get();
        assertEquals("明起我市将迎来寒潮天气，请注意防寒保暖。", ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString());

        // The translator message fragment is got by its route and put in the host's content view.
        Fragment translator = (Fragment) ARouter.getInstance().build("/me/TranslationMessageFragment").navigation();
        // commitNow makes the fragment's view exist before the RecyclerView search.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, translator).commitNow();
        androidx.recyclerview.widget.RecyclerView answers = findRecycler(translator.getView());
        // u1001 has exactly one translator message.
        assertTrue(Host.await(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 1));
    }

    /**
     * The messages list a page of 20; a pull up at the list's end shows the next page's row (u1003
     * has 21), a further one asks no page past the last, and after a pull down's refresh it pages again.
     */
    @Test
    public void messagesPullUpAtTheEndListsTheNextPage() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}", UserInfoBean.class));
        mePage.getView().findViewById(R.id.tv_msg).performClick();
        PushListActivity messages = Robolectric.buildActivity(PushListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The first page holds 20 messages.
        assertTrue(Host.await(() -> messages.adapter.getData().size() == 20));
        // The drags go to the refresh layout's view, which contains the list.
        View list = messages.refreshLayout.getLayout();
        pullUpAtTheEnd(messages.recyclerView, list);
        assertTrue(Host.await(() -> messages.adapter.getData().size() == 21));
        // Index 20, the 21st item, is the second page's only message.
        assertEquals("欢迎加入", ((PushMsgChildEntity) messages.adapter.getData().get(20)).getTitle());
        // findViewByPosition gives a view only once position 20 is laid out, and a true visible
        // rect means it is on screen.
        assertTrue("the loaded row is not shown", Host.await(() -> {
            View row = messages.recyclerView.getLayoutManager().findViewByPosition(20);
            return row != null && row.getGlobalVisibleRect(new android.graphics.Rect());
        }));
        pullUpAtTheEnd(messages.recyclerView, list);
        // With 21 of 21 loaded, a further pull at the end asks no third page, so page stays 2.
        assertEquals(2, messages.page);
        messages.recyclerView.scrollToPosition(0);
        // Back at the top, so a downward drag pulls to refresh.
        assertTrue(Host.await(() -> !messages.recyclerView.canScrollVertically(-1)));
        // Drags from 10 px below the top to 10 px above the bottom.
        drag(list, 10, list.getHeight() - 10);
        // Refresh resets the page to 1 and the list to the first 20.
        assertTrue(Host.await(() -> messages.page == 1 && messages.adapter.getData().size() == 20));
        pullUpAtTheEnd(messages.recyclerView, list);
        // Paging works again after the refresh.
        assertTrue(Host.await(() -> messages.adapter.getData().size() == 21));
    }

    /** The translator's message stays listed when a pull up at the list's end finds no next page, and a further one asks none. */
    @Test
    public void translatorMessagesStayWhenTheNextPageIsEmpty() {
        signInAsU1001();
        Fragment translator = (Fragment) ARouter.getInstance().build("/me/TranslationMessageFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, translator).commitNow();
        androidx.recyclerview.widget.RecyclerView answers = findRecycler(translator.getView());
        assertTrue(Host.await(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 1));
        // The list's parent is the SmartRefreshLayout, which takes the drag.
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = (com.scwang.smart.refresh.layout.SmartRefreshLayout) answers.getParent();
        pullUpAtTheEnd(answers, list);
        // State back to None means the load attempt has ended.
        assertTrue(Host.await(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None));
        assertEquals(1, answers.getAdapter().getItemCount());
        // Every EmptyLayout in the fragment stays gone, so no empty cover hides the kept row.
        for (com.dravator.basic.common.widget.EmptyLayout cover : Host.views(translator.getView(), com.dravator.basic.common.widget.EmptyLayout.class)) {
            assertEquals(View.GONE, cover.getVisibility());
        }
        pullUpAtTheEnd(answers, list);
        // Checked at once: a further pull starts no load.
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, list.getState());
    }

    /**
     * Scrolls to the last item, waits until the list cannot scroll further down, then drags up
     * from 10 px above the bottom to 10 px below the top; on a 1920-high view that is from 1910 to
     * 10.
     */
    private static void pullUpAtTheEnd(androidx.recyclerview.widget.RecyclerView recycler, View list) {
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        assertTrue(Host.await(() -> !recycler.canScrollVertically(1)));
        drag(list, list.getHeight() - 10, 10);
    }

    /** A finger drags over the view from one height to another. */
    private static void drag(View view, float from, float to) {
        // Down, a first move 30 px toward the target, the full move, then up, along the view's
        // vertical centre line with event times 0 to 30 ms.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        // signum gives the step's direction: minus for an upward drag, plus for a downward one.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, from + Math.signum(to - from) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * Depth-first, the view itself first and then children in index order; null when the tree has
     * no RecyclerView.
     */
    private static androidx.recyclerview.widget.RecyclerView findRecycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void userCenterOpensTheMePageInItsOwnScreen() {
        signInAsU1001();
        // openUserCenter starts MeActivity; built from that intent and idled, its fragment shows
        // u1001's name.
        RouteNavigator.openUserCenter(host);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), next.getComponent().getClassName());
        MeActivity center = Robolectric.buildActivity(MeActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张晓明", ((TextView) center.fragment.getView().findViewById(R.id.tv_name)).getText().toString());
    }
}
