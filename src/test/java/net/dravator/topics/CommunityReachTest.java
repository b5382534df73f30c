package net.dravator.topics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        find(activity.getWindow().getDecorView(), PrivacyView.class).get(0).btnOk.performClick();
        assertTrue(waitFor(() -> activity.getMVuPagerAdapter() != null));

        CommonPagerTitleView bbsTab = null;
        for (CommonPagerTitleView tab : find(activity.getBinding().magicIndicatorMain, CommonPagerTitleView.class)) {
            for (TextView text : find(tab, TextView.class)) {
                if ("社区".contentEquals(text.getText())) {
                    bbsTab = tab;
                }
            }
        }
        assertNotNull("the server's bbs tab is among the main tabs", bbsTab);
        bbsTab.performClick();

        InteractionTopicFragment[] topics = new InteractionTopicFragment[1];
        assertTrue(waitFor(() -> (topics[0] = topicTab(activity.getSupportFragmentManager().getFragments())) != null
                && !topics[0].getPostAdapter().getData().isEmpty()));
        assertTrue(topics[0].getView().isShown());
        assertFalse(topics[0].getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** Runs the main looper, its clock included (the splash counts down), until the condition holds or about 30 s pass. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    private static InteractionTopicFragment topicTab(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof InteractionTopicFragment) {
                return (InteractionTopicFragment) fragment;
            }
            if (fragment.isAdded()) {
                InteractionTopicFragment found = topicTab(fragment.getChildFragmentManager().getFragments());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
