package search;

import com.dravator.basic.main.fragment.EmptyChannelFragment;

/**
 * The live results shown while a key is typed on the classified search page (another site's
 * search that this site's settings do not choose). Nothing in this program supplies suggestions
 * for a partial key, so the page stays blank and never calls back.
 */
public class SearchResultFragment extends EmptyChannelFragment {

    /** Told when the user picks a suggestion. */
    public interface Callback {
        void onAuxiliaryClick(String key);
    }

    public Callback callback;

    public static SearchResultFragment newInstance(String searchKey) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.getArguments().putString("search_key", searchKey);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
