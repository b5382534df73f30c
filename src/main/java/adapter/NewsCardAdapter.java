package adapter;

import android.content.Context;

import app.adapter.NewsAdapter;

/**
 * The news list of a recommend channel, which card-feed sites lay out as cards; its rows are those
 * of {@link NewsAdapter}.
 */
public class NewsCardAdapter extends NewsAdapter {
    public NewsCardAdapter(Context context) {
        super(context);
    }
}
