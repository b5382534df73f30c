/*
 * Takes a recording from RftVodListFragment into RftVodDetailActivity, starts it past a
 * confirmation dialog and seeks to 20 s. It then taps the small-window button and checks that the
 * page finishes while FloatWindowManager shows and playback goes on from at least 20 s under the
 * list's tag. Next, a new FloatWindowManager is shown on a second activity to check that its view
 * attaches to that activity's content view and that close detaches it without finishing the
 * activity. The player and float window are static, so tearDown destroys the page, the float
 * window and all players.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.activity.RftVodDetailActivity;
import com.dravator.basic.rft.fragment.RftVodListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;
import floatwindow.FloatWindowManager;

/** Small-window play: a recording's page hands its video to the float window, which goes on from where the page left it. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {

    /**
     * Kept so tearDown can run the detail page through its remaining lifecycle.
     */
    private ActivityController<RftVodDetailActivity> opened;

    @After
    public void tearDown() {
        // The finished page goes, as Android ends it; it answers no late reply in the next test.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        FloatWindowManager.destroy();
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void recordingGoesOnInTheSmallWindowAfterItsPageCloses() {
        Host.start();
        // Makes Settings.canDrawOverlays report true, so the float window may be shown.
        ShadowSettings.setCanDrawOverlays(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument, "fm1", is the value later expected as the player's play tag.
        RftVodListFragment list = RftVodListFragment.newInstance("fm1", 2);
        // commitNow attaches the fragment at once, so its view exists before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(Host.await(() -> list.adapter.getItemCount() > 0));
        VodProgramBean recording = list.adapter.getItem(0);
        // A one-hour length (3 600 000 ms), so the seek to 20 000 ms lands well inside the
        // recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(recording.getPlayUrl()),
                new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        list.openVod(recording);
        // openVod only records the start request; the test builds the detail activity itself from
        // the captured intent.
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened = Robolectric.buildActivity(RftVodDetailActivity.class, intent).setup();
        RftVodDetailActivity page = opened.get();
        assertTrue(Host.await(() -> recording.getPlayUrl().equals(page.videoPlayer.getPlayUrl())));
        page.videoPlayer.getStartButton().performClick();
        // Not on wifi: the player asks first, and the user goes on.
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // The position is polled through the player's own manager until it reaches the 20 000 ms
        // seek target.
        page.videoPlayer.seekTo(20_000);
        assertTrue(Host.await(() -> page.videoPlayer.getGSYVideoManager().getCurrentPosition() >= 20_000));

        // The player's small-window and share buttons carry their images.
        assertTrue(page.videoPlayer.getmIvShowSmall().getDrawable().getIntrinsicWidth() > 0);
        assertTrue(page.videoPlayer.getShareImg().getDrawable().getIntrinsicWidth() > 0);
        // One tap must both finish the page and hand playback to the float window: still playing,
        // tagged "fm1", and not back before the 20 000 ms seek.
        page.videoPlayer.getmIvShowSmall().performClick();
        assertTrue(page.isFinishing());
        assertTrue(FloatWindowManager.isShowing());
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("fm1", VideoPlayerManager.getInstance().getPlayTag());
        assertTrue(VideoPlayerManager.getInstance().getCurrentPosition() >= 20_000);

        // The next screen puts the window up; closed there, it leaves that screen.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // A separate instance, used only to check how the window attaches to and leaves a given
        // activity.
        FloatWindowManager screen = new FloatWindowManager();
        screen.show(next);
        ViewGroup window = (ViewGroup) screen.getFloatView();
        // The window's view is added directly to next's android.R.id.content container.
        assertSame(next.findViewById(android.R.id.content), window.getParent());
        screen.close();
        // close only detaches the view; the activity it was on keeps running.
        assertNull(window.getParent());
        assertFalse(next.isFinishing());
    }
}
