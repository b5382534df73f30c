package adapter;

import android.content.Context;

import app.adapter.NewsAdapter;

/**
 * The news list inside one channel card of a topic page (TopicView): the news adapter's rows,
 * counts and clicks as they are.
 */
public class TopicNewsAdapter extends NewsAdapter {

    public TopicNewsAdapter(Context context) {
        super(context);
    }
}
