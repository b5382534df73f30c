package net.dravator.topics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.core.Host;
import com.dravator.basic.main.launch.SplashMainActivity;

import net.dravator.topics.fragment.InteractionTopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
