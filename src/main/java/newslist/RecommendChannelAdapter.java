package newslist;

import android.content.Context;

import app.adapter.NewsAdapter;

/**
 * The news list of a recommend channel (its search results too): the news list adapter
 * ({@link NewsAdapter}) under the name the recommend pages use.
 */
public class RecommendChannelAdapter extends NewsAdapter {

    public RecommendChannelAdapter(Context context) {
        super(context);
    }
}
