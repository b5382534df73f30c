package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.ChannelBean;
import app.channel.ChannelFragmentFactory;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;

import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import net.dravator.topics.activity.CommunityChangePlateActivity;
import net.dravator.topics.activity.MoreTopicActivity;
import net.dravator.topics.activity.TopicSecondActivity;
import net.dravator.topics.fragment.InteractionTopicFragment;
import net.dravator.topics.fragment.TopicSecondFragment;

import androidx.recyclerview.widget.RecyclerView;
import com.dravator.basic.dao.model.response.strait.TopicData;
import net.dravator.topics.widget.dialog.ChooseTopicDialog;
import adapter.TopicAdapter;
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

    /**
     * A bbs channel opens the topic tab (through the /topics routes), which picks the first plate
     * and shows its name, its topics and its posts.
     */
    @Test
    public void topicTabLoadsPlateTopicsAndPosts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelBean channel = new ChannelBean();
        channel.setId("bbs");
        channel.setSourceType("bbs");
        InteractionTopicFragment tab = (InteractionTopicFragment) ChannelFragmentFactory.createFragment(host, channel);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertTrue(Host.await(() -> tab.getPostAdapter().getItemCount() > 0 && tab.adapter.getHeaderLayoutCount() > 0));
        assertFalse(tab.viewBinding.tvBbsName.getText().toString().isEmpty());
        assertFalse(tab.getPostAdapter().getItem(0).getTitle().isEmpty());
    }

    /** A topic tapped in the hot topic list opens the topic's page, which lists the topic's posts. */
    @Test
    public void topicPostsLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTopicActivity.class);
        intent.putExtra("PLATE_CODE", "");
        MoreTopicActivity list = Robolectric.buildActivity(MoreTopicActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> list.adapter.getItemCount() > 0));
        list.onItemClick(list.adapter, list.recyclerView, 0);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicSecondActivity.class.getName(), opened.getComponent().getClassName());
        TopicSecondActivity page = Robolectric.buildActivity(TopicSecondActivity.class, opened).setup().get();
        TopicSecondFragment posts = (TopicSecondFragment) page.getSupportFragmentManager().findFragmentByTag("TopicSecondFragment");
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

    /** The topic picker of the posting page lists the plate's topics and answers with the tapped one. */
    @Test
    public void topicPickerAnswersTappedTopic() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChooseTopicDialog picker = new ChooseTopicDialog();
        picker.setConvId("pl1");
        java.util.List<TopicData> chosen = new java.util.ArrayList<>();
        picker.setOnTopicSelectedListener(chosen::add);
        picker.show(host.getSupportFragmentManager(), "topics");
        host.getSupportFragmentManager().executePendingTransactions();

        RecyclerView list = picker.rootView.findViewById(R.id.recyclerView);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TopicData second = ((TopicAdapter) list.getAdapter()).getItem(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(second.getId(), chosen.get(0).getId());
        assertEquals(second.getId(), ((TopicAdapter) list.getAdapter()).getSelectedId());
        // The picker closes 100 ms after the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        assertFalse(picker.isShowing());
    }
}
