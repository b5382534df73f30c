package search;

import com.dravator.basic.main.search.fragment.SearchMainFragment;

/**
 * The HuiZhou site's search results (tool type "hui_zhou", opened by its own search page, which
 * this site's settings do not choose): the news search results of all channels
 * ({@link SearchMainFragment}).
 */
public class HuiZhouSearchFragment extends SearchMainFragment {

    public static HuiZhouSearchFragment newInstance(String searchKey) {
        HuiZhouSearchFragment fragment = new HuiZhouSearchFragment();
        fragment.getArguments().putString("search_key", searchKey);
        return fragment;
    }
}
