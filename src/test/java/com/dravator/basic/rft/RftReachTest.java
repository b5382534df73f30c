/*
 * Follows live TV and radio through the app's own entry points under Robolectric. One test opens
 * the main activity on a tab and follows a channel row into its live page. The other fetches the
 * radio channel's definition from the content server and builds its fragment through the channel
 * factory. Both tests poll with Host.waitFor or Host.await, because the lists fill from network
 * responses after the views are shown.
 */
package com.dravator.basic.rft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.rft.activity.RftLiveDetailActivity;
import com.dravator.basic.rft.fragment.RFTFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.player.VideoPlayerManager;

/**
 * Live TV is reached from the start as a user reaches it: the main tabs (after agreeing to the
 * privacy terms) show the server's rft foot tab, whose page lists the live TV channels; tapping
 * one opens that channel's live page. The home tab's radio channel lists the radio stations.
 */
@RunWith(RobolectricTestRunner.class)
public class RftReachTest {

    @Test
    public void tvTabListsChannelsAndOpensOnesLivePage() {
        SplashMainActivity activity = Host.openMainTab("电视");

        RFTFragment[] tv = new RFTFragment[1];
        // The one-element array lets the lambda hand the found fragment back, since a lambda
        // cannot assign a local variable. The condition holds only once the fragment is attached
        // and its adapter has at least one row.
        assertTrue(Host.waitFor(() -> (tv[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), RFTFragment.class)) != null
                && tv[0].adapter.getItemCount() > 0));
        assertTrue(tv[0].getView().isShown());
        for (RTFLiveBean bean : tv[0].adapter.getData()) {
            // Every row on this tab must be a TV channel, type 1; radio rows carry type 2.
            assertEquals(1, bean.getType());
        }

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the intents started so far, so that the next intent read after the click is the
        // one the row opened.
        while (app.getNextStartedActivity() != null) {
        }
        RecyclerView list = tv[0].getView().findViewById(R.id.recyclerView);
        // Robolectric binds no view holders until the list is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = app.getNextStartedActivity();
        assertEquals(RftLiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's channel id reaches the live page as the channelId extra.
        assertEquals(tv[0].adapter.getItem(0).getId(), opened.getStringExtra("channelId"));
        ActivityController<RftLiveDetailActivity> live = Robolectric.buildActivity(RftLiveDetailActivity.class, opened).setup();
        try {
            RftLiveDetailActivity page = live.get();
            // The live page loads its channel after setup. It passes once liveBean names the
            // tapped channel and the pager has at least one tab.
            assertTrue(Host.waitFor(() -> tv[0].adapter.getItem(0).getChannelName().equals(page.liveBean.getChannelName())
                    && page.pagerAdapter != null && page.pagerAdapter.getCount() > 0));
        } finally {
            // Closed, so that it plays no later test's programme changes.
            live.pause().stop().destroy();
            // Releases the shared player so that no stream keeps playing into another test.
            VideoPlayerManager.releaseAllVideos();
        }
    }

    /** The home tab's radio channel (the server's, an rft channel of rftType 4) lists the radio stations. */
    @Test
    public void radioChannelListsTheStations() throws Exception {
        Host.start();
        // The content server's base URL comes from a system property, and the request asks for the
        // channel with code guangbo.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "contentapi/api/content/getChannelInfo?code=guangbo").build();
        com.dravator.basic.dao.model.response.ChannelBean channel;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            channel = new com.google.gson.Gson().fromJson(response.body().string(), com.dravator.basic.dao.model.response.ChannelBean.class);
        }
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The factory chooses the fragment from the channel's fields; the cast to RFTFragment is
        // what this channel must yield.
        RFTFragment radio = (RFTFragment) app.channel.ChannelFragmentFactory.createFragment(host, channel);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, radio).commitNow();
        assertTrue(Host.await(() -> radio.adapter.getItemCount() > 0));
        for (RTFLiveBean bean : radio.adapter.getData()) {
            // Every row of the radio channel must be a radio station, type 2.
            assertEquals(2, bean.getType());
        }
    }
}
