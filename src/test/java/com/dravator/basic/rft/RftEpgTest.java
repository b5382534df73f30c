/*
 * Tests the radio and TV guide. EPGFragment for channel tv1 is shown in a bare activity, its date
 * strip and programme list are checked, and a tap on a programme is caught on the default EventBus
 * by ProgramChanges. Two further cases drive RtfAywFragment without assertions: they pass as long
 * as a guide tap before the channels load, and two back-to-back refresh schedules over overlapping
 * programmes, throw nothing.
 */
package com.dravator.basic.rft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.events.ChangeProgramEvent;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.rft.fragment.EPGFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.rft.RtfAywFragment;

import java.util.ArrayList;
import java.util.List;

/** Radio and TV: a live channel's programme guide. */
@RunWith(RobolectricTestRunner.class)
public class RftEpgTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** Records the programme changes the guide posts. */
    public static class ProgramChanges {
        final List<ChangeProgramEvent> events = new ArrayList<>();

        /**
         * With the default posting thread mode, EventBus delivers during the post itself, so the
         * events are here as soon as the click returns.
         */
        @Subscribe
        public void onEvent(ChangeProgramEvent event) {
            events.add(event);
        }
    }

    @Test
    public void programmeGuideShowsTodayAndATapChangesTheProgramme() {
        EPGFragment fragment = new EPGFragment();
        fragment.getArguments().putString("CHANNEL_ID", "tv1");
        // Selects the default date index, the same index whose date view is checked as the chosen
        // one below.
        fragment.getArguments().putInt(EPGFragment.SELECT_IDX, EPGFragment.defaultDateIdx);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView programs = fragment.rootView.findViewById(R.id.recycler_view_program);
        assertTrue(Host.await(() -> programs.getAdapter().getItemCount() > 0));
        // An explicit measure and layout give the list a size, so view holders exist for
        // findViewHolderForAdapterPosition, which gives null for rows that are not laid out.
        programs.measure(1080, 1920);
        programs.layout(0, 0, 1080, 1920);
        // The days stand apart, and the chosen one looks different from the next.
        RecyclerView dates = fragment.rootView.findViewById(R.id.recycler_view_date);
        TextView chosen = (TextView) dates.findViewHolderForAdapterPosition(EPGFragment.defaultDateIdx).itemView;
        TextView next = (TextView) dates.findViewHolderForAdapterPosition(EPGFragment.defaultDateIdx + 1).itemView;
        // The chosen date's view must be wider than its text, and the next date must start at or
        // after its right edge.
        assertTrue(chosen.getWidth() > chosen.getPaint().measureText(chosen.getText().toString()) && next.getLeft() >= chosen.getRight());
        assertNotEquals(chosen.getCurrentTextColor(), next.getCurrentTextColor());

        ProgramChanges changes = new ProgramChanges();
        // Registered only around the click and unregistered in finally, so a failing click cannot
        // leave the subscriber on the shared default bus.
        EventBus.getDefault().register(changes);
        try {
            programs.findViewHolderForAdapterPosition(1).itemView.performClick();
        } finally {
            EventBus.getDefault().unregister(changes);
        }
        // Exactly one event per tap; it must name tv1 and carry a programme whose id begins with
        // that channel id.
        assertEquals(1, changes.events.size());
        assertEquals("tv1", changes.events.get(0).getBelongToChannelId());
        assertTrue(changes.events.get(0).getEpgBean().getId().startsWith("tv1-"));
    }

    /** A tap on the programme guide before the channels have come does nothing. */
    @Test
    public void guideTapBeforeTheChannelsLoadDoesNothing() {
        RtfAywFragment fragment = new RtfAywFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // No assertion follows: the test fails only if this click throws.
        fragment.getView().findViewById(R.id.tv_program_guides).performClick();
    }

    /** A programme that overlaps the one airing: the next change is armed again on each refresh. */
    @Test
    public void refreshAfterAnOverlapArmsTheNextChangeAgain() {
        RtfAywFragment fragment = new RtfAywFragment();
        long now = System.currentTimeMillis();
        // Three programmes: one airing from a minute ago to a minute ahead, one overlapping it
        // from 30 s ago to an hour ahead, and one starting when the second ends.
        long[][] times = {{now - 60_000, now + 60_000}, {now - 30_000, now + 3_600_000}, {now + 3_600_000, now + 7_200_000}};
        for (long[] time : times) {
            EPGBean epg = new EPGBean();
            epg.setStartTime(time[0]);
            epg.setEndTime(time[1]);
            fragment.epgList.add(epg);
        }
        // Scheduled twice in a row to cover a refresh after the first arming; the test passes if
        // neither call throws.
        fragment.scheduleEpgRefresh();
        fragment.scheduleEpgRefresh();
        // Cancels the timer the calls armed, so its task does not run after the test ends.
        fragment.epgTimer.cancel();
    }

}
