package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.core.Host;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;

import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import net.dravator.topics.activity.CommunityChangePlateActivity;
import net.dravator.topics.activity.MoreTopicActivity;
import net.dravator.topics.fragment.InteractionTopicFragment;
import net.dravator.topics.fragment.TopicSecondFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The community topic pages against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /** The hot topic page (opened from the topic tab's "more") lists the server's topics. */
    @Test
    public void hotTopicListLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTopicActivity.class);
        intent.putExtra("PLATE_CODE", "");
        MoreTopicActivity page = Robolectric.buildActivity(MoreTopicActivity.class, intent).setup().get();

        assertTrue(Host.await(() -> page.adapter.getItemCount() > 0));
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        TextView title = page.recyclerView.getChildAt(0).findViewById(R.id.tv_title);
        assertFalse(title.getText().toString().isEmpty());
    }

    /** The topic tab picks the first plate and shows its name, its topics and its posts. */
    @Test
    public void topicTabLoadsPlateTopicsAndPosts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InteractionTopicFragment tab = new InteractionTopicFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(Host.await(() -> tab.getPostAdapter().getItemCount() > 0 && tab.adapter.getHeaderLayoutCount() > 0));
        assertFalse(tab.viewBinding.tvBbsName.getText().toString().isEmpty());
        assertFalse(tab.getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** A topic's page lists the topic's posts. */
    @Test
    public void topicPostsLoad() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicSecondFragment posts = TopicSecondFragment.Companion.newInstance("ct1", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();

        assertTrue(Host.await(() -> posts.getPostAdapter().getItemCount() > 0));
        assertFalse(posts.getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** The plate picker lists the plates and answers with the tapped one. */
    @Test
    public void platePickerAnswersTappedPlate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityChangePlateActivity.class);
        intent.putExtra("BBS_NAME", "");
        CommunityChangePlateActivity picker = Robolectric.buildActivity(CommunityChangePlateActivity.class, intent).setup().get();

        assertTrue(Host.await(() -> picker.adapter.getItemCount() > 0));
        CommunityChannelBean first = (CommunityChannelBean) picker.adapter.getItem(0);
        picker.onItemClick(picker.adapter, picker.recyclerView, 0);

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CommunityChannelBean chosen = shadow.getResultIntent().getParcelableExtra("search_key");
        assertEquals(first.getCode(), chosen.getCode());
        assertTrue(picker.isFinishing());
    }
}
