package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dravator.basic.core.Host;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The topic page a topic item of the news list opens: loads the topic by its id from the content
 * server and shows its description.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void loadsTopicAndShowsItsDescription() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("topicContentId", "101103");
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TopicDetailWithChannel2Fragment topic = (TopicDetailWithChannel2Fragment) shown;
        assertTrue(Host.await(() -> topic.topicDetail != null));
        assertEquals("101103", topic.topicDetail.getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(topic.descriptionText.getText().toString().contains(topic.topicDetail.getDescription()));
    }
}
