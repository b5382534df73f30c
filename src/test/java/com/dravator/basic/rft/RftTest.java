/*
 * Exercises the radio and TV screens one at a time under Robolectric. Fragments are hosted in a
 * bare FragmentActivity, and activities are built from the intents the app sends or would send.
 * Results are polled with Host.await, because lists, pages and players fill in after setup.
 * Playback works only for data sources registered with ShadowMediaPlayer before a player starts.
 * Tests that start playback or open a page release all videos, and live pages are also driven to
 * destroy. The signed-in user is static state, so it is cleared before each test and after the
 * test that signs in.
 */
package com.dravator.basic.rft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.presenter.rtf.RtfListPresenter;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.fragment.RFTFragment;

import app.rft.RtfBroadcastFragment;

import com.dravator.basic.rft.fragment.RftProgramVodListFragment;
import com.dravator.basic.rft.fragment.RftSearchFragment;
import com.dravator.basic.rft.fragment.RftVodListFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.widget.media.XYTVPlayer;
import com.dravator.basic.rft.activity.RftWithOutLiveActivity;

import android.content.Intent;

import java.util.HashMap;

import app.player.VideoPlayerManager;
import live.LivePlayHelper;

import java.util.ArrayList;
import java.util.List;

import android.widget.TextView;
import app.rft.AllChannelDialog;
import app.rft.RftListenerRadioFragment2;
import app.rft.adapter.RadioChannelAdapter;
import com.dravator.basic.core.widget.media.BroadcastDetailPlayer;
import com.dravator.basic.rft.activity.RtfBroadcastDetailActivity;
import media.BroadcastPlayerHolder;
import com.dravator.basic.rft.activity.RftVodDetailHaveCommentActivity;
import com.dravator.basic.rft.fragment.RftVodDetailHaveCommentFragment;
import app.channel.RouteNavigator;
import com.dravator.basic.rft.activity.RftLiveDetailActivity;
import com.dravator.basic.rft.activity.RftVodDetailActivity;
import org.junit.Before;
import app.channel.ChannelFragmentFactory;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.google.gson.Gson;
import app.state.UserManager;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Radio and TV: the live channel tab, a channel's live page with its guide, on demand. */
@RunWith(RobolectricTestRunner.class)
public class RftTest {

    @Before
    public void setUp() {
        // Host.start runs before every test, ahead of any fragment or activity being built.
        Host.start();
        // A visitor, unless the test signs someone in (the signed-in user is static).
        UserManager.getInstance().updateUserInfo(null);
    }

    /** The TV (type 1) or radio (type 2) channel tab, as the channel list makes it for a channel of source type "rft". */
    private static RFTFragment showTab(int type) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The channel code is "rft" plus the type, so showTab(1) builds channel rft1 and
        // showTab(2) builds rft2.
        ChannelBean channel = new ChannelBean("rft" + type, type == 1 ? "电视" : "广播");
        channel.setSourceType("rft");
        // TV maps to rftType 3 and radio to rftType 4; together with source type "rft", these are
        // the fields the factory reads to build an RFTFragment.
        channel.setRftType(type == 1 ? 3 : 4);
        RFTFragment fragment = (RFTFragment) ChannelFragmentFactory.createFragment(activity, channel);
        // commitNow attaches the fragment synchronously, so its view exists when this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Hosts any fragment in its own freshly set-up activity and returns that same fragment, typed,
     * for chaining.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void programmeEpisodesMarkTheOnePlaying() {
        // Lists the episodes of programme tv1-p1 for type 1.
        RftProgramVodListFragment fragment = show(RftProgramVodListFragment.newInstance("tv1-p1", null, 1));
        assertTrue(Host.await(() -> fragment.adapter.getItemCount() > 0));
        VodProgramBean second = fragment.adapter.getItem(1);
        // At least two episodes are needed, and the second must belong to the requested programme.
        assertEquals("tv1-p1", second.getProgramId());
        // Marks the second episode as the one playing; only its row may then show as selected.
        fragment.setVideoListStatus(second.getId(), true);
        RecyclerView list = fragment.rootView.findViewById(R.id.recyclerView);
        // Laid out so that rows 0 and 1 have bound view holders to inspect.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertTrue(!list.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void searchListsTheMatchingRecordings() {
        RftSearchFragment fragment = new RftSearchFragment();
        // The arguments are filled in before show, so the fragment already has them when it is
        // created and sends its search.
        fragment.getArguments().putString("searchKey", "生活帮");
        fragment.getArguments().putInt("type", 1);
        show(fragment);
        assertTrue(Host.await(() -> fragment.adapter.getItemCount() > 0));
        for (VodProgramBean bean : fragment.adapter.getData()) {
            // Each result's title must contain the search key.
            assertTrue(bean.getTitle().contains("生活帮"));
        }
    }

