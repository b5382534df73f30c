package net.dravator.topics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.Host;
import com.dravator.basic.main.launch.PrivacyView;
import com.dravator.basic.main.launch.SplashMainActivity;

import net.dravator.topics.fragment.InteractionTopicFragment;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The community is reached from the start as a user reaches it: the main tabs (after agreeing to
 * the privacy terms) show the server's bbs tab, and tapping it opens the topic tab with the
 * first board's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityReachTest {

    @Test
    public void bbsTabOpensTopics() {
        SpCache.prefs = null;
        SpCache.init(RuntimeEnvironment.getApplication());
        Host.start();
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        Host.views(activity.getWindow().getDecorView(), PrivacyView.class).get(0).btnOk.performClick();
        assertTrue(Host.waitFor(() -> activity.getMVuPagerAdapter() != null));

        CommonPagerTitleView bbsTab = null;
        for (CommonPagerTitleView tab : Host.views(activity.getBinding().magicIndicatorMain, CommonPagerTitleView.class)) {
            for (TextView text : Host.views(tab, TextView.class)) {
                if ("社区".contentEquals(text.getText())) {
                    bbsTab = tab;
                }
            }
        }
        assertNotNull("the server's bbs tab is among the main tabs", bbsTab);
        bbsTab.performClick();

        InteractionTopicFragment[] topics = new InteractionTopicFragment[1];
        assertTrue(Host.waitFor(() -> (topics[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), InteractionTopicFragment.class)) != null
                && !topics[0].getPostAdapter().getData().isEmpty()));
        assertTrue(topics[0].getView().isShown());
        assertFalse(topics[0].getPostAdapter().getItem(0).getTitle().isEmpty());
    }
}
