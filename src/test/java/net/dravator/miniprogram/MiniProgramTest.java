/*
 * Opens mini programs through RouteNavigator.openMiniProgramChecked, with the signed-in user held
 * by UserManager deciding the outcome. The first test calls it while signed out and expects only
 * the phone sign-in page, with nothing started after it. It then signs in and expects the web
 * page, carrying the bean's appCode as its URL. The second test clears UserSession, signs in, and
 * waits until the call has filled UserSession with that user.
 */
package net.dravator.miniprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.RouteNavigator;
import app.state.UserManager;

/**
 * Opening a mini program (a service or list item) that only signed-in users may open: nobody
 * signed in is sent to sign in and nothing opens; a signed-in user gets the mini program as the
 * app's web page on its address; a uni-app mini program gets the signed-in user from the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    @Test
    public void miniProgramOpensOnlyForSignedInUser() {
        Host.start();
        // Passing null clears the signed-in user, so the first open takes the signed-out path.
        UserManager.getInstance().updateUserInfo(null);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String address = "MediaConvergenceXinhua-Circle#/pages/userHome/userHome?id=7";
        // The bean is built with Gson from JSON, so its fields are filled under the same names a
        // server answer would use.
        MiniProgramBean circle = new Gson().fromJson("{\"id\":\"mp1\",\"name\":\"圈子\",\"accessMode\":1,\"accessRestrict\":2,\"appCode\":\""
                + address + "\"}", MiniProgramBean.class);

        RouteNavigator.openMiniProgramChecked(page, circle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No second started activity is expected: the signed-out open starts the sign-in page and
        // nothing else.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1001\",\"phone\":\"13800000001\"}", UserInfoBean.class));
        RouteNavigator.openMiniProgramChecked(page, circle);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), opened.getComponent().getClassName());
        // The appCode reaches the WebBean's URL unchanged.
        assertEquals(address, ((WebBean) opened.getParcelableExtra("web_bean")).getUrl());
    }

    @Test
    public void uniMiniProgramGetsSignedInUser() {
        Host.start();
        // Cleared first, so the wait below cannot pass on a value left by an earlier test.
        UserSession.userInfo = null;
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1002\",\"phone\":\"13800000002\"}", UserInfoBean.class));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiniProgramBean wish = new Gson().fromJson("{\"id\":\"mp2\",\"name\":\"心愿\",\"accessMode\":4,\"platformType\":3,\"accessRestrict\":2}",
                MiniProgramBean.class);

        RouteNavigator.openMiniProgramChecked(page, wish);
        assertTrue(Host.await(() -> UserSession.userInfo != null));
        assertEquals("u1002", UserSession.userInfo.getId());
        // The user bean given to UserManager has only an id and a phone, so the asserted name
        // reaches UserSession by a path other than that bean.
        assertEquals("李青", UserSession.userInfo.getUsername());
    }
}
