/*
 * Robolectric tests that begin on the Me tab fragment, which the router returns for
 * "/me/meFragment" and which is attached to a bare FragmentActivity. From there they follow its
 * entries into the comments list, the profile editor and the settings page. setUp signs in u1001
 * before the fragment is created, so the lists below load that account's data. Each test taps a
 * view, takes the intent that was started and builds that activity by hand. It then polls with
 * Host.await until the data behind the page has arrived.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.ModifyInfoActivity;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.activity.SettingActivity;
import com.dravator.basic.me.fragment.NewsCommentFragment;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.adapter.CommentListAdapter;
import app.state.UserManager;

/**
 * The account's own comments, avatar and "about", from the Me tab page against the
 * content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    /**
     * Bare activity that only hosts the Me fragment; taps that start pages from its context are
     * recorded on its shadow.
     */
    private FragmentActivity host;
    /**
     * Looked up by route path and cast, not constructed, so the test uses whatever fragment the
     * router has registered for that path.
     */
    private Fragment mePage;

    @Before
    public void setUp() {
        Host.start();
        // The user is stored before the fragment exists, so the page's views and requests see a
        // signed-in account; u1001 is the id the first test expects on every comment.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mePage = (Fragment) ARouter.getInstance().build("/me/meFragment").navigation();
        // commitNow adds the fragment synchronously, so getView() is already non-null when a test
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mePage).commitNow();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myCommentsListOnlyTheUsersOwnComments() {
        mePage.getView().findViewById(R.id.tv_comment).performClick();
        // The comments page is read from the application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), next.getComponent().getClassName());
        MyCollectActivity comments = Robolectric.buildActivity(MyCollectActivity.class, next).setup().get();
        // With no tab chosen, the current fragment is the first tab's comment list.
        NewsCommentFragment news = (NewsCommentFragment) comments.getCurrentFragment();
        RecyclerView list = news.getView().findViewById(R.id.recycler_view);
        // Requiring at least one row matters: the ownership loop below would pass on an empty
        // list.
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() > 0));

        List<CommentBean> shown = ((CommentListAdapter<CommentBean>) list.getAdapter()).getData();
        for (CommentBean comment : shown) {
            assertEquals("u1001", comment.getUserId());
        }
        // No layout pass has happened yet, so the list is measured and laid out at 1080x1920 by
        // hand; without this, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.tv_end_content);
        // endsWith allows other text before the comment's own text in that view.
        assertTrue(text.getText().toString().endsWith(shown.get(0).getTxt()));
        // The row names the commented article by its title.
        String link = ((TextView) list.getChildAt(0).findViewById(R.id.tv_link)).getText().toString();
        // The message shows the actual text on failure. "原文: " is four characters, so length > 4
        // requires a title after it, and the "null" check rejects a missing title turned into a
        // string.
        assertTrue(link, link.startsWith("原文: ") && link.length() > 4 && !link.endsWith("null"));
    }

    /** A tap on one of my comments opens the article it is on (its page, not a network error). */
    @Test
    @SuppressWarnings("unchecked")
    public void myCommentOpensItsArticle() {
        mePage.getView().findViewById(R.id.tv_comment).performClick();
        MyCollectActivity comments = Robolectric.buildActivity(MyCollectActivity.class, Host.nextStarted(MyCollectActivity.class)).setup().get();
        RecyclerView list = comments.getCurrentFragment().getView().findViewById(R.id.recycler_view);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() > 0));
        List<CommentBean> shown = ((CommentListAdapter<CommentBean>) list.getAdapter()).getData();
        // Picks the first comment on content 101001 of type 1; get() throws if the sample has
        // none, and indexOf turns it into the adapter position to tap.
        int row = shown.indexOf(shown.stream().filter(c -> "101001".equals(c.getContentId()) && c.getContentType() == 1).findFirst().get());
        // The 20000 px height lays out enough rows that the chosen position has a view holder;
        // otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, Host.nextStarted(NewsDetailActivity.class)).setup().get();
        // Passes only once a NewsDetailFragment is among the activity's fragments, which is what
        // tells the article page from an error page.
        assertTrue("no article page", Host.await(() -> Host.fragment(article.getSupportFragmentManager().getFragments(), NewsDetailFragment.class) != null));
    }

    /** The 媒体号 tab lists the user's comments on media accounts' content, and only those. */
    @Test
    @SuppressWarnings("unchecked")
    public void mediaTabListsTheUsersMediaComments() {
        mePage.getView().findViewById(R.id.tv_comment).performClick();
        MyCollectActivity comments = Robolectric.buildActivity(MyCollectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The tab must be switched before getCurrentFragment, so that the media tab's fragment is
        // read.
        comments.viewPager.setCurrentItem(1);
        NewsCommentFragment media = (NewsCommentFragment) comments.getCurrentFragment();
        RecyclerView list = media.getView().findViewById(R.id.recycler_view);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() > 0));
        List<String> ids = new java.util.ArrayList<>();
        for (CommentBean comment : ((CommentListAdapter<CommentBean>) list.getAdapter()).getData()) {
            ids.add(comment.getId());
        }
        // The sample's media comment is there, the user's news comment is not.
        assertTrue(ids.toString(), ids.contains("c5027") && !ids.contains("c5001"));
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        mePage.getView().findViewById(R.id.ll_user).performClick();
        // The profile editor is started from the host's context, so its intent is on the host's
        // shadow.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), next.getComponent().getClassName());
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class, next).setup().get();

        profile.findViewById(R.id.rl_head).performClick();
        // The picker is started for a result; its intent is needed to route the made-up result
        // back to the same request.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A real file in the activity's cache directory gives Uri.fromFile something readable to
        // upload.
        File picture = new File(profile.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        // Delivers RESULT_OK with the file's Uri as if a picture had been chosen; this starts the
        // upload that the await below waits on.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The uploaded picture's address comes back from the server and is saved as the new
        // avatar, waiting for review (status 1).
        assertTrue(Host.await(() -> UserManager.getInstance().getUserInfo().getHeadimgStatus() == 1));
    }

    @Test
    public void aboutOpensFromTheSettings() {
        mePage.getView().findViewById(R.id.tv_setting).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The About row must be visible before it is tapped; a click on a hidden row would still
        // run its listener and hide the fault.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_about_us).getVisibility());

        settings.findViewById(R.id.rl_about_us).performClick();
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compared by class name string, with no class reference to the web page activity.
        assertEquals("com.dravator.basic.main.guide.UrlActivity", about.getComponent().getClassName());
        // The page to show travels in the "web_bean" extra; its URL must point at the about-us
        // page.
        WebBean page = about.getParcelableExtra("web_bean");
        assertTrue(page.getUrl(), page.getUrl().contains("about-us"));
    }
}
