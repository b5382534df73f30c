package app.adapter;

/**
 * The card-list adapter that app.channel.DividerFactory tests for (it reads its header count).
 * Nothing here builds one; the card feed's adapter is adapter.NewsCardAdapter, a NewsAdapter that
 * DividerFactory's NewsAdapter branch already covers. Kept only so DividerFactory compiles; drop it
 * once DividerFactory's CardListAdapter branch is mended.
 */
public class CardListAdapter extends NewsAdapter {

    public CardListAdapter(android.content.Context context) {
        super(context);
    }
}
