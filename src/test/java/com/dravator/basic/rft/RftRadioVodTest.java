/*
 * Follows a content-type-27 link from the scheme router to the radio on-demand page. The intent
 * the router starts is captured, the recording's stream is registered with the shadow media
 * player, and the page is built from that intent. The test then checks the playing recording and
 * its title, opens the play-list dialog and taps its first entry, which must switch both the
 * player and the title.
 */
package com.dravator.basic.rft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.rft.activity.RtfRadioVodDetailActivity;
import com.dravator.basic.rft.widget.RadioDetailPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;
import app.router.SchemeRouter;

/** Radio on demand: a link to a programme's recording opens the radio on-demand page, its play-list entry shown under the cover. */
@RunWith(RobolectricTestRunner.class)
public class RftRadioVodTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void radioRecordingLinkPlaysItAndItsListSwitchesRecording() {
        SchemeRouter.INSTANCE.routeUri(RuntimeEnvironment.getApplication(),
                Uri.parse("app://?contentType=27&id=fm1&programId=fm1-p0&vodId=v-fm1-00-13"));
        // The router starts the page from the application context; the shadow records that intent
        // instead of launching it.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Registered before the page is built, since the page starts playback during setup; the
        // stream lasts one hour and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://www.news-site.example/vod/fm1-00-13.m3u8"), new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        assertEquals(RtfRadioVodDetailActivity.class.getName(), opened.getComponent().getClassName());
        try {
            RtfRadioVodDetailActivity page = Robolectric.buildActivity(RtfRadioVodDetailActivity.class, opened).setup().get();
            RadioDetailPlayer player = page.findViewById(R.id.player);
            TextView title = page.findViewById(R.id.tv_title);
            // The player's id must equal the vodId from the link, showing that the page plays the
            // recording the link names.
            assertTrue(Host.await(() -> "v-fm1-00-13".equals(player.getPlayId())));
            assertEquals("早间新闻 12-13", title.getText().toString());
            assertTrue(Host.await(() -> player.getCurrentState() == RadioDetailPlayer.CURRENT_STATE_PLAYING));

            assertTrue(page.findViewById(R.id.tv_play_list).getHeight() > 0);
            page.findViewById(R.id.tv_play_list).performClick();
            // The play list opens as a fragment inside the page's first fragment; running pending
            // transactions attaches it before its view is read.
            Fragment host = page.getSupportFragmentManager().getFragments().get(0);
            host.getChildFragmentManager().executePendingTransactions();
            View dialogRoot = host.getChildFragmentManager().getFragments().get(0).getView();
            RecyclerView list = dialogRoot.findViewById(R.id.recyclerView);
            assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 3));
            // Lays out the list, so the first view holder exists to be clicked.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping the first entry switches synchronously: the player id and title are checked
            // without waiting.
            assertEquals("v-fm1-00-14", player.getPlayId());
            assertEquals("早间新闻 12-14", title.getText().toString());
        } finally {
            // Released in finally, so a failed assertion still leaves no player running for other
            // tests.
            VideoPlayerManager.releaseAllVideos();
        }
    }
}
