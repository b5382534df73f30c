package com.dravator.basic.rft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.main.launch.PrivacyView;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.rft.activity.RftLiveDetailActivity;
import com.dravator.basic.rft.fragment.RFTFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player.VideoPlayerManager;

/**
 * Live TV is reached from the start as a user reaches it: the main tabs (after agreeing to the
 * privacy terms) show the server's rft foot tab, whose page lists the live TV channels; tapping
 * one opens that channel's live page.
 */
@RunWith(RobolectricTestRunner.class)
public class RftReachTest {

    @Test
    public void tvTabListsChannelsAndOpensOnesLivePage() {
        SpCache.prefs = null;
        SpCache.init(RuntimeEnvironment.getApplication());
        Host.start();
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        find(activity.getWindow().getDecorView(), PrivacyView.class).get(0).btnOk.performClick();
        assertTrue(waitFor(() -> activity.getMVuPagerAdapter() != null));

        CommonPagerTitleView tvTab = null;
        for (CommonPagerTitleView tab : find(activity.getBinding().magicIndicatorMain, CommonPagerTitleView.class)) {
            for (TextView text : find(tab, TextView.class)) {
                if ("电视".contentEquals(text.getText())) {
                    tvTab = tab;
                }
            }
        }
        assertNotNull("the server's rft tab is among the main tabs", tvTab);
        tvTab.performClick();

        RFTFragment[] tv = new RFTFragment[1];
        assertTrue(waitFor(() -> (tv[0] = tvPage(activity.getSupportFragmentManager().getFragments())) != null
                && tv[0].adapter.getItemCount() > 0));
        assertTrue(tv[0].getView().isShown());
        for (RTFLiveBean bean : tv[0].adapter.getData()) {
            assertEquals(1, bean.getType());
        }

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        RecyclerView list = tv[0].getView().findViewById(R.id.recyclerView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = app.getNextStartedActivity();
        assertEquals(RftLiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tv[0].adapter.getItem(0).getId(), opened.getStringExtra("channelId"));
        try {
            RftLiveDetailActivity page = Robolectric.buildActivity(RftLiveDetailActivity.class, opened).setup().get();
            assertTrue(waitFor(() -> tv[0].adapter.getItem(0).getChannelName().equals(page.liveBean.getChannelName())
                    && page.pagerAdapter != null && page.pagerAdapter.getCount() > 0));
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    /** Runs the main looper, its clock included (the splash counts down), until the condition holds or about 30 s pass. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    private static RFTFragment tvPage(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof RFTFragment) {
                return (RFTFragment) fragment;
            }
            if (fragment.isAdded()) {
                RFTFragment found = tvPage(fragment.getChildFragmentManager().getFragments());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
