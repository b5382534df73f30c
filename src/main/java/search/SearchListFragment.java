package search;

import com.dravator.basic.main.search.fragment.SearchMainFragment;

/**
 * The committed search results of the classified search page (ClassifySearchActivity, another
 * site's search that this site's settings do not choose): the news search results for the key
 * ({@link SearchMainFragment}); the tool type is kept for the caller.
 */
public class SearchListFragment extends SearchMainFragment {

    public static SearchListFragment newInstance(String toolType, String searchKey) {
        SearchListFragment fragment = new SearchListFragment();
        fragment.getArguments().putString("toolType", toolType);
        fragment.getArguments().putString("search_key", searchKey);
        return fragment;
    }
}
