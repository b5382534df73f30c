package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.strait.PostData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.google.gson.Gson;

import net.dravator.topics.activity.ScPostDetailActivity;
import net.dravator.topics.fragment.InteractionTopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.state.UserManager;

/**
 * The community is reached from the start as a user reaches it: the main tabs (after agreeing to
 * the privacy terms) show the server's bbs tab, and tapping it opens the topic tab with the
 * first board's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityReachTest {

    @Test
    public void bbsTabOpensTopics() {
        SplashMainActivity activity = Host.openMainTab("社区");

        InteractionTopicFragment[] topics = new InteractionTopicFragment[1];
        assertTrue(Host.waitFor(() -> (topics[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), InteractionTopicFragment.class)) != null
                && !topics[0].getPostAdapter().getData().isEmpty() && topics[0].adapter.getHeaderLayoutCount() > 0));
        assertTrue(topics[0].getView().isShown());
        assertFalse(topics[0].viewBinding.tvBbsName.getText().toString().isEmpty());
        assertFalse(topics[0].getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** The community tab, signed in as that user, with its post rows following the topics' header. */
    private static InteractionTopicFragment topics(String userId) {
        SplashMainActivity activity = Host.openMainTab("社区");
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"" + userId + "\",\"us\":\"t2\"}", UserInfoBean.class));
        InteractionTopicFragment[] topics = new InteractionTopicFragment[1];
        // The rows follow the topics' header once both requests have answered.
        assertTrue(Host.waitFor(() -> (topics[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), InteractionTopicFragment.class)) != null
                && !topics[0].getPostAdapter().getData().isEmpty() && topics[0].adapter.getHeaderLayoutCount() > 0));
        return topics[0];
    }

    /** That post row, scrolled to and laid out now (null while the list has not laid it out). */
    private static View row(InteractionTopicFragment topics, int index) {
        RecyclerView list = topics.viewBinding.recyclerView;
        list.scrollToPosition(topics.adapter.getHeaderLayoutCount() + index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(topics.adapter.getHeaderLayoutCount() + index);
    }

    /** The index of the first post row by (or not by) that user; other tests' posts may come first. */
    private static int first(InteractionTopicFragment topics, boolean by, String userId) {
        return java.util.stream.IntStream.range(0, topics.getPostAdapter().getData().size())
                .filter(i -> by == userId.equals(topics.getPostAdapter().getItem(i).getUserId())).findFirst().getAsInt();
    }

    /** A post row of the community tab shows its author, opens the post, and its 关注 follows the author for a signed-in reader. */
    @Test
    public void postRowOpensThePostAndFollowsItsAuthor() {
        // A user whose follows no other test reads (the server keeps follows between tests).
        InteractionTopicFragment topics = topics("u1002");
        int at = first(topics, false, "u1002");
        View[] item = new View[1];
        assertTrue(Host.await(() -> (item[0] = row(topics, at)) != null));
        PostData post = topics.getPostAdapter().getItem(at);
        assertEquals(post.getUserName(), ((TextView) item[0].findViewById(R.id.tv_name)).getText().toString());

        FastClickUtils.resetLastClickTime();
        item[0].performClick();
        Intent opened = Host.nextStarted(ScPostDetailActivity.class);
        assertNotNull("no post page", opened);
        ScPostDetailActivity page = Robolectric.buildActivity(ScPostDetailActivity.class, opened).setup().get();
        assertEquals(post.getTitle(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.titleBar.getChildAt(0).performClick();
        assertTrue("the post page has no way back", page.isFinishing());

        TextView follow = item[0].findViewById(R.id.sc_follow);
        assertEquals(topics.getString(R.string.sc_attention), follow.getText().toString());
        FastClickUtils.resetLastClickTime();
        follow.performClick();
        assertTrue("not followed", Host.await(() ->
                topics.getString(R.string.sc_attended).contentEquals(((TextView) row(topics, at).findViewById(R.id.sc_follow)).getText())));
    }

    /** The row of the reader's own post offers no 关注 (as the post's page), another's does. */
    @Test
    public void ownPostRowOffersNoFollow() {
        InteractionTopicFragment topics = topics("u1002");
        assertTrue(Host.await(() -> row(topics, first(topics, false, "u1002")) != null));
        assertTrue(row(topics, first(topics, false, "u1002")).findViewById(R.id.sc_follow).isShown());
        assertFalse("关注 on one's own post", row(topics, first(topics, true, "u1002")).findViewById(R.id.sc_follow).isShown());
    }

    /** A post row's praise counts on that row and shows it praised. */
    @Test
    public void postRowPraisesThePost() {
        InteractionTopicFragment topics = topics("u1003");
        assertTrue(Host.await(() -> row(topics, 0) != null));
        TextView praise = row(topics, 0).findViewById(R.id.sc_praise);
        String counted = String.valueOf(Integer.parseInt(praise.getText().toString()) + 1);
        FastClickUtils.resetLastClickTime();
        praise.performClick();
        assertTrue("not praised on the row", Host.await(() -> {
            TextView shown = row(topics, 0).findViewById(R.id.sc_praise);
            return counted.contentEquals(shown.getText()) && shown.isSelected();
        }));
    }
}
