package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.google.gson.Gson;

import net.dravator.topics.activity.ScPostDetailActivity;
import net.dravator.topics.fragment.InteractionTopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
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

    /** A post row of the community tab opens the post, and its 关注 follows the author for a signed-in reader. */
    @Test
    public void postRowOpensThePostAndFollowsItsAuthor() {
        SplashMainActivity activity = Host.openMainTab("社区");
        // A user whose follows no other test reads (the server keeps follows between tests).
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1002\",\"us\":\"t2\"}", UserInfoBean.class));
        InteractionTopicFragment[] topics = new InteractionTopicFragment[1];
        // The rows follow the topics' header once both requests have answered.
        assertTrue(Host.waitFor(() -> (topics[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), InteractionTopicFragment.class)) != null
                && !topics[0].getPostAdapter().getData().isEmpty() && topics[0].adapter.getHeaderLayoutCount() > 0));
        RecyclerView list = topics[0].viewBinding.recyclerView;
        int row = topics[0].adapter.getHeaderLayoutCount();
        View[] item = new View[1];
        assertTrue(Host.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return (item[0] = list.getLayoutManager().findViewByPosition(row)) != null;
        }));

        FastClickUtils.resetLastClickTime();
        item[0].performClick();
        assertNotNull("no post page", Host.nextStarted(ScPostDetailActivity.class));

        TextView follow = item[0].findViewById(R.id.sc_follow);
        assertEquals(activity.getString(R.string.sc_attention), follow.getText().toString());
        FastClickUtils.resetLastClickTime();
        follow.performClick();
        assertTrue("not followed", Host.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView shown = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.sc_follow);
            return activity.getString(R.string.sc_attended).contentEquals(shown.getText());
        }));
    }
}
