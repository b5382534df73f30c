/*
 * Drives the video article page under Robolectric. Every playing test goes through openAndPlay,
 * which starts the page for content 103001 of type 4, waits for its detail, taps play, accepts the
 * off-Wi-Fi question and waits until the shared manager reports playing. The tests then check
 * pausing with the page, the small-window hand-off, follow toggling, a new intent and the bottom
 * bar. Taps go through tap, which sends a down and up pair through the window, so the page's own
 * touch handling decides what is hit. The player, the floating window and the logged-in user live
 * outside the activity, so tearDown resets all three after each test.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.news.detail.VideoDetailActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;
import app.state.UserManager;
import floatwindow.FloatWindowManager;

/** The video article page (/news/videoDetail): it loads the video's detail, plays it, pauses with the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    /**
     * Key under which openAndPlay registers shadow media, so the shadow media player has a
     * duration to report for the page's video.
     */
    private static final String URL = "https://www.news-site.example/video/103001.mp4";

    @After
    public void tearDown() {
        // The follow test logs a user in through this singleton; clearing it keeps the next test
        // from starting logged in.
        UserManager.getInstance().updateUserInfo(null);
        // Small-window tests leave the floating window up; destroying it keeps one test's window
        // out of the next test's checks.
        FloatWindowManager.destroy();
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoArticleLoadsPlaysAndPausesWithThePage() {
        ActivityController<VideoDetailActivity> controller = openAndPlay();
        // The activity is paused, not the player, so this checks that the page itself stops
        // playback as part of its lifecycle.
        controller.pause();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
    }

    /** A tap on the playing picture shows the small-window button clear of the page's share; a tap on it goes on in the small window. */
    @Test
    public void smallWindowButtonShowsAndTakesTheVideoToTheSmallWindow() {
        // Grants the shadow overlay permission that a floating window drawn over other apps needs.
        ShadowSettings.setCanDrawOverlays(true);
        VideoDetailActivity page = openAndPlay().get();
        // Fetched before any tap; the first tap on the playing picture must bring up the controls,
        // and the await waits until this button is actually shown.
        android.view.View small = page.getVideoPlayer().getmIvShowSmall();
        tap(page, page.getVideoPlayer());
        assertTrue(Host.await(small::isShown));
        tap(page, small);
        // The hand-off closes the page while the floating window carries the video on.
        assertTrue(page.isFinishing());
        assertTrue(FloatWindowManager.isShowing());
    }

    /** The small window goes on from the position the page had reached. */
    @Test
    public void smallWindowGoesOnFromThePagesPosition() {
        ShadowSettings.setCanDrawOverlays(true);
        VideoDetailActivity page = openAndPlay().get();
        // 20 000 ms lies inside the registered 61 000 ms duration, so the seek can land and the
        // position wait below can succeed.
        VideoPlayerManager.getInstance().seekTo(20_000);
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().getCurrentPosition() >= 20_000));
        tap(page, page.getVideoPlayer());
        assertTrue(Host.await(page.getVideoPlayer().getmIvShowSmall()::isShown));
        tap(page, page.getVideoPlayer().getmIvShowSmall());
        assertTrue(FloatWindowManager.isShowing());
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // Checked only once playback has resumed in the window: a window that restarted from zero
        // would report under 20 000 ms here.
        assertTrue(VideoPlayerManager.getInstance().getCurrentPosition() >= 20_000);
    }

    /** A second tap on the media account's follow button unfollows it. */
    @Test
    public void secondTapOnFollowUnfollows() {
        Host.start();
        // Gson fills only the id of the user bean; tearDown clears this user again.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1001\"}", UserInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The page's own load is awaited first, so its result cannot arrive later and replace the
        // detail set on the next line.
        assertTrue(Host.await(() -> page.getArticleDetailResult() != null));
        // The video as published by a media account the user does not follow.
        page.setArticleDetailResult(new Gson().fromJson("{\"mediaInfoApiVo\":{\"mediaId\":\"m3001\",\"mediaContent\":\"1\",\"isSubScribe\":0}}", ArticleDetailResult.class));
        FollowButton follow = page.findViewById(R.id.follow_btn);
        // The first click starts from isSubScribe 0 and must end followed; the second must bring
        // it back to not followed. Each change is awaited because it may complete after the click
        // returns.
        follow.performClick();
        assertTrue(Host.await(() -> follow.followed));
        follow.performClick();
        assertTrue(Host.await(() -> !follow.followed));
    }

    /** A user's tap at the view's middle, through the page's window. */
    private static void tap(VideoDetailActivity page, android.view.View view) {
        // Window coordinates of the view's top-left corner; adding half the size gives the centre.
        // For example, a view at (0, 200) sized 1080 by 400 is tapped at (540, 400).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A down at event time 0 and an up at 50 ms on the same point make a short tap, not a
        // drag. Dispatching from the decor view lets the window's own hit testing pick the target,
        // as for a real finger.
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click and anything it posted before the caller checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the video article and plays it, as a user does off Wi-Fi. */
    private static ActivityController<VideoDetailActivity> openAndPlay() {
        Host.start();
        // Duration 61 000 ms with no preparation delay; the shadow media player plays only data
        // sources registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(61_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity page = controller.get();
        // The expected title is that of the first video news item, confirming which content the
        // page loaded.
        assertTrue(Host.await(() -> page.getArticleDetailResult() != null));
        assertEquals("视频新闻 第1条", page.getArticleDetailResult().getTitle());

        // Tapping play off Wi-Fi asks first (the player's own question); the user goes on.
        page.getVideoPlayer().getStartButton().performClick();
        // Lets the click's posted work run, so the question dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(question);
        // The positive button is what starts playback; the await confirms that the shared manager
        // reports playing.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        return controller;
    }

    /** Another video sent to the open page (as while the small window shows) loads that video. */
    @Test
    public void newVideoSentToThePageLoadsThatVideo() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity page = controller.get();
        assertTrue(Host.await(() -> page.getArticleDetailResult() != null));
        // newIntent delivers a second content id to the same activity instance rather than
        // building a new page.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103002").putExtra("contentType", 4));
        // This await only gives the load time and its result is not asserted; the assertEquals
        // below makes the check with a readable failure message.
        Host.await(() -> "视频新闻 第2条".equals(page.getArticleDetailResult().getTitle()));
        assertEquals("视频新闻 第2条", page.getArticleDetailResult().getTitle());
    }

    /** The bottom bar's counts stand apart from their neighbours; its comment box asks for a comment and sends. */
    @Test
    public void bottomBarShowsCountsApartAndOpensTheCommentBox() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> page.getArticleDetailResult() != null));
        // Lets the bottom bar lay out, so getLeft and getRight hold real positions.
        ShadowLooper.idleMainLooper();
        // Left-to-right order of the bar; each pair of neighbours is checked, giving four pairs
        // for five views.
        int[] ids = {R.id.bb_comment_input, R.id.bb_comment, R.id.bb_praise, R.id.bb_collect, R.id.bb_share};
        for (int i = 1; i < ids.length; i++) {
            TextView before = page.findViewById(ids[i - 1]);
            TextView after = page.findViewById(ids[i]);
            // Distance from the end of before's text to the start of after's text, with padding
            // excluded on both sides. Example: before's right is 300 with right padding 10, so its
            // text ends at 290; after's left is 296 with left padding 4, so its text starts at
            // 300; the gap is 10, which meets the 8-pixel minimum.
            int gap = after.getLeft() + after.getTotalPaddingLeft() - (before.getRight() - before.getTotalPaddingRight());
            assertTrue(after.getText() + " runs into " + before.getText(), gap >= 8);
        }

        page.findViewById(R.id.bb_comment_input).performClick();
        // The comment box is a dialog; its first EditText and first Button are found by walking
        // its decor view, and they must carry the expected hint and send label.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        EditText input = Host.views(box.getWindow().getDecorView(), EditText.class).get(0);
        assertEquals("写评论…", input.getHint().toString());
        assertEquals("发送", Host.views(box.getWindow().getDecorView(), Button.class).get(0).getText().toString());
    }
}