    @Test
    public void tvPlayerPlaysTheChannelLiveWithoutProgress() {
        RFTFragment tab = showTab(1);
        assertTrue(Host.await(() -> tab.adapter.getItemCount() > 0));
        RTFLiveBean channel = tab.adapter.getItem(0);
        // Registers the live URL with the shadow player: a duration of 3,600,000 ms (one hour) and
        // a preparation delay of 0, so the stream prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(channel.getUrl()),
                new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        try {
            XYTVPlayer player = new XYTVPlayer(tab.getActivity());
            ((FrameLayout) tab.getActivity().findViewById(android.R.id.content)).addView(player,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            // Live mode and the channel are set before initLiveStyle is called.
            player.setLive(true);
            player.setLiveBean(channel);
            player.initLiveStyle();
            // setUpLazy records the URL and title, with no caching (false, no cache path, no
            // headers), and startPlayLogic starts playback from them.
            player.setUpLazy(channel.getUrl(), false, null, null, channel.getChannelName());
            player.onCoverHidden();
            player.startPlayLogic();
            // isPlaying is polled on the shared manager, because the player reaches the playing
            // state only after preparation.
            assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
            assertEquals(channel.getUrl(), player.getPlayUrl());
            // A live stream has no position to show, so the progress bar must not be visible.
            assertTrue(player.getProgress().getVisibility() != View.VISIBLE);
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void channelWithoutLiveStreamShowsItsRecordings() {
        // Channel tv1, TV type 1, with the title the activity must show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RftWithOutLiveActivity.class)
                .putExtra("channelId", "tv1").putExtra("RTFType", 1).putExtra("programName", "新闻综合频道");
        RftWithOutLiveActivity activity = Robolectric.buildActivity(RftWithOutLiveActivity.class, intent).setup().get();
        // The activity's first fragment is taken to be the recordings list.
        RftVodListFragment fragment = (RftVodListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Host.await(() -> fragment.adapter.getItemCount() > 0));
        for (VodProgramBean bean : fragment.adapter.getData()) {
            // Every recording listed must belong to the channel passed in the intent.
            assertEquals("tv1", bean.getChannelId());
        }
        assertEquals("新闻综合频道", activity.getTitle().toString());
    }

    @Test
    public void pastProgrammeOfTheGuidePlaysItsReplay() {
        RFTFragment tab = showTab(1);
        assertTrue(Host.await(() -> tab.adapter.getItemCount() > 0));
        RTFLiveBean channel = tab.adapter.getItem(0);
        List<EPGResult> guides = new ArrayList<>();
        // A presenter whose view only collects EPG results into guides; the other callbacks do
        // nothing, because this test requests only the guide.
        RtfListPresenter presenter = new RtfListPresenter(RuntimeEnvironment.getApplication(), new RtfListWrapper.View() {
            public void handleLiveListResult(LiveListResult result) {
            }

            public void handleChoiceListResult(ChoiceListResult result) {
            }

            public void handleEPGResult(EPGResult result) {
                guides.add(result);
            }

            public void setPresenter(RtfListWrapper.Presenter presenter) {
            }

            public void handleError(boolean reload, String method, int code, String msg) {
            }
        });
        EPGParams params = new EPGParams();
        // The guide is asked for the first channel listed on the TV tab.
        params.setChannelId(channel.getId());
        // Yesterday's guide: every programme of it is past, whatever the time of day.
        params.setDateTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() - 86_400_000L)));
        presenter.requestEPG(params);
        assertTrue(Host.await(() -> !guides.isEmpty()));
        EPGBean past = null;
        for (EPGBean bean : guides.get(0).getList()) {
            // Each guide entry's id is the channel id followed by a dash.
            assertTrue(bean.getId().startsWith(channel.getId() + "-"));
            // Keeps the last entry that has ended and is not shielded; only such an entry has a
            // replay to play.
            if (bean.getEndTime() < System.currentTimeMillis() && !bean.isShield()) {
                past = bean;
            }
        }
        // Registers the replay URL, not the live one, with the shadow player, one hour long and
        // ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(past.getPlayBackUrl()),
                new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        try {
            XYTVPlayer player = new XYTVPlayer(tab.getActivity());
            ((FrameLayout) tab.getActivity().findViewById(android.R.id.content)).addView(player,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            // Hands both the channel and the past guide entry to the helper, which must play the
            // entry's replay and not the live stream.
            LivePlayHelper.INSTANCE.play(1, false, player, channel, past, true);
            assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
            // The player's URL proves that the replay was chosen over the channel's live URL.
            assertEquals(past.getPlayBackUrl(), player.getPlayUrl());
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void broadcastTabListsTheRadioChannels() {
        RtfBroadcastFragment fragment = show(new RtfBroadcastFragment());
        // The broadcast tab fills its adapter after loading; every row must then be a radio
        // channel, type 2.
        assertTrue(Host.await(() -> fragment.adapter.getItemCount() > 0));
        for (RTFLiveBean bean : fragment.adapter.getData()) {
            assertEquals(2, bean.getType());
        }
    }

    @Test
    public void broadcastPageListensToTheChosenRadioChannel() {
        // Only the id and type are set; the page must load the rest, as the title checks below
        // show.
        RTFLiveBean chosen = new RTFLiveBean();
        chosen.setId("fm2");
        chosen.setType(2);
        // The fm2 stream is registered before the page starts its player, so that playback can
        // begin.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://www.news-site.example/live/fm2.m3u8"), new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RtfBroadcastDetailActivity.class)
                .putExtra("RTFType", 2).putExtra("RTFLiveBean", chosen);
        try {
            RtfBroadcastDetailActivity activity = Robolectric.buildActivity(RtfBroadcastDetailActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.tvTitle);
            // The title is polled, because it is filled in only once the channel's details have
            // loaded.
            assertTrue(Host.await(() -> "音乐广播".contentEquals(title.getText())));
            // The page plays through the player kept by BroadcastPlayerHolder, so that holder's
            // player is checked.
            BroadcastDetailPlayer player = BroadcastPlayerHolder.INSTANCE.getPlayer();
            assertEquals("fm2", player.getLiveBean().getId());
            assertEquals("音乐广播", player.getPlayTitle());
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void slowDragOnTheBroadcastPageRaisesTheVolume() {
        RTFLiveBean chosen = new RTFLiveBean();
        chosen.setId("fm2");
        chosen.setType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RtfBroadcastDetailActivity.class)
                .putExtra("RTFType", 2).putExtra("RTFLiveBean", chosen);
        try {
            RtfBroadcastDetailActivity activity = Robolectric.buildActivity(RtfBroadcastDetailActivity.class, intent).setup().get();
            android.media.AudioManager audio = (android.media.AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
            // The volume starts at a known 5, so the expected 7 reflects the drag alone.
            audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0);
            // The drag is sent to the blurred background view, which takes the volume gesture.
            View background = activity.findViewById(R.id.iv_blur_bg);
            // Dragged slowly upwards, 30 px in moves of 3 px: a volume step each 10 px.
            background.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
            // Ten moves, y = 397, 394, …, 370, each one 3 px above the last.
            for (int y = 397; y >= 370; y -= 3) {
                background.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
            }
            background.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 50, 370, 0));
            // From 5, the drag must leave the music stream at 7.
            assertEquals(7, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void radioPlayerTakesAPauseAfterAShorterChannelList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BroadcastDetailPlayer player = new BroadcastDetailPlayer(activity);
        List<RTFLiveBean> channels = new ArrayList<>();
        channels.add(new RTFLiveBean());
        channels.add(new RTFLiveBean());
        // A two-channel list with the second channel, index 1, as the current one.
        player.setLiveBeanList(channels);
        player.setPlayIdx(1);
        // The list shrinks to one channel, so index 1 now lies past its end.
        player.setLiveBeanList(channels.subList(0, 1));
        player.setStateAndUi(com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE);
        // After the pause, getLiveBean must return null, not the dropped second channel.
        assertEquals(null, player.getLiveBean());
    }

    @Test
    public void allChannelsPanelSwitchesTheRadioChannel() {
        RftListenerRadioFragment2 fragment = new RftListenerRadioFragment2();
        // Type 2 is set in the arguments bundle before the fragment is shown.
        fragment.getArguments().putInt("type", 2);
        show(fragment);
        RecyclerView strip = fragment.getView().findViewById(R.id.recyclerView);
        // At least two channels are needed so that position 1 exists in the panel's grid.
        assertTrue(Host.await(() -> strip.getAdapter().getItemCount() > 1));
        fragment.getView().findViewById(R.id.iv_all_channel).performClick();
        // Runs the pending transaction that adds the dialog fragment, so the dialog is among the
        // child fragments.
        fragment.getChildFragmentManager().executePendingTransactions();
        // The dialog just opened is the last child fragment added.
        AllChannelDialog dialog = (AllChannelDialog) fragment.getChildFragmentManager().getFragments().get(fragment.getChildFragmentManager().getFragments().size() - 1);
        RecyclerView grid = dialog.rootView.findViewById(R.id.recyclerView);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        RadioChannelAdapter channels = (RadioChannelAdapter) grid.getAdapter();
        // Tapping position 1 must switch the player to that channel and close the panel.
        assertEquals(channels.getItem(1).getId(), fragment.player.getLiveBean().getId());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void onDemandPageWithCommentsPlaysTheChosenRecording() {
        // Recordings of channel tv1, TV type 1.
        RftVodListFragment list = show(RftVodListFragment.newInstance("tv1", 1));
        assertTrue(Host.await(() -> list.adapter.getItemCount() > 0));
        VodProgramBean bean = list.adapter.getItem(0);
        // The extras that the list's openVod hands to the on-demand page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RftVodDetailHaveCommentActivity.class)
                .putExtra("channelId", bean.getChannelId()).putExtra("programId", bean.getProgramId())
                .putExtra("PID", bean.getId()).putExtra("programCover", bean.getCoverImg()).putExtra("RTFType", 1)
                .putExtra("programName", bean.getTitle()).putExtra("share_url", bean.getShareUrl()).putExtra("RTFFrom", bean);
        try {
            RftVodDetailHaveCommentActivity page = Robolectric.buildActivity(RftVodDetailHaveCommentActivity.class, intent).setup().get();
            RftVodDetailHaveCommentFragment detail = (RftVodDetailHaveCommentFragment) page.getSupportFragmentManager().getFragments().get(0);
            // The player's URL is set once the detail fragment has loaded, so it is polled.
            assertTrue(Host.await(() -> bean.getPlayUrl().equals(detail.videoPlayer.getPlayUrl())));
            // The summary view shows the summary after the prefix 简介：.
            assertEquals("简介：" + bean.getSummary(), detail.summaryView.getText().toString());
            // The detail page also lists other recordings, which load on their own.
            assertTrue(Host.await(() -> detail.videoListFragment.adapter.getItemCount() > 0));
            // Comments are keyed by the recording's id, the PID extra.
            assertEquals(bean.getId(), detail.commentFragment.contentId);
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void signedInListenerCommentsOnARecording() {
        // Signs a user in from a JSON body; the finally block signs out again, so that later tests
        // start as visitors.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        VodProgramBean bean = new VodProgramBean();
        // Only the id is set; it must match the PID extra, because the comment list is keyed by
        // it.
        bean.setId("v-tv1-02-13");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RftVodDetailHaveCommentActivity.class)
                .putExtra("channelId", "tv1").putExtra("programId", "tv1-p1").putExtra("PID", "v-tv1-02-13")
                .putExtra("RTFType", 1).putExtra("RTFFrom", bean);
        try {
            RftVodDetailHaveCommentActivity page = Robolectric.buildActivity(RftVodDetailHaveCommentActivity.class, intent).setup().get();
            RftVodDetailHaveCommentFragment detail = (RftVodDetailHaveCommentFragment) page.getSupportFragmentManager().getFragments().get(0);
            // The comment fragment sets its contentId after loading, so it is polled before
            // clicking.
            assertTrue(Host.await(() -> "v-tv1-02-13".equals(detail.commentFragment.contentId)));
            // The comment entry shows the comments, and tv_write_comment then opens the input
            // dialog.
            detail.commentEntry.performClick();
            detail.commentFragment.getView().findViewById(R.id.tv_write_comment).performClick();
            android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // In the input dialog, the content view's first child is a row holding the EditText at
            // index 0 and the send button at index 1. send relies on the same layout.
            android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
            ((android.widget.EditText) row.getChildAt(0)).setText("节目很好听");
            row.getChildAt(1).performClick();
            // The new comment must come back as the first item of the list.
            assertTrue(Host.await(() -> detail.commentFragment.adapter.getItemCount() > 0
                    && "节目很好听".equals(detail.commentFragment.adapter.getItem(0).getTxt())));
        } finally {
            UserManager.getInstance().updateUserInfo(null);
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void visitorWritingACommentIsSentToSignIn() {
        // Clears the user again here, so this test does not depend on setUp.
        UserManager.getInstance().updateUserInfo(null);
        VodProgramBean bean = new VodProgramBean();
        bean.setId("v-tv1-02-12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RftVodDetailHaveCommentActivity.class)
                .putExtra("channelId", "tv1").putExtra("programId", "tv1-p1").putExtra("PID", "v-tv1-02-12")
                .putExtra("RTFType", 1).putExtra("RTFFrom", bean);
        try {
            RftVodDetailHaveCommentActivity page = Robolectric.buildActivity(RftVodDetailHaveCommentActivity.class, intent).setup().get();
            RftVodDetailHaveCommentFragment detail = (RftVodDetailHaveCommentFragment) page.getSupportFragmentManager().getFragments().get(0);
            assertTrue(Host.await(() -> "v-tv1-02-12".equals(detail.commentFragment.contentId)));
            org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
            // Drains the intents started so far, so that the peeks below see only what the click
            // starts.
            while (app.getNextStartedActivity() != null) {
            }
            detail.commentEntry.performClick();
            detail.commentFragment.getView().findViewById(R.id.tv_write_comment).performClick();
            // A visitor's click must start the phone sign-in activity instead of opening the input
            // dialog.
            assertTrue(Host.await(() -> app.peekNextStartedActivity() != null
                    && app.peekNextStartedActivity().getComponent().getClassName().endsWith("LoginByPhoneActivity")));
            // Either no dialog was ever shown, or the latest one is not showing.
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                    || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void livePageOfAChannelListsItsActivities() {
        // A type 1 channel with a name and a URL, but no guide or activity data; the page must
        // load those itself.
        RTFLiveBean channel = new RTFLiveBean();
        channel.setId("fm1");
        channel.setType(1);
        channel.setChannelName("交通广播");
        channel.setUrl("https://www.news-site.example/live/fm1.m3u8");
        // Opens the live page through the app's router and reads back the intent it started.
        RouteNavigator.openRtfLive(RuntimeEnvironment.getApplication(), channel);
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RftLiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<RftLiveDetailActivity> live = Robolectric.buildActivity(RftLiveDetailActivity.class, opened).setup();
        try {
            RftLiveDetailActivity page = live.get();
            // The activity label appears only once the channel's activities have loaded.
            assertTrue(Host.await(() -> page.tvActivity.getVisibility() == View.VISIBLE));
            // 活动 sits beside the tabs, not over the last one.
            View tabs = page.findViewById(R.id.magic_indicator);
            // The tab strip must have a width and end at or before the label's left edge, so the
            // two do not overlap.
            assertTrue(Host.await(() -> tabs.getWidth() > 0 && tabs.getRight() <= page.tvActivity.getLeft()));
            RecyclerView list = page.activityRecyclerView;
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            TextView title = null;
            // Walks the laid-out rows until one has a tv_title view; the loop stops at the first
            // one found.
            for (int i = 0; i < list.getChildCount() && title == null; i++) {
                title = list.getChildAt(i).findViewById(R.id.tv_title);
            }
            assertEquals("交通广播听众开放日报名", title.getText().toString());
        } finally {
            // Closed, so that it plays no later test's programme changes.
            live.pause().stop().destroy();
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void livePageOpenedWithABeanWithoutIdShowsItsChannelsTabsOnce() {
        RTFLiveBean channel = new RTFLiveBean();
        // The bean has a URL but no id; the channel id reaches the page only through the channelId
        // extra.
        channel.setUrl("https://www.news-site.example/live/tv1.m3u8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RftLiveDetailActivity.class)
                .putExtra("channelId", "tv1").putExtra("RTFType", 1).putExtra("RTFLiveBean", channel);
        ActivityController<RftLiveDetailActivity> live = Robolectric.buildActivity(RftLiveDetailActivity.class, intent).setup();
        try {
            RftLiveDetailActivity page = live.get();
            RftVodListFragment[] list = new RftVodListFragment[1];
            // Passes once the page has taken the id tv1 from the extra and its recordings list has
            // rows.
            assertTrue(Host.await(() -> "tv1".equals(page.liveBean.getId()) && (list[0] = Host.fragment(page.getSupportFragmentManager().getFragments(),
                    RftVodListFragment.class)) != null && list[0].adapter.getItemCount() > 0));
            // The tab titles must hold no duplicates: a set built from them has as many entries as
            // the list.
            assertEquals(new java.util.HashSet<>(page.pagerAdapter.titles).size(), page.pagerAdapter.titles.size());
            for (VodProgramBean recording : list[0].adapter.getData()) {
                assertEquals("tv1", recording.getChannelId());
            }
        } finally {
            live.pause().stop().destroy();
            VideoPlayerManager.releaseAllVideos();
        }
    }

    /** The TV channel tv1's live page, opened as its list row opens it. */
    private static ActivityController<RftLiveDetailActivity> openTvChannel() {
        // Channel tv1 as a TV channel, type 1, with its live URL; the router starts the live page
        // from it.
        RTFLiveBean channel = new RTFLiveBean();
        channel.setId("tv1");
        channel.setType(1);
        channel.setUrl("https://www.news-site.example/live/tv1.m3u8");
        RouteNavigator.openRtfLive(RuntimeEnvironment.getApplication(), channel);
        ActivityController<RftLiveDetailActivity> live =
                Robolectric.buildActivity(RftLiveDetailActivity.class, Host.nextStarted(RftLiveDetailActivity.class)).setup();
        return live;
    }

    @Test
    public void chatRoomListsTheRoomAndTakesASignedInUsersMessage() {
        ActivityController<RftLiveDetailActivity> live = openTvChannel();
        try {
            RftLiveDetailActivity page = live.get();
            // The page's title is the TV section's, not the channel's name.
            assertEquals("看电视", page.rftTitle.getText().toString());
            app.rft.RftChatFragment[] chat = new app.rft.RftChatFragment[1];
            // Passes once the pager exists, the chat fragment is attached, and its list has
            // loaded.
            assertTrue(Host.await(() -> page.pagerAdapter != null && (chat[0] = Host.fragment(page.getSupportFragmentManager().getFragments(),
                    app.rft.RftChatFragment.class)) != null && chat[0].adapter.getItemCount() > 0));
            // Switches the pager to the tab whose title is 聊天室, found by its index in the pager's
            // titles.
            page.viewPager.setCurrentItem(page.pagerAdapter.titles.indexOf("聊天室"));
            assertEquals("今晚的新闻很及时。", chat[0].adapter.getItem(0).getContent());
            TextView write = chat[0].getView().findViewById(R.id.tv_write_comment);

            // A visitor is sent to sign in.
            write.performClick();
            // The first click comes from a visitor, who must be sent to phone sign-in.
            assertTrue(Host.await(() -> Host.nextStarted(com.dravator.basic.me.activity.LoginByPhoneActivity.class) != null));

            UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                    "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
            // The count before sending, so the new message can be found at index before.
            int before = chat[0].adapter.getItemCount();
            write.performClick();
            // An empty message is refused with a toast, and nothing is added.
            send("");
            assertEquals("评论内容不能为空", Host.latestToast());
            write.performClick();
            send("频道很好看");
            // The message sent by the signed-in user adds exactly one item.
            assertTrue(Host.await(() -> chat[0].adapter.getItemCount() == before + 1));
            // The user's own message shows on the right.
            RecyclerView list = chat[0].getView().findViewById(R.id.recyclerView);
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // The new message is at position before, just after the items that were already there.
            View row = list.findViewHolderForAdapterPosition(before).itemView;
            assertEquals("频道很好看", ((TextView) row.findViewById(R.id.tv_content_right)).getText().toString());
            assertTrue(row.findViewById(R.id.ll_text_right).isShown());
        } finally {
            // Closed, so that its guide's programme changes play nothing in a later test.
            live.pause().stop().destroy();
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Test
    public void recordingOfTheLivePagePlaysAfterTheNetworkQuestion() {
        ActivityController<RftLiveDetailActivity> live = openTvChannel();
        RftVodListFragment[] list = new RftVodListFragment[1];
        // The guide has picked the programme on air (its playing waits a moment) and 精彩节目 lists the recordings.
        assertTrue(Host.await(() -> live.get().epgBean != null && (list[0] = Host.fragment(live.get().getSupportFragmentManager().getFragments(),
                RftVodListFragment.class)) != null && list[0].adapter.getItemCount() > 0));
        int position = 0;
        // Finds the position of the recording titled 生活帮 12-14 in the loaded list.
        while (!"生活帮 12-14".equals(list[0].adapter.getItem(position).getTitle())) {
            position++;
        }
        VodProgramBean bean = list[0].adapter.getItem(position);
        // The chosen recording's URL is registered with the shadow player before the on-demand
        // page starts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(bean.getPlayUrl()),
                new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        RecyclerView rows = list[0].getView().findViewById(R.id.recyclerView);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        // Tapping the row starts the on-demand page.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // As Android does: the live page pauses, the on-demand page opens over it.
        live.pause();
        // The on-demand page is set up before the live page stops, in Android's order for an
        // activity opening over another.
        ActivityController<RftVodDetailActivity> vod = Robolectric.buildActivity(RftVodDetailActivity.class, Host.nextStarted(RftVodDetailActivity.class)).setup();
        live.stop();
        try {
            RftVodDetailActivity page = vod.get();
            assertTrue(Host.await(() -> bean.getPlayUrl().equals(page.videoPlayer.getPlayUrl())));
            // Tapping the play thumbnail raises the network question as an AlertDialog, whose
            // positive button is then pressed.
            page.videoPlayer.findViewById(R.id.iv_play_thumb).performClick();
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main looper two seconds ahead, so that delayed posts from the dialog and
            // the player can run.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            // The player must reach GSY's playing state.
            assertTrue(Host.await(() -> page.videoPlayer.getCurrentState() == com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING));
        } finally {
            // The on-demand page is closed in full. The live page was already paused and stopped,
            // so only destroy is left.
            vod.pause().stop().destroy();
            live.destroy();
            VideoPlayerManager.releaseAllVideos();
        }
    }

    /** Types the text into the open input dialog and sends it. */
    private static void send(String text) {
        // Relies on an input dialog being open, laid out as a row with the EditText first and the
        // send button second.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
    }

    @Test
    public void recordingOpensTheOnDemandPageAndPlays() {
        // Recordings of channel fm1, radio type 2.
        RftVodListFragment list = show(RftVodListFragment.newInstance("fm1", 2));
        assertTrue(Host.await(() -> list.adapter.getItemCount() > 0));
        for (VodProgramBean recording : list.adapter.getData()) {
            assertEquals("fm1", recording.getChannelId());
        }
        VodProgramBean bean = list.adapter.getItem(0);
        // openVod starts the on-demand page for the recording, and the intent it started is read
        // back below.
        list.openVod(bean);
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RftVodDetailActivity.class.getName(), opened.getComponent().getClassName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(bean.getPlayUrl()),
                new HashMap<>()), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        try {
            RftVodDetailActivity page = Robolectric.buildActivity(RftVodDetailActivity.class, opened).setup().get();
            // The on-demand page's title view shows the recording's title.
            assertEquals(bean.getTitle(), page.titleView.getText().toString());
            assertTrue(Host.await(() -> bean.getPlayUrl().equals(page.videoPlayer.getPlayUrl())));
        } finally {
            VideoPlayerManager.releaseAllVideos();
        }
    }
}
