package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.dao.model.others.WebBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The web page fragment (channel link pages, "/main/url") opening a mini program address: the page
 * start reports the mini program and the fragment puts up its navigation bar for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlFragmentTest {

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
    }
}
