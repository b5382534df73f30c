package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.dravator.topics.fragment.UserPostListFragment;

/**
 * The two pages of a user page: the user's posts and their questions (type 2), each hidden from
 * others when the user keeps the list to themselves (isShowList false).
 */
public class UserPagePagerAdapter extends FragmentStateAdapter {

    private final String userId;
    private final boolean isShowList;

    public UserPagePagerAdapter(String userId, boolean isShowList, FragmentActivity activity) {
        super(activity);
        this.userId = userId;
        this.isShowList = isShowList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return UserPostListFragment.newInstance(userId, isShowList, position == 1 ? "2" : "");
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
