package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.dravator.topics.fragment.AttentionListFragment;

/**
 * The pages of "my follows": the users followed (kind 1) and the topics followed (kind 2), in the
 * order of the attention_tabs titles.
 */
public class MyAttentionPagerAdapter extends FragmentStateAdapter {

    public MyAttentionPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return AttentionListFragment.newInstance(position + 1);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
