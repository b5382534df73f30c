package app.adapter;

import android.content.Context;

/**
 * The news list of a topic's channel on the sites that give topics their own list adapter: the
 * rows are the news list's rows.
 */
public class TopicNewsListAdapter extends NewsAdapter {

    public TopicNewsListAdapter(Context context) {
        super(context);
    }
}
