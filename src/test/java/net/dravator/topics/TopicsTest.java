package net.dravator.topics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.core.Host;

import net.dravator.topics.activity.MoreTopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
