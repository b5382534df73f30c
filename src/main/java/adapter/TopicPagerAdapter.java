package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.dravator.topics.fragment.TopicSecondFragment;

/**
 * The two pages of a topic's page: the topic's posts of kind 1 and of kind 2.
 */
public class TopicPagerAdapter extends FragmentStateAdapter {

    private final String topicId;

    public TopicPagerAdapter(String topicId, FragmentActivity activity) {
        super(activity);
        this.topicId = topicId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TopicSecondFragment.Companion.newInstance(topicId, position + 1);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
